/*
 * Hides the advertisement label on the My Creation screen once the banner request finishes, so the
 * placeholder text is removed after both a load and a failure.
 */
package app.search.listeners;

import android.view.View;

import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.activity.MyCreationActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class MyCreationAdListener extends AdListener
{
    public final MyCreationActivity activity;

    public MyCreationAdListener(MyCreationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded()
    {
        // onAdLoaded and onAdFailedToLoad both hide the label, so it is gone whichever of the two runs.
        activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError)
    {
        // The load error is not inspected: a failure is handled exactly like a success.
        activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }
}
