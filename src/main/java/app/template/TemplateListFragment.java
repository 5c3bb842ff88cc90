/*
 * Builds the template dashboard screen: a horizontal, center-snapping list of sizes (pages) above
 * a vertical list of category rows, with a search card and pull-to-refresh. A view model scoped to
 * the fragment loads the dashboard data. Selecting a page by tap or by snapping sets the view
 * model's 1-based page and reloads it, and the dashboard callback then refills the category
 * adapter for that page. Loading callbacks show or hide the progress overlay and the refresh
 * spinner, while vertical scrolling moves each category row sideways.
 */
package app.template;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.CategoryRowAdapter;
import app.adapter.CategoryRow;
import app.callback.LoadingListener;
import app.callback.ResponseCallback;
import app.core.CenteredItemDecoration;
import app.editor.DashboardViewModel;
import app.page.PageAdapter;

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;

import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.activity.EditActivity;
import com.fentato.videobannerad.advideointromaker.activity.SearchActivity;
import com.fentato.videobannerad.advideointromaker.helpers.SmoothLayoutManager;

import java.util.List;

import androidx.lifecycle.ViewModelProvider;

public class TemplateListFragment extends Fragment {
    /**
     * Created in onCreateView; this fragment's callbacks and the helper listener classes read and
     * write its page field, which counts from 1.
     */
    public DashboardViewModel viewModel;
    // sizes (pages)
    public PageAdapter sizeAdapter;
    /**
     * Kept as a field so TemplateScrollListener can locate the snapped page through the same
     * layout manager the snap helper uses.
     */
    public SmoothLayoutManager sizeLayoutManager;
    public RecyclerView categoryRecycler;
    /**
     * TemplateScrollListener asks this helper for the snapped view once the size list stops
     * scrolling.
     */
    public GravitySnapHelper snapHelper;
    public CardView searchCard;
    public FrameLayout progressLayout;
    public SwipeRefreshLayout refreshLayout;
    public CategoryRowAdapter categoryAdapter;
    /**
     * Vertical scroll offset of the category list at the last sideways step, used to work out how
     * far the rows move next.
     */
    public int lastScrollY = 0;
    public Context context;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_templates, container, false);
        // Without a host activity there is no Application for the view-model factory, so the
        // inflated layout is discarded and no view is returned.
        if (getActivity() == null) {
            return null;
        }
        // The view model is keyed to this fragment, and the AndroidViewModelFactory passes the
        // Application to DashboardViewModel.
        viewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())).get(DashboardViewModel.class);
        // size (pages)
        RecyclerView sizeRecycler = (RecyclerView) root.findViewById(R.id.sizeList);
        PageAdapter adapter = new PageAdapter(getActivity());
        sizeAdapter = adapter;
        PageAdapter adapter2 = sizeAdapter;
        // The click listener is given the recycler itself so it can scroll to a tapped page.
        adapter2.listener = new TemplateClickListener(this, sizeRecycler);
        sizeRecycler.setAdapter(adapter2);
        SmoothLayoutManager sizeLayoutManager = new SmoothLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.sizeLayoutManager = sizeLayoutManager;
        sizeRecycler.setLayoutManager(sizeLayoutManager);
        sizeRecycler.addItemDecoration(new CenteredItemDecoration(getActivity()));
        GravitySnapHelper helper = new GravitySnapHelper(Gravity.CENTER);
        snapHelper = helper;
        helper.attachToRecyclerView(sizeRecycler);
        // When the size list comes to rest, this listener turns the snapped item into the selected
        // page and reloads.
        sizeRecycler.addOnScrollListener(new TemplateScrollListener(this));
        // scroll the size list back to its first page
        GravitySnapHelper currentHelper = snapHelper;
        if (currentHelper == null) {
            throw null;
        }
        if (sizeRecycler.getLayoutManager() != null) {
            // The scroller comes from the snap helper so the initial scroll to position 0 follows
            // its snapping; if it returns null, the initial scroll is skipped.
            RecyclerView.SmoothScroller scroller = currentHelper.createScroller(sizeRecycler.getLayoutManager());
            if (scroller != null) {
                scroller.setTargetPosition(0);
                sizeRecycler.getLayoutManager().startSmoothScroll(scroller);
            }
        }

        context = getContext();
        categoryRecycler = (RecyclerView) root.findViewById(R.id.categoryList);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // Gives the category adapter a way to reach this fragment.
        CategoryRowAdapter.Listener listener = new CategoryRowAdapter.Listener() {
            @Override
            public TemplateListFragment getFragment() {
                return TemplateListFragment.this;
            }
        };
        categoryAdapter = new CategoryRowAdapter(context, listener);
        categoryRecycler.setAdapter(categoryAdapter);

        viewModel.dashboardListener = new ResponseCallback() {
            @Override
            public void onResponse(Object obj) {
                List categories = (List) obj;
                // The refresh spinner is stopped before the activity check, so it stops even when
                // the update itself is skipped.
                refreshLayout.setRefreshing(false);
                TemplateListFragment fragment = TemplateListFragment.this;
                if (fragment.getActivity() == null) {
                    return;
                }
                CategoryRowAdapter rowAdapter = fragment.categoryAdapter;
                // pageIndex counts from 0, so view-model page 1 gives index 0.
                int pageIndex = fragment.viewModel.page - 1;
                rowAdapter.categories = categories;
                rowAdapter.pageIndex = pageIndex;
                // Fresh arrays sized to the new category count drop references to the rows of the
                // previous page; the sideways scrolling below skips slots that are still null.
                rowAdapter.rowLists = new RecyclerView[categories.size()];
                rowAdapter.rows = new CategoryRow[rowAdapter.categories.size()];
                rowAdapter.notifyDataSetChanged();
            }
        };

        searchCard = (CardView) root.findViewById(R.id.searchCard);
        searchCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current 1-based page and the search card view to the search screen.
                SearchActivity.launchWithTransition(getActivity(), viewModel.page, searchCard);
            }
        });

        progressLayout = (FrameLayout) root.findViewById(R.id.progress);
        refreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipeContainer);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull gesture requests a refreshing load (true), while page changes pass false.
                viewModel.loadDashboard(true);
            }
        });

        // Drives the progress overlay and the swipe spinner from the view model's loading events.
        viewModel.listener = new LoadingListener() {
            @Override
            public void onLoadingStarted(boolean refresh) {
                progressLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFinished() {
                progressLayout.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onRefreshStarted() {
                refreshLayout.setRefreshing(true);
            }
        };

        categoryRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // This is the total scroll offset from the top of the list, not the per-event
                // delta dy.
                int y = recyclerView.computeVerticalScrollOffset();
                // Rows stop moving sideways once the list is more than 700 scroll units down, and
                // an unchanged offset leaves nothing to move.
                if (lastScrollY == y || y > 700) {
                    return;
                }
                // move each category row sideways by a quarter of the vertical scroll
                for (int row = 0; row < categoryAdapter.getItemCount(); row++) {
                    CategoryRowAdapter rowAdapter = categoryAdapter;
                    // Integer division truncates toward zero: scrolling from 0 to 30 moves each
                    // row by 7, and 30 back to 0 moves it by -7. Steps smaller than 4 give 0.
                    int offset = (y - lastScrollY) / 4;
                    RecyclerView[] rowLists = rowAdapter.rowLists;
                    // rowLists may be shorter than the item count or hold null slots, so both
                    // cases are checked before scrolling.
                    if (row < rowLists.length && row >= 0 && rowLists[row] != null) {
                        rowLists[row].scrollBy(offset, 0);
                    }
                }
                // Updated even when the offset was rounded to 0, so the truncated remainder is
                // dropped rather than carried into the next step.
                lastScrollY = y;
            }
        });

        return root;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void openEditor(long sceneId) {
        Log.v("design", "id:" + sceneId);
        // ShareMenuListener's first option passes the template's first scene id here.
        EditActivity.openDesign(getContext(), sceneId);
    }
}
