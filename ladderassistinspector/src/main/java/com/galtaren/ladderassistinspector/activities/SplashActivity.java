/*
 * Shows the splash layout, then after 1500 ms opens SignInActivity and finishes, so Back cannot
 * return to the splash.
 */
package com.galtaren.ladderassistinspector.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.galtaren.claimmate.R;

public class SplashActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // A main-looper Handler runs the switch on the UI thread after the delay without blocking
        // onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, SignInActivity.class));
                finish();
            }
        }, 1500);
    }
}
