/*
 * Shows the about screen: onCreate only inflates dr_about_activity, so all of its content and text
 * come from that layout.
 */
package com.gallezo.newringtones.ringtonesofdespacito.despacito.ringtone;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Says what the app is.
 */
public class Despacito_About extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dr_about_activity);
    }
}
