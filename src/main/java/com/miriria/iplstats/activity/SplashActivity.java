/*
 * Shows the splash layout, then after SPLASH_TIME_MS starts MainActivity and closes itself.
 */
package com.miriria.iplstats.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.miriria.iplstats.R;

/**
 * Launcher screen: shows the app's logo and name briefly, then opens MainActivity and finishes.
 */
public class SplashActivity extends AbstractActivity {
    /**
     * Delay in milliseconds. AppStartTest advances the main looper by exactly this much to fire
     * the switch.
     */
    public static final int SPLASH_TIME_MS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                // Finishing keeps the splash off the back stack, so Back from MainActivity leaves
                // the app.
                finish();
            }
        }, SPLASH_TIME_MS);
    }
}
