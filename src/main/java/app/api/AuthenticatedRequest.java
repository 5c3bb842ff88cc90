/*
 * A Volley string request whose headers come from the owning ApiClient. Each send therefore
 * carries the bearer token read when Volley asks for headers, plus the JSON Content-Type.
 */
package app.api;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

public class AuthenticatedRequest extends StringRequest {
    public final ApiClient client;

    public AuthenticatedRequest(
            ApiClient client, int method, String url,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.client = client;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return client.buildHeaders(true);
    }
}
