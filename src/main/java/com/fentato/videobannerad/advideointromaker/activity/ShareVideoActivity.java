/*
 * Plays a finished video file on a loop and offers buttons to share it, while a native ad is
 * requested in the background. onCreate reads the File from the "videoFilePath" extra, wires the
 * buttons and builds one share Intent carrying a FileProvider content Uri for that file. Three
 * buttons reuse that Intent with a target package; the fourth builds a fresh one with none.
 * onStart builds a player through preparePlayer, onResume and onPause only toggle play-when-ready,
 * and onStop releases it, so a player exists from onStart until onStop.
 */
package com.fentato.videobannerad.advideointromaker.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdLoaderBuilder;
import com.google.android.gms.internal.ads.AdLoaderDelegate;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdManager;
import com.google.android.gms.internal.ads.AdsRegistry;
import com.google.android.gms.internal.ads.NativeAdListenerWrapper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.fentato.videobannerad.advideointromaker.R;

import app.search.listeners.ShareAdListener;
import app.search.listeners.ShareNativeAdListener;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import com.google.android.gms.internal.ads.AdUtils;

import com.google.android.gms.common.internal.Preconditions;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

public class ShareVideoActivity extends AppCompatActivity {
    /**
     * Set in onCreate to the most recently created instance; being static, it can be reached
     * without holding an activity reference.
     */
    public static ShareVideoActivity instance;
    public ImageView backButton;
    public TextView tryAgainButton;
    public String videoUrl;
    public PlayerView playerView;
    public LinearLayout tryAgainLayout;
    public ProgressBar progressBar;
    public SimpleExoPlayer player;
    public File videoFile;
    public LinearLayout whatsappButton, facebookButton,instagramButton,moreAppsButton;
    public Intent shareIntent;
    public ColorDrawable colorDrawable;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_video);

        this.backButton = (ImageView) findViewById(R.id.ib_back);
        this.tryAgainButton = (TextView) findViewById(R.id.btn_try_again);
        this.playerView = (PlayerView) findViewById(R.id.exo_player_video_detail);
        this.tryAgainLayout = (LinearLayout) findViewById(R.id.layout_try_again);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar_exoplayer);

        instance = this;

        // The extra is read as a Serializable and cast to File, so the caller must put a File
        // object, not a path String, under this key.
        videoFile = (File) getIntent().getSerializableExtra("videoFilePath");
        System.out.println("DD->>>>myFile::::::" + videoFile);

        // videoUrl becomes the File's path text via String.valueOf, which preparePlayer later
        // parses with Uri.parse; a bare path such as /a/b.mp4 yields a Uri with no scheme.
        if (getIntent().getExtras() != null) {
            videoUrl = String.valueOf(videoFile);

        } else if (videoFile != null) {
            videoUrl = String.valueOf(videoFile);
        }

        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The old player is released before preparePlayer overwrites the field; once the field
        // points at the new player, the old one could no longer be reached to release it.
        this.tryAgainButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                tryAgainLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                player.release();
                preparePlayer();
            }
        });
        whatsappButton=(LinearLayout)findViewById(R.id.dWhatsapp);
        facebookButton=(LinearLayout)findViewById(R.id.dFacebook);
        instagramButton=(LinearLayout)findViewById(R.id.dInstagram);
        moreAppsButton=(LinearLayout)findViewById(R.id.dMoreApp);

        // The authority must match the FileProvider declared in the manifest, here the package
        // name plus ".provider". Sharing a content Uri instead of a raw path lets other apps open
        // the file through a grant.
        Uri fileUri = FileProvider.getUriForFile(this,getPackageName()+".provider",videoFile);
        shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/mp4");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Make your own video using https://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM,fileUri);
        // Grants the receiving app read access to the content Uri; without it the target app could
        // not open the video.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        whatsappButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // setPackage changes the shared shareIntent, so each of these buttons overwrites
                // the target left by the previous tap. If that app is missing, startActivity
                // throws ActivityNotFoundException and a toast is shown instead.
                shareIntent.setPackage("com.whatsapp");

                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(ShareVideoActivity.this,"Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        facebookButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                shareIntent.setPackage("com.facebook.katana");

                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(ShareVideoActivity.this,"FB have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        instagramButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                shareIntent.setPackage("com.instagram.android");
                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(ShareVideoActivity.this,"instagram have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        moreAppsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                try {
                    // A fresh Intent with no package replaces shareIntent, so any app that handles
                    // video/mp4 can receive it; reusing the old one would keep the package set by
                    // an earlier button tap. Later platform taps then set their package on this
                    // new Intent.
                    shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/mp4");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Make your own video using https://play.google.com/store/apps/details?id=" + getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM,fileUri);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(shareIntent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(ShareVideoActivity.this,"try again", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Build the native ad loader and request an ad
        String unitId = getResources().getString(R.string.admob_ad_unit_id);
        Preconditions.checkNotNull(this, "context cannot be null");
        // The AdManager comes from the static AdsRegistry.instance, shared by every caller, while
        // a new AdapterCreator is made on each onCreate.
        AdManager adManager = AdsRegistry.instance.adManager;
        AdapterCreator adapterCreator=new AdapterCreator();
        AdLoader adLoader = null;
        AdLoaderDelegate loaderDelegate =
                (AdLoaderDelegate) new AdLoaderBuilder(adManager, this, unitId, adapterCreator).create(this, false);
        // Each listener is attached in its own try block, so a RemoteException while setting the
        // native ad listener is only logged and the general ad listener is still attached.
        try {
            loaderDelegate.setNativeAdListener(new NativeAdListenerWrapper(new ShareNativeAdListener(this)));
        } catch (RemoteException e) {
            AdUtils.logWarning("Failed to add google native ad listener", e);
        }

        try {
            loaderDelegate.setAdListener(new AdListenerWrapper(new ShareAdListener(this)));
        } catch (RemoteException e) {
            AdUtils.logWarning("Failed to set AdListener.", e);
        }


        try {
            adLoader = new AdLoader(this, loaderDelegate.buildLoader());
        } catch (RemoteException e) {
            AdUtils.logError("Failed to build AdLoader.", e);
        }
        // One ad request per onCreate; its outcome is reported to ShareNativeAdListener and
        // ShareAdListener, both given this activity.
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    /**
     * Pausing only clears play-when-ready and keeps the player and its buffered media, so onResume
     * continues from the same position; releasing waits for onStop.
     */
    public void onPause() {
        super.onPause();
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    /**
     * Uses the player built in onStart; a resume after only a pause reuses that same player.
     */
    public void onResume() {
        super.onResume();
        player.setPlayWhenReady(true);
        player.getPlaybackState();
    }

    public  void preparePlayer() {
        // A new player is created on every call, with adaptive track selection; the previous one
        // must be released first, as onStop and the retry button do.
        this.player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(this, new AdaptiveTrackSelection.Factory())).build();
        this.playerView.setPlayer(this.player);
        // The file is played as a single progressive source, with the default extractors picking
        // the container format from the data.
        this.player.prepare(new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, Util.getUserAgent(this, "MyVideoMakerApplication")), new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl))));
        this.player.setPlayWhenReady(true);
        // REPEAT_MODE_ALL restarts the video when it ends, so the preview loops until the screen
        // stops.
        this.player.setRepeatMode(Player.REPEAT_MODE_ALL);
        this.playerView.hideController();
        this.player.addListener(new Player.EventListener() {
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            }

            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }

            public void onLoadingChanged(boolean isLoading) {
            }

            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The spinner shows only while buffering; every other state, including idle and
                // ended, hides it, and INVISIBLE keeps its layout space.
                progressBar.setVisibility(playbackState == Player.STATE_BUFFERING ? View.VISIBLE : View.INVISIBLE);
            }

            public void onRepeatModeChanged(int repeatMode) {
            }

            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
            }

            public void onPlayerError(ExoPlaybackException error) {
                // Only errors whose message contains "Unable to connect" bring up the retry
                // layout; every other playback error leaves the screen as it is.
                if (error != null && error.getMessage() != null && error.getMessage().contains("Unable to connect")) {
                    playerView.hideController();
                    tryAgainLayout.setVisibility(View.VISIBLE);
                }
            }

            public void onPositionDiscontinuity(int reason) {
            }

            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
            }

            public void onSeekProcessed() {
            }

        });
    }

    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        player.release();
    }

    public void onStart() {
        super.onStart();
        // Runs only when videoUrl is still null and extras exist, reading the same key as a String
        // path.
        if (videoUrl == null && getIntent().getExtras() != null) {
            videoUrl = getIntent().getStringExtra("videoFilePath");
        }
        preparePlayer();
    }

    public void onStop() {
        super.onStop();
        // Release frees the player's media resources; onStart builds a new player, so coming back
        // to the screen starts playback again from the beginning.
        player.release();
    }
}
