/*
 * Searches templates: a text query goes to SearchViewModel, and the listener callback switches the
 * screen between three views: a two-column staggered grid of matching templates, a no-results
 * animation, and a two-column grid of categories. A horizontal list of page sizes sits above the
 * results. Its starting selection comes from the "key_size" extra that launchWithTransition puts
 * on the intent, which is stored in the view model's page. The view model comes from
 * ViewModelProvider, so its page and already-loaded categories outlive a recreated activity, which
 * is why onCreate replays any categories it already holds.
 */
package com.fentato.videobannerad.advideointromaker.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.adapter.CategoryAdapter;
import app.adapter.ClickableAdapter;
import app.core.CenteredItemDecoration;
import app.core.SnapPositionHelper;
import app.design.Template;
import app.design.TemplateCategory;
import app.editor.SearchViewModel;
import app.search.listeners.SearchListener;
import app.search.listeners.SearchItemClickListener;
import app.search.listeners.SearchPageListener;
import app.search.listeners.SearchScrollListener;

import com.airbnb.lottie.LottieAnimationView;
import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.helpers.SmoothLayoutManager;

import androidx.core.app.ActivityCompat;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.page.PageAdapter;

public class SearchActivity extends AppCompatActivity {
    public SmoothLayoutManager sizeLayoutManager;
    public Activity hostActivity;
    public ImageView backButton, searchButton;
    public PageAdapter sizeAdapter;
    public RecyclerView sizeList;
    public RecyclerView templateList;
    public TextView categoryTitle;
    public RecyclerView categoriesList;
    public SnapPositionHelper snapHelper;
    public EditText searchInput;
    public LinearLayout noResultsLayout;
    public LottieAnimationView nothingFoundAnimation;
    public SearchViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(SearchViewModel.class);
        // Only an explicit extra overrides page; without it, page keeps whatever value
        // SearchViewModel already holds.
        if(getIntent().hasExtra("key_size"))
            viewModel.page = getIntent().getIntExtra("key_size", 0);

        hostActivity = this;
        sizeList = (RecyclerView)findViewById(R.id.sizeList);
        templateList = (RecyclerView)findViewById(R.id.templateList);
        categoriesList = (RecyclerView)findViewById(R.id.categoriesList);
        categoryTitle = (TextView)findViewById(R.id.categoryTitle);
        searchInput = (EditText)findViewById(R.id.search);
        noResultsLayout = (LinearLayout)findViewById(R.id.noResults);
        nothingFoundAnimation = (LottieAnimationView)findViewById(R.id.nothingfound_anim);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ActivityCompat.finishAfterTransition(SearchActivity.this);
            }
        });

        searchButton = (ImageView) findViewById(R.id.searchBtn);
        searchButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The query is passed exactly as typed, untrimmed, and results come back later
                // through viewModel.listener rather than as a return value.
                viewModel.search(searchInput.getText().toString());
            }
        });

        // Shows either the matching templates or, without a result list, the categories
        viewModel.listener = new SearchViewModel.SearchListener() {
            @Override
            public void onResults(List<Template> templates, List<TemplateCategory> categories) {
                if(templates != null) {
                    // An empty list still gets a fresh adapter below, so earlier results are
                    // cleared while the no-results animation plays.
                    if(templates.size() == 0) {
                        noResultsLayout.setVisibility(View.VISIBLE);
                        nothingFoundAnimation.playAnimation();
                    } else {
                        noResultsLayout.setVisibility(View.GONE);
                    }

                    // Every result delivery builds a new adapter and layout manager, replacing the
                    // previous ones rather than updating them.
                    ClickableAdapter adapter = new ClickableAdapter(hostActivity, templates);
                    adapter.clickListener = new SearchItemClickListener(SearchActivity.this);
                    templateList.setAdapter(adapter);

                    // Two vertical columns; GAP_HANDLING_NONE stops the staggered layout from
                    // moving items between columns to fill gaps after scrolling.
                    StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    templateList.setLayoutManager(layoutManager);
                    templateList.setVisibility(View.VISIBLE);
                    // The size strip is shown only in this branch, so it appears with template
                    // results and is hidden whenever the category grid is shown.
                    sizeList.setVisibility(View.VISIBLE);
                    categoriesList.setVisibility(View.GONE);
                    categoryTitle.setVisibility(View.GONE);
                } else if(categories != null) {
                    // Category taps are routed to SearchListener, which is handed this activity.
                    CategoryAdapter adapter = new CategoryAdapter(hostActivity, categories);
                    adapter.listener = new SearchListener(SearchActivity.this);
                    categoriesList.setAdapter(adapter);
                    categoriesList.setLayoutManager(new GridLayoutManager(hostActivity, 2));
                    templateList.setVisibility(View.GONE);
                    sizeList.setVisibility(View.GONE);
                    categoriesList.setVisibility(View.VISIBLE);
                    noResultsLayout.setVisibility(View.GONE);
                    categoryTitle.setVisibility(View.VISIBLE);
                }
            }
        };
        // The categories may have come before the listener was set: show them now.
        if (viewModel.results != null) {
            viewModel.listener.onResults(null, viewModel.results);
        }

        int size = viewModel.page;

        // Page taps are routed to SearchPageListener, which is handed this activity.
        sizeAdapter = new PageAdapter(hostActivity);
        sizeAdapter.listener = new SearchPageListener(this);
        sizeList.setAdapter(sizeAdapter);
        sizeLayoutManager = new SmoothLayoutManager(hostActivity, LinearLayoutManager.HORIZONTAL, false);

        // scrollSpeed is static, so this value applies to every SmoothLayoutManager in the app,
        // not only to sizeList's.
        SmoothLayoutManager.scrollSpeed = 200;
        sizeList.setLayoutManager(sizeLayoutManager);
        sizeList.addItemDecoration(new CenteredItemDecoration(hostActivity));

        snapHelper = new SnapPositionHelper();
        snapHelper.attachToRecyclerView(sizeList);
        sizeList.addOnScrollListener(new SearchScrollListener(this));

        // viewModel.page is treated as 1-based here, so a page of 3 scrolls to and selects adapter
        // position 2. Scrolling and selecting use the same shifted index, so the visible item and
        // the highlighted one stay in step.
        // The scroll waits for the first layout, where CenteredItemDecoration sets the padding.
        final int selectedSize = size - 1;
        sizeList.post(new Runnable() {
            @Override
            public void run() {
                sizeList.scrollToPosition(selectedSize);
            }
        });
        // select runs at once, before the posted scroll, so the selection is already in place when
        // sizeList first lays out its items.
        sizeAdapter.select(selectedSize);

    }

    /**
     * Opens this screen with a shared-element transition from view; the target layout needs a view
     * whose transitionName is "searchCard" for the animation to match. pageIndex becomes the
     * "key_size" extra, which onCreate copies into viewModel.page and then selects at pageIndex -
     * 1.
     */
    public static void launchWithTransition(Activity hostActivity, int pageIndex, View view) {
        ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(hostActivity, view, "searchCard");
        Intent intent = new Intent(hostActivity, SearchActivity.class);
        intent.putExtra("key_size", pageIndex);
        hostActivity.startActivity(intent, options.toBundle());
    }

}
