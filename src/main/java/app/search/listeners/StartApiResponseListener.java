/*
 * Parses the start screen's more-apps response: a JSON object whose apicall array holds entries
 * with apiname, apiimg and apilink. Each entry becomes a MoreAppItem appended to the shared
 * StartActivity.adItems list, and then the adapter is refreshed and attached.
 */
package app.search.listeners;

import com.android.volley.Response;
import com.fentato.videobannerad.advideointromaker.activity.StartActivity;

import app.editor.MoreAppItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StartApiResponseListener implements Response.Listener
{
    public final StartActivity activity;

    public StartApiResponseListener(StartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        String body = (String) response;
        try
        {
            JSONArray apiEntries = new JSONObject(body).getJSONArray("apicall");

            for(int i = 0; i < apiEntries.length(); i++)
            {
                MoreAppItem item = new MoreAppItem();
                JSONObject object = apiEntries.getJSONObject(i);
                String apiname = object.getString("apiname");
                String apiimg = object.getString("apiimg");
                String apilink = object.getString("apilink");
                item.name = apiname;
                item.image = apiimg;
                item.url = apilink;
                // Skip entries that link to this app itself.
                if(!apilink.contains(this.activity.getPackageName()))
                {
                    // Items are appended rather than replaced, so a second response adds to the
                    // entries already in the list.
                    StartActivity.adItems.add(item);
                }
            }

            this.activity.adapter.notifyDataSetChanged();
            this.activity.recyclerView.setAdapter(this.activity.adapter);
        }
        catch(JSONException e)
        {
            // A missing key or malformed JSON stops parsing here. Items added before the error
            // stay in the list, and the adapter is not refreshed.
            e.printStackTrace();
        }
    }
}
