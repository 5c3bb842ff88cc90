package app.search.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fentato.videobannerad.advideointromaker.activity.CategoryActivity;

/**
 * Keeps the selected page in step with the item the list snapped to.
 */
public class CategoryScrollListener extends RecyclerView.OnScrollListener
{
    public final CategoryActivity activity;

    public CategoryScrollListener(CategoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState)
    {
        // Select the page whose item the snap helper settled on.
        View snapView = activity.snapHelper.findSnapView(activity.sizeLayoutManager);

        // Only once the list is idle; null means nothing is snapped. Else selection and page stay
        // unchanged.
        if(newState == RecyclerView.SCROLL_STATE_IDLE && snapView != null)
        {
            int position = activity.sizeLayoutManager.getPosition(snapView);
            // The snap helper's last small move ends idle again: a page already shown is not
            // loaded again.
            if(activity.viewModel.page == position + 1)
            {
                return;
            }

            activity.sizeAdapter.select(position);

            // Pages are 1-based: position 2 loads page 3.
            activity.viewModel.page = position + 1;

            activity.viewModel.loadTemplates(activity.viewModel.categoryId);
        }
    }
}
