/*
 * When a page tab is picked on the search screen, scrolls the size list to it, marks it selected
 * and reruns the current query for that page.
 */
package app.search.listeners;

import android.view.View;

import com.fentato.videobannerad.advideointromaker.activity.SearchActivity;

import app.page.PageAdapter;

public class SearchPageListener implements PageAdapter.OnPositionSelectedListener
{
    public final SearchActivity activity;

    public SearchPageListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(View v, int position)
    {
        this.activity.sizeList.smoothScrollToPosition(position);
        this.activity.sizeAdapter.selectedPosition = position;
        this.activity.sizeAdapter.notifyDataSetChanged();

        // Page numbers are 1-based, so position 2 sets page 3. SearchScrollListener checks this
        // value to avoid repeating the search.
        this.activity.viewModel.page = position + 1;
        this.activity.viewModel.search(
                this.activity.viewModel.query
        );
    }
}
