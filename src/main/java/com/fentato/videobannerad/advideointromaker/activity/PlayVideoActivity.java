/*
 * Plays one saved video file on a loop with ExoPlayer and lets the user share or delete it. The
 * file path arrives as the "videoFilePath" extra. onStart builds a player through initPlayer and
 * onStop releases it, while onResume and onPause only toggle playback on the current player. The
 * player's listener shows the spinner while buffering and reveals the try-again panel when an
 * error message mentions "Unable to connect". Delete asks for confirmation in a full-screen
 * dialog, removes the file, requests a media rescan of its path and closes the screen. Share sends
 * the file through a FileProvider URI.
 */
package com.fentato.videobannerad.advideointromaker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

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
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.fentato.videobannerad.advideointromaker.R;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public class PlayVideoActivity extends AppCompatActivity {
    public ImageView backButton;
    public TextView tryAgainButton;
    public PlayerView playerView;
    public ImageView shareButton;
    public ImageView deleteButton;
    public LinearLayout tryAgainLayout;

    public ProgressBar playerProgress;

    /**
     * Set from the intent in onCreate, and again in onStart if it is still null; playback, share
     * and delete all read it.
     */
    public String videoFilePath;
    /**
     * Replaced by each initPlayer call; the button handlers and lifecycle methods all act on
     * whichever player was built last.
     */
    public SimpleExoPlayer player;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        backButton = (ImageView) findViewById(R.id.ib_back);
        tryAgainButton = (TextView) findViewById(R.id.btn_try_again);
        playerView = (PlayerView) findViewById(R.id.exo_player_video_detail);
        shareButton = (ImageView) findViewById(R.id.ib_share);
        deleteButton = (ImageView) findViewById(R.id.ib_delete);
        tryAgainLayout = (LinearLayout) findViewById(R.id.layout_try_again);
        playerProgress = (ProgressBar) findViewById(R.id.progressBar_exoplayer);
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "Play My Video Screen");
        bundle.putString("full_text", "Play user's creation screen opened");
        if (getIntent().getExtras() != null)
            videoFilePath = getIntent().getStringExtra("videoFilePath");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Try again hides the error panel, shows the spinner and builds a fresh player in
                // place of the failed one.
                tryAgainLayout.setVisibility(View.GONE);
                playerProgress.setVisibility(View.VISIBLE);
                player.release();
                initPlayer();
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playback is paused while the confirmation dialog is shown; No only dismisses the
                // dialog.
                player.setPlayWhenReady(false);
                player.getPlaybackState();
                Dialog dialog = new Dialog(PlayVideoActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_delete_video);
                // The dialog can be closed only with its Yes or No buttons.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                DisplayMetrics metrics = new DisplayMetrics();
                // getRealMetrics includes the system bars, so the dialog covers the whole display
                // with the translucent black background.
                getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
                double height = metrics.heightPixels;
                double width = metrics.widthPixels;
                dialog.getWindow().setBackgroundDrawableResource(R.color.black_trans);
                dialog.getWindow().setLayout((int) (width * 1), (int) (height * 1));
                dialog.findViewById(R.id.tv_yes).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        // If the file is already gone, nothing is deleted or scanned, but the
                        // dialog still closes and the screen finishes.
                        File fdelete = new File(videoFilePath);
                        if (fdelete.exists()) {
                            if (fdelete.delete()) {
                                Log.e("-->", "file Deleted :" + fdelete);
                                scanMediaStore();
                            } else {
                                Log.e("-->", "file not Deleted :" + fdelete);
                            }
                        }

                        if (fdelete.exists()) {
                            if (fdelete.delete()) {
                                Log.e("-->", "file Deleted :" + fdelete);
                                scanMediaStore();
                            } else {
                                Log.e("-->", "file not Deleted :" + fdelete);
                            }
                        }

                        dialog.dismiss();
                        finish();
                    }
                });
                dialog.findViewById(R.id.tv_no).setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // The authority is the package name plus ".provider". Any failure, such as a
                    // null path or a file outside the provider's configured roots, is caught and
                    // only logged, and no share sheet opens.
                    Uri uri = FileProvider.getUriForFile(PlayVideoActivity.this, getPackageName() + ".provider", new File(videoFilePath).getAbsoluteFile());

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("video/mp4");
                    shareIntent.putExtra(Intent.EXTRA_TEXT, "Make your own video using https://play.google.com/store/apps/details?id="+getPackageName());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    // Lets the receiving app read the content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(shareIntent);

                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Requests a media scan of the deleted video's path and logs each scanned path and URI.
     */
    public void scanMediaStore() {
        Log.e("-->", " >= 14");
        // The null MIME type lets the scanner infer the type from the file extension; the callback
        // only logs the scanned path and its URI.
        MediaScannerConnection.scanFile(this, new String[]{videoFilePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            public void onScanCompleted(String path, Uri uri) {
                StringBuilder pathMessage = new StringBuilder();
                pathMessage.append("Scanned ");
                pathMessage.append(path);
                pathMessage.append(":");
                Log.e("ExternalStorage", pathMessage.toString());
                StringBuilder uriMessage = new StringBuilder();
                uriMessage.append("-> uri=");
                uriMessage.append(uri);
                Log.e("ExternalStorage", uriMessage.toString());
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses playback; the player stays prepared until onStop releases it.
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the player that onStart, which runs before onResume, has just built.
        player.setPlayWhenReady(true);
        player.getPlaybackState();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        player.release();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Covers a start in which onCreate did not set the path.
        if (videoFilePath==null)
            if (getIntent().getExtras() != null)
                videoFilePath = getIntent().getStringExtra("videoFilePath");
        initPlayer();
    }


    public void initPlayer() {
        // Each call builds a new track selector and player and attaches the player to the view,
        // replacing the reference in player; onStop and the try-again button release the earlier
        // one around these calls.
        TrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).build();
        playerView.setPlayer(player);
        player.prepare(new ProgressiveMediaSource.Factory(
                new DefaultDataSourceFactory(this, Util.getUserAgent(this, "MyVideoMakerApplication")),
                new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(Uri.parse(videoFilePath))));
        player.setPlayWhenReady(true);
        // REPEAT_MODE_ALL loops the single item without end.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        playerView.hideController();


        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Only the buffering state shows the spinner; the ready, ended and idle states
                // hide it.
                if (playbackState == Player.STATE_BUFFERING) {
                    playerProgress.setVisibility(View.VISIBLE);
                } else {
                    playerProgress.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Errors with no message are ignored. Only messages containing "Unable to connect"
                // show the try-again panel; other failures leave the screen unchanged.
                if (null == error || null == error.getMessage()) return;
                if (error.getMessage().contains("Unable to connect")) {
                    playerView.hideController();
                    tryAgainLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

            }

            @Override
            public void onSeekProcessed() {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Released here and rebuilt in onStart, so a screen that returns to the foreground gets a
        // fresh player.
        player.release();
    }
}
