/*
 * Passes an array response to the listener as its JSON text, also printing it to standard output.
 * Errors go to the listener with ApiClient's Toast suppressed.
 */
package app.api;

import android.util.Log;

import app.callback.ReplyCallback;
import app.util.StringUtils;

import org.json.JSONArray;

public class TemplateArrayCallback implements ApiClient.ArrayCallback {
    public final ReplyCallback listener;

    public TemplateArrayCallback(TemplateServiceHolder holder, ReplyCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onArray(JSONArray response) {
        Log.v("Templates Service", StringUtils.newBuilder("data:")
                .append(response.toString()).toString());
        System.out.println(StringUtils.newBuilder("DD---->>").append(response.toString()).toString());
        listener.onResponse(response.toString());
    }

    @Override
    public boolean onError(String message, int code, boolean internetError) {
        Log.v("Templates Service", "error: " + message);
        listener.onError(message);
        // Returning true tells ApiClient the error was handled, so no Toast appears and the
        // listener's onError is the only report.
        return true;
    }
}
