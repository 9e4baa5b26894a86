/*
 * Wraps the default shared preferences with one editor, made in the constructor and reused for
 * every write.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's shared preferences and their editor, one store for every screen.
 */
public class PrefsStore {

    public SharedPreferences preferences;

    public SharedPreferences.Editor editor;

    public PrefsStore(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
    }

    /** Writes {@code value} under {@code key} at once. */
    public void putInt(String key, int value) {
        editor.putInt(key, value);
        // commit writes synchronously before returning; its success result is dropped.
        editor.commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // Reads straight from the preferences; defaultValue comes back when the key is absent.
        return preferences.getBoolean(key, defaultValue);
    }
}
