package app.api;

import android.util.Log;

import app.callback.ResponseCallback;
import app.design.Scene;
import app.util.StringUtils;

import org.json.JSONObject;

/**
 * Wraps the object callback of a design request, parsing the response into a Scene and then
 * passing it to the listener.
 */
public class DesignDataCallback implements ApiClient.ObjectCallback {
    public final ResponseCallback listener;

    /**
     * The holder is not kept.
     */
    public DesignDataCallback(ApiClientHolder holder, ResponseCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onObject(JSONObject response) {
        Log.v("Design Service",
                StringUtils.newBuilder("data:").append(response.toString()).toString());
        Scene scene = new Scene();
        // The scene is built from the envelope's data object.
        scene.parseJson(response);
        listener.onResponse(scene);
    }

    @Override
    public boolean onError(String message, int code, boolean internetError) {
        Log.v("Design Service", "error: " + message);
        // Returning false lets ApiClient show the message as a toast.
        return false;
    }

}
