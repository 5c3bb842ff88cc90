/*
 * Opens the editor for a template tapped in the category screen's list, using the id of the
 * template's first scene.
 */
package app.search.listeners;

import android.view.View;

import app.adapter.ClickableAdapter;
import app.design.Template;

import com.fentato.videobannerad.advideointromaker.activity.CategoryActivity;
import com.fentato.videobannerad.advideointromaker.activity.EditActivity;

public class CategoryItemClickListener implements ClickableAdapter.OnTemplateClickListener
{
    public final CategoryActivity activity;

    public CategoryItemClickListener(CategoryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onTemplateClick(View v, int position, Template template)
    {
        // The host comes from the activity's activity field, not the CategoryActivity itself. The
        // tapped view and position are not passed on.
        EditActivity.openDesign(activity.activity, template.getFirstScene().id);
    }
}
