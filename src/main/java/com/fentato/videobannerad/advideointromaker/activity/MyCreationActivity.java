/*
 * Lists the user's saved videos from the public Pictures directory in a two-column grid, newest
 * first, with a banner ad and an empty-state prompt. onResume rebuilds the list every time the
 * screen comes to the foreground. It reads each .mp4 or .3gp file's height and width with a
 * MediaMetadataRetriever, wraps them in LabeledItem entries and hands them to a new
 * CreationAdapter. When no video is found, the spinner is hidden and the start-creating prompt is
 * shown; its button opens MainActivity and closes this screen. Back always leads to StartActivity.
 */
package com.fentato.videobannerad.advideointromaker.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fentato.videobannerad.advideointromaker.R;

import app.adapter.CreationAdapter;
import app.editor.LabeledItem;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.search.listeners.MyCreationAdListener;
import app.render.NewestFirstComparator;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MyCreationActivity extends AppCompatActivity implements CreationAdapter.CreationListener
{
    public TextView startCreatingButton;
    public CreationAdapter videoAdapter;
    /**
     * Cleared and refilled on every onResume; the adapter is built on this same list object.
     */
    public ArrayList<LabeledItem> videoItems = new ArrayList<>();
    public StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    public MediaMetadataRetriever retriever;
    public ImageView backButton;
    public RecyclerView videoList;
    public ProgressBar progressBar;
    public LinearLayout emptyStateLayout;
    public SwipeRefreshLayout swipeRefresh;
    public FrameLayout adContainer;
    public AdView bannerAdView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        backButton = (ImageView) findViewById(R.id.ib_back);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_video_list);
        startCreatingButton = (TextView) findViewById(R.id.btn_start_creating);
        emptyStateLayout = (LinearLayout) findViewById(R.id.layout_start_creating);
        progressBar = (ProgressBar) findViewById(R.id.progress_video_list);
        videoList = (RecyclerView) findViewById(R.id.rv_video_list);
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", "My Videos Screen");
        bundle.putString("full_text", "User's creations list screen opened");
        // Pull-to-refresh is turned off, so the list refreshes only through onResume.
        swipeRefresh.setEnabled(false);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });
        startCreatingButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(MyCreationActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        adContainer.post(new Runnable() {
            public void run() {
                MyCreationActivity.loadBannerAd(MyCreationActivity.this);
            }
        });
    }

    /**
     * Sizes the banner the same way as MainActivity's: the container width, or the screen width
     * before layout, divided by density to get dp. The listener is a MyCreationAdListener tied to
     * this activity.
     */
    public static void loadBannerAd(MyCreationActivity myCreationActivity) {
        myCreationActivity.bannerAdView = new AdView(myCreationActivity);
        myCreationActivity.bannerAdView.setAdUnitId(myCreationActivity.getString(R.string.admob_banner_ads));
        myCreationActivity.adContainer.removeAllViews();
        myCreationActivity.adContainer.addView(myCreationActivity.bannerAdView);
        Display defaultDisplay = myCreationActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float width = (float) myCreationActivity.adContainer.getWidth();
        if (width == 0.0f) {
            width = (float) displayMetrics.widthPixels;
        }
        // banner size is requested for the container width in dp
        myCreationActivity.bannerAdView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(myCreationActivity,
                (int) (width / density)));
        myCreationActivity.bannerAdView.loadAd(new AdRequest.Builder().build());
        myCreationActivity.bannerAdView.setAdListener(new MyCreationAdListener(myCreationActivity));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back goes to StartActivity rather than to whatever launched this screen, and this
        // activity is closed.
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.videoItems.clear();
        // The directory is created when missing. listFiles can still return null, so the result is
        // checked before sorting and before the loop.
        File file = new File(getSavePath());
        if (!file.exists()) {
            file.mkdirs();
        }
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            Arrays.sort(listFiles, NewestFirstComparator.NEWEST_FIRST);
        }
        if (listFiles != null && listFiles.length > 0) {
            // One retriever reads every file, and is released after the loop.
            this.retriever = new MediaMetadataRetriever();
            // Files other than .mp4 or .3gp are skipped. If a file's metadata cannot be read, or
            // its height or width is missing so the parse throws, the error is logged, the file is
            // left out and the loop moves on.
            for (File videoFile : listFiles) {
                if (videoFile != null && videoFile.getAbsolutePath() != null && !videoFile.getAbsolutePath().isEmpty()) {
                    try {
                        if (videoFile.getName().endsWith(".mp4") || videoFile.getName().endsWith(".3gp")) {
                            this.retriever.setDataSource(videoFile.getAbsolutePath());
                            String heightValue = this.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                            String widthValue = this.retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                            this.videoItems.add(new LabeledItem(videoFile.getName(), videoFile.getAbsolutePath(), Integer.parseInt(heightValue), Integer.valueOf(widthValue).intValue()));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            if (this.retriever != null) {
                try {
                    this.retriever.release();
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // When videos were found, a fresh layout manager and adapter replace any earlier ones, and
        // the method returns before the empty-state code.
        if (this.videoItems.size() > 0) {
            this.mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            this.videoList.setLayoutManager(this.mStaggeredGridLayoutManager);
            this.videoAdapter = new CreationAdapter(this.videoItems, this, this);
            this.videoList.setAdapter(this.videoAdapter);
            this.progressBar.setVisibility(View.GONE);
            return;
        }
        // The adapter still holds the cleared list: redraw it empty, and stop the spinner.
        if (this.videoAdapter != null) {
            this.videoAdapter.notifyDataSetChanged();
        }
        this.progressBar.setVisibility(View.GONE);
        this.emptyStateLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Returns the public Pictures directory with a trailing separator, creating it with a single
     * mkdir when it is absent.
     */
    public final String getSavePath() {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath());
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath() + File.separator;
    }
}
