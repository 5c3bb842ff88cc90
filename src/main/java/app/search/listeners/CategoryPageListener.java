/*
 * When a page tab is picked, scrolls the size list to it, marks it selected in the size adapter
 * and reloads the category's templates for that page.
 */
package app.search.listeners;

import android.view.View;

import com.fentato.videobannerad.advideointromaker.activity.CategoryActivity;

import app.page.PageAdapter;

public class CategoryPageListener implements PageAdapter.OnPositionSelectedListener
{
    public final CategoryActivity activity;

    public CategoryPageListener(CategoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(View v, int position)
    {
        this.activity.sizeList.smoothScrollToPosition(position);

        this.activity.sizeAdapter.selectedPosition = position;
        this.activity.sizeAdapter.notifyDataSetChanged();

        // Pages are 1-based and positions 0-based, so position 0 loads page 1.
        // CategoryScrollListener compares against this same value to skip reloading a page already
        // shown.
        this.activity.viewModel.page = position + 1;

        this.activity.viewModel.loadTemplates(activity.viewModel.categoryId);
    }
}
