package app.search.listeners;

import android.view.View;

import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.activity.MainActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Hides the dTextAdvertisment label on MainActivity.
 */
public class MainAdListener extends AdListener
{
    public final MainActivity activity;

    public MainAdListener(MainActivity activity)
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
        activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }
}
