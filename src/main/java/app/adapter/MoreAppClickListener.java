/*
 * Opens the link of a tapped app through an ACTION_VIEW intent, started from the activity the
 * listener supplies.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fentato.videobannerad.advideointromaker.activity.StartActivity;

public class MoreAppClickListener implements View.OnClickListener {
    public final MoreAppAdapter adapter;
    public final int position;

    public MoreAppClickListener(MoreAppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A missing listener throws here, outside the try block below.
        MoreAppAdapter.MoreAppListener handler = adapter.listener;
        if (handler == null) {
            throw new NullPointerException();
        }

        try {
            // The URL comes from StartActivity.adItems at this index, not from the adapter's
            // items, so both lists must line up; an index out of range or a failed start is caught
            // and only printed.
            Uri uri = Uri.parse(StartActivity.adItems.get(position).url);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            handler.getActivity().startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
