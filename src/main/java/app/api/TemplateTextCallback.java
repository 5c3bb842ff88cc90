/*
 * Hands an array response to the listener as the array's JSON text and relays every error message
 * to the same listener.
 */
package app.api;

import android.util.Log;

import app.callback.ReplyCallback;
import app.util.StringUtils;

import org.json.JSONArray;

/**
 * Array callback for template requests, passing the raw JSON text to the listener.
 */
public class TemplateTextCallback implements ApiClient.ArrayCallback {

    public final ReplyCallback listener;

    public TemplateTextCallback(TemplateServiceHolder holder, ReplyCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onArray(JSONArray response) {
        Log.v("Templates Service", StringUtils.newBuilder("data:")
                .append(response.toString()).toString());
        listener.onResponse(response.toString());
    }

    @Override
    public boolean onError(String message, int code, boolean internetError) {
        Log.v("Templates Service", "error: " + message);
        listener.onError(message);
        // Because the result is false, ApiClient also shows its Toast, in addition to the listener
        // receiving the message.
        return false;
    }
}
