/*
 * Runs the launch screen: five buttons open the main screen, the album or quotes, share the app or
 * open its store page. A horizontal list and a fading ticker show entries of the static adItems
 * list, and onCreate requests a native ad and an interstitial. The main-screen, album and quotes
 * buttons each ask for the storage permissions first. Once those are granted, each records its
 * choice in selectedAction and then either shows a loaded interstitial or starts its screen at
 * once. The ticker loops on one fade-in animation whose end handler advances adIndex and starts
 * the fade again. Back opens an exit dialog instead of leaving.
 */
package com.fentato.videobannerad.advideointromaker.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MoreAppAdapter;
import app.editor.MoreAppItem;
import app.search.listeners.StartApiErrorListener;
import app.search.listeners.StartApiResponseListener;
import app.search.listeners.StartNativeAdListener;
import app.search.listeners.StartNavigationListener;

import com.google.android.gms.internal.ads.AdLoaderBuilder;
import com.google.android.gms.internal.ads.AdLoaderDelegate;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdsRegistry;
import com.google.android.gms.internal.ads.NativeAdListenerWrapper;

import com.android.volley.toolbox.StringRequest;
import com.fentato.videobannerad.advideointromaker.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import com.google.android.gms.internal.ads.AdUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.nabinbhandari.android.permissions.PermissionHandler;
import com.nabinbhandari.android.permissions.Permissions;

import com.bumptech.glide.request.RequestOptions;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class StartActivity extends AppCompatActivity {

    /**
     * Static, so it outlives this activity and is shared by every instance; onCreate sends the
     * more-apps request only while it is empty, and both the adapter and the ticker read from it.
     */
    public static ArrayList<MoreAppItem> adItems = new ArrayList<>();
    /**
     * Index the ticker shows next. It starts at 0, so the first fade end shows the first item. It
     * never wraps.
     */
    public int adIndex;
    public ColorDrawable transparentBackground;
    public RecyclerView recyclerView;
    public MoreAppAdapter adapter;
    public InterstitialAd interstitialAd;
    public LinearLayout startButton, albumButton, shareButton, rateButton,quotesButton;
    public int selectedAction; //0->main screen //1->album //2->quotes
    /**
     * The same array is passed to Permissions.check by the main-screen, album and quotes buttons,
     * so each asks for read and write storage access together.
     */
    public String permissions[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public ImageView moreAppImage;
    public TextView moreAppName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        moreAppImage = findViewById(R.id.dMoreAppImage);
        moreAppName = findViewById(R.id.dMoreAppName);


        startButton = findViewById(R.id.start_btn);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onGranted() runs the chosen action; onDenied() receives the denied permissions and
                // only shows a toast, so nothing opens.
                Permissions.check(StartActivity.this, permissions, null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        // Set before the ad check, so the code is in place whichever branch runs;
                        // the field is public and the interstitial's listener is given this
                        // activity.
                        selectedAction = 0;
                        // The screen is started here only when interstitialAd is null or isLoaded() is
                        // false; otherwise show() is called and this branch starts no activity.
                        if (interstitialAd != null && interstitialAd.isLoaded())
                            interstitialAd.show();
                        else
                            startActivity(new Intent(StartActivity.this, MainActivity.class));
                    }

                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        Toast.makeText(context, "Allow Permission First !", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        albumButton = findViewById(R.id.myalbum);
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Same pattern as the start button, with code 1 and MyCreationActivity as the
                // screen started when no interstitial is ready.
                Permissions.check(StartActivity.this, permissions, null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        selectedAction = 1;
                        if (interstitialAd != null && interstitialAd.isLoaded())
                            interstitialAd.show();
                        else
                            startActivity(new Intent(StartActivity.this, MyCreationActivity.class));

                    }

                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        Toast.makeText(context, "Allow Permission First !", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


        quotesButton = findViewById(R.id.dQuotes);
        quotesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same pattern again, with code 2 and SelecteQuotesActivity as the screen started
                // directly.
                Permissions.check(StartActivity.this, permissions, null, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        selectedAction = 2;
                        if (interstitialAd != null && interstitialAd.isLoaded())
                            interstitialAd.show();
                        else
                            startActivity(new Intent(StartActivity.this, SelecteQuotesActivity.class));

                    }

                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        Toast.makeText(context, "Allow Permission First !", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        shareButton = findViewById(R.id.dShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // The shared text is the app name followed by ":-", a line asking to download,
                    // and a store link that ends in this app's package name, so a package a.b
                    // gives a link ending in id=a.b.
                    shareIntent.putExtra(Intent.EXTRA_TEXT, String.valueOf(
                            "" + getResources().getString(R.string.app_name) + ":-")
                            + "\n" + "Please download via below link. "
                            + "\n" + "https://play.google.com/store/apps/details?id="
                            + getPackageName());
                    startActivity(shareIntent);
                } catch (Exception e) {
                    // The send intent is started without a chooser, so any failure, such as no app
                    // taking text/plain, ends in this toast instead of a crash.
                    Toast.makeText(getApplicationContext(),
                            "Error , Please try Again", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        rateButton = findViewById(R.id.dRate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A market: URI is opened only by a store app; without one, startActivity
                    // throws ActivityNotFoundException and the toast is shown instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Error , Please try Again", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The listener gives the adapter this activity whenever it asks for it.
        adapter = new MoreAppAdapter(this, adItems, new MoreAppAdapter.MoreAppListener() {
            @Override
            public StartActivity getActivity() {
                return StartActivity.this;
            }
        });
        recyclerView = findViewById(R.id.recAds);
        // Horizontal and not reversed, so the first item sits at the left; focus is turned off so
        // the list does not take focus when the screen opens.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setFocusable(false);
        recyclerView.setAdapter(adapter);
        // A request is sent only while the shared list is empty; a later instance that finds it
        // filled skips the network and just refreshes the adapter. Both listeners are given this
        // activity to report back to.
        if (adItems.size() == 0) {
            StringRequest request = new StringRequest(config.AppConfig.Holder.INSTANCE.moreAppsUrl,
                    new StartApiResponseListener(this), new StartApiErrorListener(this));
            // the app's one shared queue, so a new instance starts no more dispatcher threads
            app.network.VolleyQueue.add(request, this);
        } else
            adapter.notifyDataSetChanged();

        // The first fade runs before any item is loaded, so the views first show whatever the
        // layout gives them; the first end of the fade then shows item 0.
        adIndex = 0;
        // The same Animation instance is started on both views, and its listener starts it on both
        // again.
        final Animation animFadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        moreAppImage.startAnimation(animFadeIn);
        moreAppName.startAnimation(animFadeIn);

        // The listener is set after the first start, but the first end only comes once the fade
        // has run, so it is not missed.
        animFadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // With 3 items, the first three ends show items 0, 1 and 2; from the fourth end on
                // the check fails, the views keep item 2, and only the increment and the restart
                // go on.
                if (adItems.size() > adIndex) //show the next app, if there is one
                {
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.ic_launcher)
                            .error(R.mipmap.ic_launcher)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
                    // Glide's own check on the activity comes first; get(activity) then ties the
                    // load to this activity's lifecycle, so the request is dropped when the
                    // activity is destroyed.
                    com.bumptech.glide.util.Preconditions.checkNotNull(StartActivity.this,
                            "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    com.bumptech.glide.Glide.get(StartActivity.this)
                            .getRequestManagerRetriever()
                            .get(StartActivity.this)
                            .load(adItems.get(adIndex).image)
                            .apply(options)
                            .into(moreAppImage);
                    moreAppName.setText(adItems.get(adIndex).name);
                    // A TextView set to ellipsize as a marquee scrolls only while selected, so
                    // this lets a long name scroll.
                    moreAppName.setSelected(true);
                }
                adIndex++;
                // Starting the fade again from inside its own end handler is what makes the ticker
                // loop; each run ends in another call to this method.
                moreAppImage.startAnimation(animFadeIn);
                moreAppName.startAnimation(animFadeIn);
            }
        });

        // The native ad unit id comes from resources; the ad is loaded here and its results go to
        // StartNativeAdListener, which is given this activity.
        String admobAdId = getResources().getString(R.string.admob_ad_unit_id);
        Preconditions.checkNotNull(StartActivity.this, "context cannot be null");
        AdLoaderDelegate loaderDelegate = (AdLoaderDelegate) new AdLoaderBuilder(AdsRegistry.instance.adManager, StartActivity.this, admobAdId, new AdapterCreator()).create(StartActivity.this, false);

        StartNativeAdListener startNativeAdListener = new StartNativeAdListener(StartActivity.this);
        // A failure here is only logged; the loader is still built, just without this listener.
        try {
            loaderDelegate.setNativeAdListener(new NativeAdListenerWrapper(startNativeAdListener));
        } catch (RemoteException e) {
            AdUtils.logWarning("Failed to add google native ad listener", e);
        }

        AdLoader admobAdLoader = null;
        // If buildLoader throws, the loader stays null and no native ad is requested.
        try {
            admobAdLoader = new AdLoader(StartActivity.this, loaderDelegate.buildLoader());
        } catch (RemoteException e) {
            AdUtils.logError("Failed to build AdLoader.", e);
        }
        if (admobAdLoader != null)
            admobAdLoader.loadAd(new AdRequest.Builder()
                    .build());


        // Created after the button listeners are set; the click callbacks check it for null before
        // calling isLoaded().
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_interestial_ads));
        // Loading starts before the listener is set; the click handlers call show() only once
        // isLoaded() is true.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new StartNavigationListener(StartActivity.this));


        // Focus is taken from the ad container and given to the banner layout, as with
        // recyclerView above, so the list is not focused when the screen opens.
        findViewById(R.id.linAds).setFocusable(false);
        findViewById(R.id.dBannerLayout).requestFocus();

    }

    @Override
    public void onBackPressed() {
        // A new dialog is built on each back press.
        final Dialog dialog = new Dialog(this, R.style.WideDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and taps outside leave it open; only its yes and no
        // buttons close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.exit_dialog);
        // A transparent window background leaves only the exit layout's own drawing, without the
        // default dialog background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        LinearLayout yesButton = dialog.findViewById(R.id.dYes);
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // finishAffinity closes this activity and those below it in the task with the same
                // affinity, so the app leaves instead of going back to an earlier screen.
                finishAffinity();
            }
        });
        LinearLayout noButton = dialog.findViewById(R.id.dNo);
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public StartActivity() {
        new Handler();
    }


}
