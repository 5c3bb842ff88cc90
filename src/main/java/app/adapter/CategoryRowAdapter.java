/*
 * Binds each TemplateCategory to a CategoryRow whose horizontal list gets a new TemplateAdapter
 * built with pageIndex. Rows bound at positions inside rowLists and rows are recorded there, so
 * those arrays map a category position to its on-screen list. While the arrays keep their initial
 * length of zero, nothing is recorded.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentato.videobannerad.advideointromaker.R;

import app.design.TemplateCategory;
import app.template.TemplateListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard's rows adapter: one row per category, showing its templates through a
 * TemplateAdapter for the size at pageIndex. Template taps reach owner, the dashboard's listener.
 */
public class CategoryRowAdapter extends RecyclerView.Adapter<CategoryRow> {
    public interface Listener {
        TemplateListFragment getFragment();
    }

    public final Context context;
    public final Listener owner;
    public List<TemplateCategory> categories = new ArrayList<>();
    /**
     * Size index passed to each TemplateAdapter made in onBindViewHolder; a change reaches only
     * rows bound afterwards, since existing adapters keep the value they were built with.
     */
    public int pageIndex;
    public RecyclerView[] rowLists = new RecyclerView[0];
    public CategoryRow[] rows = new CategoryRow[0];

    public CategoryRowAdapter(Context context, Listener owner) {
        this.context = context;
        this.owner = owner;
    }

    @Override
    public CategoryRow onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryRow row = new CategoryRow(LayoutInflater.from(context).inflate(R.layout.item_category_row, parent, false));
        // Set once per holder, because holders are reused for other categories.
        row.templateList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        return row;
    }

    @Override
    public void onBindViewHolder(CategoryRow row, int position) {
        TemplateCategory category = categories.get(position);
        row.name.setText(category.name);
        // A new adapter on every bind, so a recycled row never shows the previous category's
        // templates.
        TemplateAdapter adapter = new TemplateAdapter(context, category.templates, pageIndex);
        adapter.listener = new TemplateListenerWrapper(this);
        row.templateList.setAdapter(adapter);
        // Positions at or past the arrays' length are skipped instead of throwing
        // ArrayIndexOutOfBoundsException.
        if (position < rowLists.length) {
            rowLists[position] = row.templateList;
            rows[position] = row;
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
