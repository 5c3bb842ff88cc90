/*
 * Handles the server's user response. The object under the "user" key is parsed into a User and
 * cached with UserSession.saveUser. The user's credit count then goes to the optional
 * ReplyCallback. Parse failures and API errors both become callback.onError, and every use of
 * callback first checks it for null.
 */
package app.api;

import com.fentato.videobannerad.advideointromaker.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ReplyCallback;
import app.design.User;

public class UserCallback implements ApiClient.ObjectCallback {
    public final UserSession session;


    public final ReplyCallback callback;

    public UserCallback(UserSession session, ReplyCallback callback) {

        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onObject(JSONObject object) {
        try {
            User user = new User();
            // Throws JSONException when the response has no "user" object, which sends control to
            // the catch block below.
            user.parseJson(object.getJSONObject("user"));
            // The user is cached before the callback runs, so code inside onResponse that reads
            // the cached values sees the new user.
            UserSession.saveUser(session.context, user);
            if (callback!=null) {
                callback.onResponse(user.credits);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (callback!=null) {
                callback.onError(session.context.getString(R.string.error_reach_server));
            }
        }
    }

    @Override
    public boolean onError(String message, int code, boolean isNetworkError) {
        if (callback==null)return true;
        callback.onError(message);
        return true;
    }

}
