// Stand-in for EasyPreference (com.iamhabib.easy_preference), which the registry doesn't serve: booleans kept in SharedPreferences.
package com.iamhabib.easy_preference;

import android.content.Context;
import android.content.SharedPreferences;

public class EasyPreference {
    private EasyPreference() {
    }

    public static Builder with(Context context) {
        return new Builder(context.getSharedPreferences("easy_preference", Context.MODE_PRIVATE));
    }

    public static class Builder {
        private final SharedPreferences preferences;
        private final SharedPreferences.Editor editor;

        Builder(SharedPreferences preferences) {
            this.preferences = preferences;
            this.editor = preferences.edit();
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return preferences.getBoolean(key, defaultValue);
        }

        /** Staged until save(). */
        public Builder addBoolean(String key, boolean value) {
            editor.putBoolean(key, value);
            return this;
        }

        public void save() {
            editor.apply();
        }
    }
}
