/*
 * Simulates an incoming call: it plays the device's default ringtone, disables the keyguard, turns
 * the screen on and shows the caller name from the "Ad" extra. Rejecting passes that name to Kapat
 * and exits the process. Answering stops the ringtone, closes this screen and opens Ac with the
 * same name. Both button handlers share the ringtone and the name label through final locals.
 */
package com.zendevia.sahtearama;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class Arama extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.arama);
        final TextView gelenisim= findViewById(R.id.textView1);
        Button kapat= findViewById(R.id.button2);
        Button ac= findViewById(R.id.button1);

        // The ringtone starts as soon as the screen is created, before any button is pressed. Only
        // the answer handler stops it; the reject and back paths end the process instead.
        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
        final Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), ringtoneUri);
        r.play();
        final KeyguardManager myKM = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // The keyguard is disabled through this lock and is not re-enabled anywhere in this class.
        final KeyguardManager.KeyguardLock lock = myKM.newKeyguardLock("Arama");
        lock.disableKeyguard();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        kapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent kapatIntent= new Intent(Arama.this, Kapat.class);
                kapatIntent.putExtra("Ad",gelenisim.getText().toString());
                startActivity(kapatIntent);
                System.exit(0);
            }
        });

        ac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                r.stop();
                Intent acIntent= new Intent(Arama.this, Ac.class);
                acIntent.putExtra("Ad",gelenisim.getText().toString());
                startActivity(acIntent);

            }
        });


        final Intent intent = getIntent();
        String ad = intent.getStringExtra("Ad");
        gelenisim.setText(ad);





    }
    public void  onBackPressed (){
        super .onBackPressed ();
            System .exit(0);
            finish ();
    }

}
