/*
 * Hosts the template list fragment, routes incoming app links to the editor, counts launches and
 * loads an adaptive banner ad. onCreate records a preference version and adds a
 * TemplateListFragment only if the fragment manager holds none. It then splits the intent's data
 * URI and hands template or design links to EditActivity. The banner is loaded from a Runnable
 * posted to the ad container, so the container has usually been measured by then and its width can
 * size the ad.
 */
package com.fentato.videobannerad.advideointromaker.activity;

import android.content.ComponentCallbacks2;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.fentato.videobannerad.advideointromaker.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;
import java.util.List;

import app.search.listeners.MainAdListener;
import app.prefs.PreferenceStore;
import app.template.TemplateListFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import androidx.fragment.app.FragmentTransaction;

public class MainActivity extends AppCompatActivity implements ComponentCallbacks2
{
    public FrameLayout adContainer;
    public AdView bannerAdView;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Stores 45 under "prefversion" each time the screen is created.
        PreferenceStore.putInt(this, 45, "prefversion");
        // Created up front, but committed only when the search below finds no
        // TemplateListFragment.
        final TemplateListFragment templateListFragment = new TemplateListFragment();
        if (!isFinishing())
        {
            // the template list is added only when it is not attached yet
            boolean needsFragment = false;
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            if (fragments == null)
            {
                needsFragment = true;
            }
            else
            {
                // Walks the fragments until one of class TemplateListFragment is found, which
                // leaves needsFragment false, or until the list runs out, which sets it true. An
                // empty list therefore also adds the fragment, and a fragment the manager already
                // restored is not joined by a second one.
                Iterator<Fragment> it = fragments.iterator();
                do
                {
                    if (!it.hasNext())
                    {
                        needsFragment = true;
                        break;
                    }
                    Fragment next = it.next();
                    if (next != null && next.getClass().equals(TemplateListFragment.class))
                    {
                        break;
                    }
                } while (true);
            }
            if (needsFragment)
            {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, templateListFragment, null);
                transaction.commit();
            }
        }
        Uri data = getIntent().getData();
        Log.v("sharing", " appLinkData: " + data);
        if (data != null)
        {
            String uri = data.toString();
            try {
                // Only the last two path segments matter. For a link ending in /template/abc,
                // linkType is "template" and "abc" goes to openTemplate; "designs" goes to
                // openShareUrl, and any other type is ignored. A URI that splits into fewer than
                // two parts throws, and the exception is only logged.
                String[] parts = uri.split("/");
                String linkType = parts[parts.length - 2];
                if (linkType.equals("template")) {
                    uri = parts[parts.length - 1];
                    Log.v("sharing", "template:" + uri);
                    EditActivity.openTemplate(this, uri);
                } else if (linkType.equals("designs")) {
                    uri = parts[parts.length - 1];
                    Log.v("sharing", "designs:" + uri);
                    EditActivity.openShareUrl(this, uri);
                }
            } catch (Exception e)
            {
                Log.v("sharing", "error: " + e);
            }
        }
        // The counter is incremented only while it is non-negative, so a stored negative value
        // stops it counting.
        int referrer_banner_counter = PreferenceStore.getInt(this, "referrer_banner_counter", 0);
        if (referrer_banner_counter >= 0) {
            PreferenceStore.putInt(this, (referrer_banner_counter + 1), "referrer_banner_counter");
        }
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        adContainer.post(new Runnable() {
            public void run() {
                loadBannerAd(MainActivity.this);
            }
        });
    }
    /**
     * Builds a new AdView on each call and clears the container first, so repeated calls leave a
     * single banner. The width comes from the container, or from the screen when the container has
     * no width yet, and is converted to dp: 1080 px at density 2.75 gives 392 dp after truncation.
     */
    public static void loadBannerAd(MainActivity mainActivity) {
        mainActivity.bannerAdView = new AdView(mainActivity);
        mainActivity.bannerAdView.setAdUnitId(mainActivity.getString(R.string.admob_banner_ads));
        mainActivity.adContainer.removeAllViews();
        mainActivity.adContainer.addView(mainActivity.bannerAdView);
        Display defaultDisplay = mainActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float width = (float) mainActivity.adContainer.getWidth();
        if (width == 0.0f) {
            width = (float) displayMetrics.widthPixels;
        }
        // banner size is requested for the container width in dp
        mainActivity.bannerAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mainActivity, (int) (width / density)));
        mainActivity.bannerAdView.loadAd(new AdRequest.Builder().build());
        mainActivity.bannerAdView.setAdListener(new MainAdListener(mainActivity));
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and finish() then closes this activity as well.
        super.onBackPressed();
        finish();
    }
}
