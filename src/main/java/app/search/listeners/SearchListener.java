/*
 * Keeps a reference to the search screen as a category click listener; it overrides none of the
 * interface's methods.
 */
package app.search.listeners;

import app.adapter.CategoryAdapter;

import com.fentato.videobannerad.advideointromaker.activity.SearchActivity;

public class SearchListener implements CategoryAdapter.OnCategoryClickListener
{
    public final SearchActivity activity;

    public SearchListener(SearchActivity activity)
    {
        this.activity = activity;
    }
}
