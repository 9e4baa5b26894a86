/*
 * A screen with no logic of its own: onCreate calls the superclass first, as activities must, then
 * inflates one layout.
 */
package com.galrono.slideshowmaker.videomaker;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity that only shows the activity_mainnn layout.
 */
public class BlankActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No other setup happens here.
        setContentView(R.layout.activity_mainnn);

    }


}
