package app.api;

import android.util.Log;

import app.callback.ResponseCallback;
import app.design.ElementData;
import app.util.StringUtils;

import org.json.JSONObject;

/**
 * Wraps the object callback of a single element request, parsing the response and then
 * passing it to the listener.
 */
public class ElementObjectCallback implements ApiClient.ObjectCallback {
    public final ResponseCallback listener;

    public ElementObjectCallback(ElementServiceHolder holder, ResponseCallback listener) {
        // The holder is not kept.
        this.listener = listener;
    }

    @Override
    public void onObject(JSONObject response) {
        Log.v("Element Service", StringUtils.newBuilder("data:")
                .append(response.toString()).toString());
        ElementData elementData = new ElementData();
        // The element is built from the envelope's data object.
        elementData.parseJson(response);
        listener.onResponse(elementData);
    }

    @Override
    public boolean onError(String message, int code, boolean internetError) {
        Log.v("Element Service", "error: " + message);
        // Returning false lets ApiClient show the message as a toast.
        return false;
    }
}
