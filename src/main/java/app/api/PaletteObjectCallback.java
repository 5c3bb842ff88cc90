/*
 * Object callback for palette requests that reports success as the fixed value 0L and forwards
 * error messages to the listener.
 */
package app.api;

import app.callback.ReplyCallback;

import org.json.JSONObject;

/**
 * Object callback for palette requests; the response content is not used.
 */
public class PaletteObjectCallback implements ApiClient.ObjectCallback{
    public final ReplyCallback listener;

    public PaletteObjectCallback(PaletteServiceHolder holder, ReplyCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onObject(JSONObject response) {
        // Runs with 0L whatever the response holds, including a null response passed by
        // ApiClient.request.
        listener.onResponse(0L);
    }

    @Override
    public boolean onError(String message, int code, boolean internetError) {
        listener.onError(message);
        // Returning true tells ApiClient the error is handled, so no Toast is shown for it.
        return true;
    }
}
