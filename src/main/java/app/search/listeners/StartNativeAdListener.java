/*
 * Shows a loaded native ad on the start screen. It styles the template view with the activity's
 * transparent background, hides the banner layout and reveals the template in its place.
 */
package app.search.listeners;

import android.view.View;

import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.activity.StartActivity;
import com.fentato.videobannerad.advideointromaker.nativetempltegoogle.TemplateView;

import com.fentato.videobannerad.advideointromaker.nativetempltegoogle.NativeTemplateStyle;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class StartNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
{
    public final StartActivity activity;

    public StartNativeAdListener(StartActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd)
    {
        final NativeTemplateStyle templateStyle = new NativeTemplateStyle();
        templateStyle.mainBackgroundColor = activity.transparentBackground;

        TemplateView templateView = activity.findViewById(R.id.my_template);

        // The banner layout gives way to the template only after a native ad arrives.
        activity.findViewById(R.id.dBannerLayout).setVisibility(View.GONE);
        templateView.setVisibility(View.VISIBLE);

        templateView.setStyles(templateStyle);

        // The ad is bound last, after the style has been applied.
        templateView.setNativeAd(nativeAd);
    }
}
