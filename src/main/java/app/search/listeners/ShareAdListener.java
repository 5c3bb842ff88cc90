/*
 * On the share screen, removes the ad container and its label when the banner fails to load. A
 * successful load leaves both as they are.
 */
package app.search.listeners;

import android.view.View;

import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.activity.ShareVideoActivity;

import com.google.android.gms.ads.AdListener;

public class ShareAdListener extends AdListener
{
    public final ShareVideoActivity activity;

    public ShareAdListener(ShareVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode)
    {
        // The container and its label are hidden together.
        activity.findViewById(R.id.layout).setVisibility(View.GONE);
        activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }
}
