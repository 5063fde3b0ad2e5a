/*
 * Wraps the app's private SharedPreferences file, named after the package, behind a lazily created
 * shared instance.
 */
package app.dialogs;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.quamemex.mmgplus.DarkLightInitApplication;

public final class PrefsManager {

    /**
     * Filled on the first getInstance call, using the application object as context.
     */
    public static PrefsManager INSTANCE;
    public final SharedPreferences prefs;

    public PrefsManager(Context context) {
        this.prefs = context.getSharedPreferences(
                context.getPackageName(),
                Context.MODE_PRIVATE
        );

        Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID
        );
    }

    public static PrefsManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new PrefsManager(DarkLightInitApplication.getInstance());
        }
        return INSTANCE;
    }

    // -------- String --------
    public String getString(String key) {
        // A missing key reads as an empty string, never null.
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    // -------- Boolean --------
    public Boolean getBoolean(Boolean defaultValue, String key) {
        // The default value comes first and the key second; putBoolean likewise takes the value
        // before the key.
        return prefs.getBoolean(key, defaultValue);
    }

    public void putBoolean(Boolean value, String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
