/*
 * Selects the page the size list snaps to. When scrolling becomes idle, it asks the fragment's
 * center snap helper for the snapped view, marks that position selected and loads the dashboard
 * for page position plus one.
 */
package app.template;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TemplateScrollListener extends RecyclerView.OnScrollListener {

    public final TemplateListFragment fragment;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        View snapView = fragment.snapHelper.findSnapView(fragment.sizeLayoutManager);
        // With no snap view there is nothing to select, and the current page is kept.
        if (snapView != null) {
            int position = fragment.sizeLayoutManager.getPosition(snapView);
            fragment.sizeAdapter.select(position);
            fragment.viewModel.page = position + 1;
            fragment.viewModel.loadDashboard(false);
        }
    }

    public TemplateScrollListener(TemplateListFragment templateListFragment) {
        this.fragment = templateListFragment;
    }
}
