/*
 * Keeps the signed-in user's data in the app's shared preferences. saveUser writes each field of a
 * User under a "user_cached_" key, isPremium reads back the cached premium end date, and
 * getApiToken reads the stored API token. The static methods need only a Context; an instance just
 * bundles a Context with an ApiClient.
 */
package app.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Date;

import app.core.JsonUtils;
import app.design.User;
import app.prefs.PreferenceStore;
import app.render.RenderSettings;

public class UserSession {

    public Context context;
    public ApiClient api;

    /**
     * Premium lasts up to and including the cached instant: with premiumUntil at 5000 ms, the
     * result is true at currentTimeMillis 5000 and false at 5001. A null result from
     * JsonUtils.parseDate counts as not premium.
     */
    public static boolean isPremium(Context c) {
        SharedPreferences settings = PreferenceStore.getPreferences(c);
        Date until = JsonUtils.parseDate(settings.getString("user_cached_premiumUntil",""));
        if (until==null) return false;
        return (System.currentTimeMillis() <= until.getTime());
    }

    public UserSession(Context c) {
        context = c;
        api = new ApiClient(c);
    }

    public static String getApiToken(Context context) {
        SharedPreferences settings = PreferenceStore.getPreferences(context);
        String token = settings.getString("api_token","");
        // Only whether a token exists is logged, never the token itself
        if (RenderSettings.debugEnabled) Log.v("API Key loaded", token != null && !token.isEmpty() ? "yes" : "no");
        return token;
    }
    /**
     * Overwrites every cached user key at once, so the stored fields always come from the same
     * User.
     */
    public static void saveUser(Context context, User user) {


        // PreferenceStore helpers take the value first and the key second.
        PreferenceStore.putLong(context, user.id, "user_cached_id");
        PreferenceStore.putString(context, user.email, "user_cached_email");
        PreferenceStore.putString(context, user.name, "user_cached_name");
        PreferenceStore.putInt(context, user.age, "user_cached_age");
        PreferenceStore.putInt(context, user.credits, "user_cached_credits");
        PreferenceStore.putString(context, user.photoUrl, "user_cached_photoUrl");
        PreferenceStore.putString(context, user.referralCode, "user_cached_referralCode");
        // Booleans are stored as ints, 1 for true and 0 for false, so readers must compare against
        // 1.
        PreferenceStore.putInt(context, user.hasSetPassword ? 1 : 0, "user_cached_hasSetPassword");

        // Dates go through JsonUtils.formatDate so that isPremium can read premiumUntil back with
        // JsonUtils.parseDate.
        PreferenceStore.putString(context, JsonUtils.formatDate(user.dateCreated), "user_cached_dateCreated");
        PreferenceStore.putString(context, JsonUtils.formatDate(user.dateUpdated), "user_cached_dateUpdated");
        PreferenceStore.putString(context, JsonUtils.formatDate(user.premiumUntil), "user_cached_premiumUntil");

        PreferenceStore.putInt(context, user.isAuthor ? 1 : 0, "user_cached_isAuthor");

        // Records when the cache was written, in epoch milliseconds.
        PreferenceStore.putLong(context, System.currentTimeMillis(), "user_cached_cacheSaveTime");

    }

}
