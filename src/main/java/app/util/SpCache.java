package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences flags that may expire: a value saved with an expiry reads as the default once
 * its time has passed.
 */
public class SpCache {

    private static final String FILE_NAME = "sp_cache";
    private static final String EXPIRY_SUFFIX = "_expiry";

    private static SpCache instance;

    private final SharedPreferences preferences;

    private SpCache(Context context) {
        // The application context is used, so the singleton holds no Activity.
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized SpCache getInstance(Context context) {
        if (instance == null) {
            instance = new SpCache(context);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // 0 means no expiry, so a value saved without an expiry never expires.
        long expiry = preferences.getLong(key + EXPIRY_SUFFIX, 0);
        if (expiry > 0 && System.currentTimeMillis() > expiry) {
            // An expired value is removed on read; apply writes it in the background.
            preferences.edit().remove(key).remove(key + EXPIRY_SUFFIX).apply();
            return defaultValue;
        }
        return preferences.getBoolean(key, defaultValue);
    }

    /** Saves the value for the given number of seconds. */
    public void saveBooleanWithExpiry(String key, boolean value, long seconds) {
        preferences.edit()
                .putBoolean(key, value)
                .putLong(key + EXPIRY_SUFFIX, System.currentTimeMillis() + seconds * 1000L)
                .apply();
    }
}
