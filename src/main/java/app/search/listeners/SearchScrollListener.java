package app.search.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentato.videobannerad.advideointromaker.activity.SearchActivity;

/**
 * Keeps the selected page in step with the item the size list snapped to.
 */
public class SearchScrollListener extends RecyclerView.OnScrollListener
{
    public final SearchActivity activity;

    public SearchScrollListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        // Select the page whose item the snap helper settled on.
        View snapView = this.activity.snapHelper.findSnapView(
                this.activity.sizeLayoutManager
        );

        // Only once the list is idle; null means nothing is snapped. Else selection and page stay
        // unchanged.
        if(newState == RecyclerView.SCROLL_STATE_IDLE && snapView != null)
        {
            int position = this.activity.sizeLayoutManager.getPosition(snapView);
            // The snap helper's last small move ends idle again: a page already shown is not
            // loaded again.
            if(this.activity.viewModel.page == position + 1)
            {
                return;
            }

            this.activity.sizeAdapter.select(position);

            // Pages are 1-based: position 2 reruns the current query for page 3.
            this.activity.viewModel.page = position + 1;

            this.activity.viewModel.search(
                    this.activity.viewModel.query
            );
        }
    }
}
