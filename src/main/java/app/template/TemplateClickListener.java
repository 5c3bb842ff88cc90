/*
 * Reacts to a tap on a page in the size list. It ignores positions outside the adapter and the
 * page already shown; otherwise it scrolls to the tapped page, marks it selected and reloads the
 * dashboard for it.
 */
package app.template;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.page.PageAdapter;

public class TemplateClickListener implements PageAdapter.OnPositionSelectedListener {
    public final RecyclerView recyclerView;
    public final TemplateListFragment fragment;

    @Override
    public void onPositionSelected(View view, int page) {
        // The view model counts pages from 1 while positions start at 0, so tapping position 2 is
        // compared against page 3 and then stores page 3.
        if (page < 0 || page >= fragment.sizeAdapter.pages.length || page == fragment.viewModel.page - 1)
            return;
        recyclerView.smoothScrollToPosition(page);
        PageAdapter pageAdapter = fragment.sizeAdapter;
        pageAdapter.selectedPosition = page;
        pageAdapter.notifyDataSetChanged();
        fragment.viewModel.page = page + 1;
        fragment.viewModel.loadDashboard(false);
    }

    public TemplateClickListener(TemplateListFragment fragment, RecyclerView recyclerView) {
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }
}
