/*
 * Routes Volley failures of array requests into ApiClient.handleError, so they get the same status
 * handling, 401 session clearing and Toast fallback as object requests.
 */
package app.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ArrayErrorListener implements Response.ErrorListener {
    public final ApiClient.ArrayCallback callback;
    public final ApiClient client;

    public ArrayErrorListener(ApiClient client, ApiClient.ArrayCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        client.handleError(error, callback);
    }
}
