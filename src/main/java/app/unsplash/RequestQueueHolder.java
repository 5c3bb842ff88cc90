/*
 * Keeps the Volley queue and the context it came from in static reach for UnsplashClient.
 */
package app.unsplash;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds one shared request queue for the application context.
 */
public class RequestQueueHolder {
    /**
     * Overwritten on every constructor call; UnsplashClient reads it to build a new queue when the
     * holder has none.
     */
    public static Context appContext;
    public static RequestQueueHolder instance;
    public RequestQueue queue;

    public RequestQueueHolder(Context context) {
        appContext = context;
        if (queue == null)
            queue = Volley.newRequestQueue(appContext.getApplicationContext());
    }
}
