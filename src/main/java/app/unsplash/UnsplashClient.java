/*
 * Sends authorized GET requests to the configured image service and hands the raw body to a
 * callback. sendRequest joins the base URL from the shared config with the given path and an
 * encoded query string. It then adds a Client-ID authorization header, sets timeout and retry
 * rules, turns off caching, and queues the request on the single Volley queue kept in
 * RequestQueueHolder. Two interfaces keep the raw body callback separate from the parsed photo
 * list callback that the response handlers feed.
 */
package app.unsplash;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import config.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnsplashClient {
    /**
     * Shared config singleton that supplies the base URL and the client id.
     */
    public AppConfig config = AppConfig.Holder.INSTANCE;
    public Context context;

    public UnsplashClient(Context context) {
        this.context = context;
    }

    public void sendRequest(final String url,
                            Map<String, String> params,
                            final ResponseCallback responseCallback) {

        String fullUrl = config.unsplashUrl + url;

        // Null params add nothing, and an empty map leaves only a trailing '?'. Example: page=2
        // and per_page=30 give ?page=2&per_page=30, in the map's iteration order.
        if (params != null) {
            fullUrl += "?";
            StringBuilder query = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (query.length() > 0) {
                    query.append("&");
                }
                String encodedKey;
                String encodedValue;
                try {
                    // URLEncoder uses form encoding, so a space becomes '+' and '&' becomes %26. A
                    // null key or value throws NullPointerException. UTF-8 is always supported, so
                    // this catch is not expected to run.
                    encodedKey = URLEncoder.encode(entry.getKey().toString(), "UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    throw new UnsupportedOperationException(ex);
                }
                try {
                    encodedValue = URLEncoder.encode(entry.getValue().toString(), "UTF-8");
                } catch (UnsupportedEncodingException ex) {
                    throw new UnsupportedOperationException(ex);
                }
                query.append(String.format("%s=%s", encodedKey, encodedValue));
            }

            fullUrl += query.toString();
        }

        StringRequest request = new StringRequest(Request.Method.GET, fullUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.v("unsplash", "RESPONSE: " + response);
                        responseCallback.onResponse(response);
                    }
                },
                new Response.ErrorListener() {
                    // On failure, responseCallback gets an empty body, which its parser reports as
                    // no result.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        responseCallback.onResponse("");
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                String auth = "Client-ID " + config.unsplashClientId;
                headers.put("Authorization", auth);

                return headers;
            }
        };

        // An 8000 ms timeout, one retry and a backoff multiplier of 1, so the retry also waits 8
        // s.
        request.setRetryPolicy(new DefaultRetryPolicy(
                8000,
                1,
                1.0f));
        // Each call goes to the network instead of Volley's response cache.
        request.setShouldCache(false);

        // one shared request queue for all requests
        RequestQueueHolder holder;
        // Locking the class means concurrent first calls create only one holder.
        synchronized (RequestQueueHolder.class) {
            if (RequestQueueHolder.instance == null) {
                RequestQueueHolder.instance = new RequestQueueHolder(context);
            }
            holder = RequestQueueHolder.instance;
        }
        // Rebuilds the queue from the stored application context if the holder has none.
        if (holder.queue == null) {
            holder.queue = Volley.newRequestQueue(RequestQueueHolder.appContext.getApplicationContext());
        }
        holder.queue.add(request);

    }

    /**
     * Receives the raw body text of a response.
     */
    public interface ResponseCallback {
        void onResponse(String response);
    }

    public interface PhotoListCallback {
        void onPhotosLoaded(List<UnsplashPhoto> photos);
    }

}
