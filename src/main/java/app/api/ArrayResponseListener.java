/*
 * Parses the JSON envelope of an array response and hands its "data" array to the callback. It
 * follows ApiClient.parseResponse, except that "data" must be an array. A JSON null "data" value
 * makes getJSONArray throw, which is then reported as an internal server error.
 */
package app.api;

import android.util.Log;
import android.widget.Toast;

import app.render.RenderSettings;

import com.android.volley.Response;
import com.fentato.videobannerad.advideointromaker.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArrayResponseListener implements Response.Listener<String> {
    public final ApiClient.ArrayCallback callback;
    public final ApiClient client;

    public ArrayResponseListener(ApiClient client, ApiClient.ArrayCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onResponse(String responseText) {
        JSONArray array = null;
        try {
            if (RenderSettings.debugEnabled) {
                Log.v("SERVER", "RESPONSE: " + responseText);
            }

            JSONObject response = new JSONObject(responseText);
            int status = response.getInt("status");
            if (status != 200) {
                // onError's return value decides the toast.
                String msg = response.getString("message");
                if (!callback.onError(msg, status, false)) {
                    Toast.makeText(client.context, msg, Toast.LENGTH_LONG).show();
                }
            } else if (response.has("data")) {
                array = response.getJSONArray("data");
            }
        } catch (JSONException error) {
            callback.onError(client.context.getString(R.string.error_internal_server), 0, false);
            error.printStackTrace();
        }
        // onArray runs only for status 200 with an array present. A 200 without "data" calls
        // neither onArray nor onError.
        if (array != null) {
            callback.onArray(array);
        }
    }
}
