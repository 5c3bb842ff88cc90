/*
 * Turns an array response into a list of ElementData, parsing each entry in order, and passes the
 * whole list to the listener in one onResponse call.
 */
package app.api;

import android.util.Log;

import app.callback.ResponseCallback;
import app.design.ElementData;
import app.util.StringUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps the array callback of an element list request, parsing each entry and then
 * passing the list to the listener.
 */
public class ElementArrayCallback implements ApiClient.ArrayCallback {
    public final ResponseCallback listener;

    public ElementArrayCallback(ElementServiceHolder holder, ResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onArray(JSONArray response) {
        Log.v("Element Service", StringUtils.newBuilder("data:")
                .append(response.toString()).toString());

        try {
            ArrayList<ElementData> elementData = new ArrayList<>();
            for (int i = 0; i < response.length(); i++) {
                ElementData result = new ElementData();
                result.parseJson((JSONObject) response.get(i));
                elementData.add(result);
            }

            // Reached only when every entry parsed. A JSONException on any entry discards the
            // partial list and leaves the listener uncalled.
            listener.onResponse(elementData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onError(String message, int code, boolean internetError) {
        Log.v("Element Service", "error: " + message);
        // Returning false lets ApiClient show the message as a Toast. The listener is not told
        // about the failure.
        return false;
    }
}
