/*
 * Opens the editor for a template tapped in the search results, using the search screen's host
 * activity and the id of the template's first scene.
 */
package app.search.listeners;

import android.view.View;

import app.adapter.ClickableAdapter;
import app.design.Template;

import com.fentato.videobannerad.advideointromaker.activity.EditActivity;
import com.fentato.videobannerad.advideointromaker.activity.SearchActivity;

public class SearchItemClickListener implements ClickableAdapter.OnTemplateClickListener
{
    public final SearchActivity activity;

    public SearchItemClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTemplateClick(View v, int position, Template template)
    {
        // Position and view are ignored; the design is identified only by the first scene's id.
        EditActivity.openDesign(
                this.activity.hostActivity,
                template.getFirstScene().id
        );
    }
}
