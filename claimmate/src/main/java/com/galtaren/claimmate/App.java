/*
 * Sets up the Prefs preference helper once when the application process starts, before any
 * activity runs.
 */
package com.galtaren.claimmate;

import android.app.Application;
import android.content.ContextWrapper;

import com.pixplicity.easyprefs.library.Prefs;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate so the helper is given the application context, which outlives
        // every screen.
        new Prefs.Builder()
                .setContext(this)
                .setMode(ContextWrapper.MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
    }
}
