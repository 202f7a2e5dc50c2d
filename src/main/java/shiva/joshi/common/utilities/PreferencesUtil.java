/*
 * Wraps one SharedPreferences instance given by the caller, and saves or reads one string or
 * boolean per key. Missing keys give null or false.
 */
package shiva.joshi.common.utilities;

import android.content.SharedPreferences;

/**
 * Reads and writes single values in the app's SharedPreferences.
 */
public class PreferencesUtil {

    private final SharedPreferences mSharedPreferences;

    public PreferencesUtil(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    public void savePreferences(String key, String value) {
        // apply updates the in-memory values at once and writes them to disk in the background, so
        // a following getPreferences already sees the new value.
        mSharedPreferences.edit().putString(key, value).apply();
    }

    public String getPreferences(String key) {
        // A key that was never saved returns null. Callers must expect null, not an empty string.
        return mSharedPreferences.getString(key, null);
    }

    public void savePreferencesBoolean(String key, boolean value) {
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public boolean getPreferencesBoolean(String key) {
        // A key that was never saved reads as false, which is the same as a stored false.
        return mSharedPreferences.getBoolean(key, false);
    }
}
