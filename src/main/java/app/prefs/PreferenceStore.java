/*
 * Static helpers over one private SharedPreferences file named after the package plus
 * "_preferences". Each write opens its own editor and uses apply, so it returns before the value
 * reaches disk.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. Setters take the value before the key.
 */
public class PreferenceStore {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String value, String key) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static void putLong(Context context, long value, String key) {
        getPreferences(context).edit().putLong(key, value).apply();
    }

    public static void putInt(Context context, int value, String key) {
        getPreferences(context).edit().putInt(key, value).apply();
    }

    /**
     * Returns a boxed int, never null: the default stands in for a missing key.
     */
    public static Integer getInt(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void remove(Context context, String key) {
        getPreferences(context).edit().remove(key).apply();
    }
}
