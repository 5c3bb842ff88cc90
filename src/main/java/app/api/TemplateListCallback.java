/*
 * Turns an array response into a list of Template objects, parsing each entry in order, and hands
 * the finished list to the listener.
 */
package app.api;

import android.util.Log;

import app.callback.ResponseCallback;
import app.design.Template;
import app.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Array callback for template list requests, parsing each entry and then passing the list
 * to the listener.
 */
public class TemplateListCallback implements ApiClient.ArrayCallback {
    public final ResponseCallback listener;

    public TemplateListCallback(TemplateServiceHolder holder, ResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onArray(JSONArray response) {
        Log.v("Templates Service", StringUtils.newBuilder("data:")
                .append(response.toString()).toString());

        try {
            ArrayList<Template> templates = new ArrayList<>();
            for (int i = 0; i < response.length(); i++) {
                Template result = new Template();
                // getJSONObject throws JSONException for an entry that is not an object. The catch
                // then drops the partial list, and the listener gets no call.
                result.parseJson(response.getJSONObject(i) );
                templates.add(result);
            }

            listener.onResponse(templates);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onError(String message, int code, boolean internetError) {
        Log.v("Templates Service", "error: " + message);
        // Returning false leaves the error display to ApiClient's Toast. The listener is not told
        // the request failed.
        return false;
    }
}
