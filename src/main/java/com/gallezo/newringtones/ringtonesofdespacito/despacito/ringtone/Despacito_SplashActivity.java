/*
 * Shows the splash layout, then after splashDelayMillis (2000 ms) opens Despacito_StartActivity
 * and finishes itself so back does not return here.
 */
package com.gallezo.newringtones.ringtonesofdespacito.despacito.ringtone;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class Despacito_SplashActivity extends AppCompatActivity
{
    private static int splashDelayMillis = 2000;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.dr_splash_activity);

        // The Handler uses the looper of the thread running onCreate, the UI thread, so the
        // runnable runs there; nothing removes it if the user leaves early.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                Intent mainIntent = new Intent(Despacito_SplashActivity.this, Despacito_StartActivity.class);
                Despacito_SplashActivity.this.startActivity(mainIntent);
                Despacito_SplashActivity.this.finish();
            }
        }, splashDelayMillis);
    }
}
