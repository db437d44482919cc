package app.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one store of boolean settings (ad and consent flags), kept in a private
 * SharedPreferences file. The application calls init once at start; getInstance throws before
 * that.
 */
public class AppPreferences {
    public static final String PREFS_NAME = "APP_PREFERENCES";
    public static AppPreferences instance;

    public final SharedPreferences preferences;

    public AppPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static void init(Context context) {
        instance = new AppPreferences(context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE));
    }

    public static AppPreferences getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AppPreferences.init(Context) was not called");
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
