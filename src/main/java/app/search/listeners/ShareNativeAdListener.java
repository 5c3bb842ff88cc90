/*
 * Shows a loaded native ad on the share screen. It builds a template style from the activity's
 * colorDrawable, swaps the advertisement label for the template view, then applies the style and
 * the ad.
 */
package app.search.listeners;

import android.view.View;

import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.activity.ShareVideoActivity;
import com.fentato.videobannerad.advideointromaker.nativetempltegoogle.TemplateView;

import com.fentato.videobannerad.advideointromaker.nativetempltegoogle.NativeTemplateStyle;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class ShareNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
{
    public final ShareVideoActivity activity;

    public ShareNativeAdListener(ShareVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd)
    {
        // Only mainBackgroundColor is set; it takes the activity's colorDrawable.
        final NativeTemplateStyle templateStyle = new NativeTemplateStyle();
        templateStyle.mainBackgroundColor = this.activity.colorDrawable;

        TemplateView templateView = activity.findViewById(R.id.my_template);

        // The label is hidden and the template view revealed only once an ad has arrived, so both
        // stay as they were until then.
        activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
        templateView.setVisibility(View.VISIBLE);

        templateView.setStyles(templateStyle);

        // The ad is bound last, after visibility and style are in place.
        templateView.setNativeAd(nativeAd);
    }
}
