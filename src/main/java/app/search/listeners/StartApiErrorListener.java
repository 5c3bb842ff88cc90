/*
 * Receives Volley request errors for the start screen and ignores them, with no retry or message.
 * The more-apps list keeps whatever it held.
 */
package app.search.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fentato.videobannerad.advideointromaker.activity.StartActivity;

public class StartApiErrorListener implements Response.ErrorListener
{
    public final StartActivity activity;

    public StartApiErrorListener(StartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
    }
}
