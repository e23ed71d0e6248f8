/*
 * Shows an answered call: the caller name from the "Ad" extra is displayed, and a counter beside
 * it grows by one each second. The hang-up button passes the displayed name on to Kapat and then
 * ends the whole process with System.exit.
 */
package com.zendevia.sahtearama;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class Ac extends ActionBarActivity {

    /**
     * Seconds elapsed; read and written only inside the runnable posted to the UI thread.
     */
    public int count=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ac);

        final Intent intent = getIntent();
        String ad = intent.getStringExtra("Ad");
        final TextView kisi= findViewById(R.id.textView1);
        kisi.setText(ad);

        final TextView sure= findViewById(R.id.textView2);
        Button kapat = findViewById(R.id.button2);
        kapat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent kapatIntent= new Intent(Ac.this, Kapat.class);
                // The name is read back from the label rather than the intent, so Kapat shows
                // whatever this screen displays.
                kapatIntent.putExtra("Ad",kisi.getText().toString());
                startActivity(kapatIntent);
                System.exit(0);
            }
        });


        // Call duration counter, ticks once per second
        Timer timer=new Timer();
        // The first tick comes after one second. Because count is shown before it is incremented,
        // the label still reads "00.00" at that moment.
        timer.scheduleAtFixedRate(new TimerTask() {


            public void run() {
                // TimerTask runs on the Timer's own background thread, but views may only be
                // changed on the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // The count is shown as minutes and seconds: 0 shows "00.00", 12 shows
                        // "00.12", and 75 shows "01.15".
                        sure.setText(String.format("%02d.%02d",count/60,count%60));
                        count++;
                    }
                });
            }
        }, 1000, 1000);

    }
    // Back ends the process, as on the other screens: that gives the keyguard back and stops the
    // timer.
    public void onBackPressed() {
        super.onBackPressed();
        System.exit(0);
    }



}
