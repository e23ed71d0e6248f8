/*
 * Shows the ended-call screen with the name from the "Ad" extra and closes itself two seconds
 * later from a background thread.
 */
package com.zendevia.sahtearama;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Window;
import android.widget.TextView;

public class Kapat extends ActionBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.kapat);

        Intent intent = getIntent();
        String ad = intent.getStringExtra("Ad");
        final TextView kisi= findViewById(R.id.textView1);
        kisi.setText(ad);



        // Close this screen after a short delay
        final int bekleme=2000;
        // The loop body runs once: the thread sleeps for bekleme milliseconds (2000) and then
        // calls finish from that thread. If the sleep is interrupted, finish is skipped and only
        // the stack trace is printed.
        Thread thread = new Thread(){
            @Override
            public void run() {
                try {
                    for (int f=0;f<1;f++){
                        sleep(bekleme);
                        finish();
                    }
                } catch(InterruptedException ex){
                    ex.printStackTrace();
                }
            }
        };

        thread.start();


    }
    public void  onBackPressed (){
        super .onBackPressed ();
        System .exit(1);
        finish ();
    }
}
