/*
 * Shows the templates of one category in a two-column grid, with a horizontal strip of pages above
 * it. startCategory packs the page number, category id and category name into the intent, and
 * onCreate reads them back. onCreate stores the page and id on the view model and asks it to load
 * templates. The listener that receives template lists through onTemplateData is set before
 * loadTemplates is called, so it is in place for whatever the view model delivers. The page strip
 * is centred, snapped and scrolled to the starting page, and its adapter is told which page is
 * selected.
 */
package com.fentato.videobannerad.advideointromaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.helpers.SmoothLayoutManager;

import app.page.PageAdapter;
import app.core.CenteredItemDecoration;
import app.core.SnapPositionHelper;
import app.editor.CategoryViewModel;
import app.search.listeners.CategoryPageListener;
import app.search.listeners.CategoryScrollListener;
import app.adapter.ClickableAdapter;
import app.design.Template;
import app.search.listeners.CategoryItemClickListener;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import androidx.lifecycle.ViewModelProvider;

public class CategoryActivity extends AppCompatActivity {

    public Activity activity;
    public CategoryViewModel viewModel;
    public RecyclerView templateList;
    public RecyclerView sizeList;
    public TextView categoryTitleView;
    public SmoothLayoutManager sizeLayoutManager;
    public PageAdapter sizeAdapter;
    public SnapPositionHelper snapHelper;
    public TextView toolbarTitle;
    public ImageView backButton;
    public LottieAnimationView noResultsAnimation;
    public LinearLayout noResultsLayout;

    /**
     * Opens this screen; the extra keys must match the ones onCreate reads. "key_size" carries the
     * page, which onCreate treats as 1-based, so page 3 selects strip position 2.
     */
    public static void startCategory(Activity activity, int page, long categoryId, String category) {
        Intent intent = new Intent(activity, CategoryActivity.class);
        intent.putExtra("key_size", page);
        intent.putExtra("key_category", categoryId);
        intent.putExtra("key_category_name", category);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The view model comes from the application-level factory and is scoped to this activity;
        // page, categoryId and the listener are kept on it.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(CategoryViewModel.class);
        activity = this;
        sizeList = findViewById(R.id.sizeList);
        templateList = findViewById(R.id.templateList);
        categoryTitleView = findViewById(R.id.categoryTitle);
        toolbarTitle = (TextView) findViewById(R.id.toolbar);
        // Cleared first so the toolbar stays blank when no category name was passed.
        toolbarTitle.setText("");
        backButton = (ImageView) findViewById(R.id.dBack);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View v) {
                onBackPressed();
            }
        });
        noResultsLayout = (LinearLayout) findViewById(R.id.noResults);
        noResultsAnimation = (LottieAnimationView) findViewById(R.id.nothingfound_anim);
        // Receives each template list. A null list and an empty list are handled the same way:
        // both give an empty adapter and the no-results view.
        viewModel.listener = new CategoryViewModel.CategoryListener() {
            public void onTemplateData(List<Template> templates) {
                boolean empty = templates == null || templates.size() == 0;
                // The grid shows the templates; a tap opens the editor on the template's scene.
                ClickableAdapter adapter = new ClickableAdapter(activity, empty ? new ArrayList<Template>() : templates);
                adapter.clickListener = new CategoryItemClickListener(CategoryActivity.this);
                // a new grid manager each time, so the new items are laid from the top
                templateList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                templateList.setAdapter(adapter);
                // An empty result hides the grid, shows the panel and starts the Lottie animation;
                // a non-empty one cancels the animation before hiding it.
                if (empty) {
                    templateList.setVisibility(View.GONE);
                    noResultsLayout.setVisibility(View.VISIBLE);
                    noResultsAnimation.setVisibility(View.VISIBLE);
                    noResultsAnimation.playAnimation();
                } else {
                    noResultsAnimation.setVisibility(View.GONE);
                    noResultsAnimation.cancelAnimation();
                    templateList.setVisibility(View.VISIBLE);
                    noResultsLayout.setVisibility(View.GONE);
                }
            }
        };
        // Without this extra the page keeps the view model's current value, and that value still
        // decides the strip's start position below.
        if (getIntent().hasExtra("key_size")) {
            viewModel.page = getIntent().getIntExtra("key_size", 0);
        }
        if (getIntent().hasExtra("key_category_name")) {
            toolbarTitle.setText(getIntent().getStringExtra("key_category_name"));
        }
        // The category id is required: without it the activity finishes and loads nothing.
        // finish() does not return, so the page strip below is still built.
        if (getIntent().hasExtra("key_category")) {
            viewModel.categoryId = getIntent().getLongExtra("key_category", 0);
            viewModel.loadTemplates(viewModel.categoryId);
        } else {
            finish();
        }
        // Copied into a final local so the posted Runnable can use it.
        final int page = viewModel.page;
        sizeAdapter = new PageAdapter(this);
        sizeAdapter.listener = new CategoryPageListener(this);
        sizeList.setAdapter(sizeAdapter);
        SmoothLayoutManager layoutManager = new SmoothLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL, false);
        // scrollSpeed is static, so this value applies to every SmoothLayoutManager, not only this
        // one.
        SmoothLayoutManager.scrollSpeed = 200;
        sizeLayoutManager = layoutManager;
        sizeList.setLayoutManager(layoutManager);
        sizeList.addItemDecoration(new CenteredItemDecoration(this));
        snapHelper = new SnapPositionHelper();
        snapHelper.attachToRecyclerView(sizeList);
        sizeList.addOnScrollListener(new CategoryScrollListener(this));
        // pages are 1-based, list positions 0-based; the scroll waits for the first layout, where
        // CenteredItemDecoration sets the strip's padding
        sizeList.post(new Runnable() {
            @Override
            public void run() {
                sizeList.scrollToPosition(page - 1);
            }
        });
        // The adapter's selection is set at once, while the scroll waits for layout; for example,
        // page 1 selects position 0.
        sizeAdapter.select(page - 1);

    }
}
