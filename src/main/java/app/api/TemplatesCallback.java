/*
 * Receives a JSON array of templates from ApiClient, parses each element into a Template, and
 * hands the full list to the ResponseCallback. Errors are only logged, so the listener hears
 * nothing on failure.
 */
package app.api;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.ResponseCallback;
import app.design.Template;

public class TemplatesCallback implements ApiClient.ArrayCallback {
    public final ResponseCallback listener;


    public TemplatesCallback(TemplateServiceHolder api, ResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onArray(JSONArray array) {
        Log.v("Templates Service", "data:"+array.toString());

        // Parsing is all-or-nothing: one invalid element raises JSONException before onResponse,
        // so the listener gets no partial list and no call at all.
        try {
            ArrayList<Template> templates = new ArrayList<>();
            // An empty array still yields an empty list that is passed to the listener.
            for (int i=0;i<array.length();i++) {
                Template template = new Template();
                template.parseJson((JSONObject) array.get(i));
                templates.add(template);
            }
            listener.onResponse(templates);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onError(String message, int code, boolean isNetworkError) {
        Log.v("Templates Service","error: "+message);
        return false;
    }
}
