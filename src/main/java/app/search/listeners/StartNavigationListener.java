/*
 * Handles the start screen's interstitial. When it is closed, it requests a fresh ad for the next
 * showing and opens the screen matching the activity's selectedAction.
 */
package app.search.listeners;

import android.content.Intent;

import com.fentato.videobannerad.advideointromaker.activity.MainActivity;
import com.fentato.videobannerad.advideointromaker.activity.MyCreationActivity;
import com.fentato.videobannerad.advideointromaker.activity.SelecteQuotesActivity;
import com.fentato.videobannerad.advideointromaker.activity.StartActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Only onAdClosed does work; onAdOpened and onAdLoaded are empty.
 */
public class StartNavigationListener extends AdListener
{
    public final StartActivity activity;

    public StartNavigationListener(StartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdOpened()
    {

    }

    @Override
    public void onAdLoaded()
    {

    }

    /**
     * The reload comes before navigation, so the next ad is requested whatever selectedAction
     * holds.
     */
    @Override
    public void onAdClosed()
    {
        // Load the next ad, then open the screen chosen on the start screen.
        this.activity.interstitialAd.loadAd(
                new AdRequest.Builder().build()
        );

        Intent intent = null;
        // 0 opens MainActivity, 1 opens MyCreationActivity and 2 opens SelecteQuotesActivity. For
        // example, a value of 1 starts the creations screen.
        if(this.activity.selectedAction == 0)
        {
            intent = new Intent(this.activity, MainActivity.class);
        }
        else if(this.activity.selectedAction == 1)
        {
            intent = new Intent(this.activity, MyCreationActivity.class);
        }
        else if(this.activity.selectedAction == 2)
        {
            intent = new Intent(this.activity, SelecteQuotesActivity.class);
        }
        else
        {
            // Any other value leaves the user on the start screen, though the next ad has already
            // been requested.
            return;
        }

        this.activity.startActivity(intent);
    }
}
