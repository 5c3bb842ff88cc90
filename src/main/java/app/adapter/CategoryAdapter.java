/*
 * Shows a list of category names and, when a row is tapped, opens the category screen for that
 * row. The tap handler casts the click listener to SearchListener and reads the search screen from
 * it. From that screen it passes the host activity, the current page held by its view model, and
 * the category's id and name to CategoryActivity.startCategory. Nothing happens on a tap until a
 * listener is assigned.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.design.TemplateCategory;
import app.search.listeners.SearchListener;

import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.activity.CategoryActivity;
import com.fentato.videobannerad.advideointromaker.activity.SearchActivity;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {

    public LayoutInflater inflater;
    public List<TemplateCategory> categories;
    /**
     * Clicks are ignored while this is null; once set, it has to be a SearchListener, because the
     * row click handler casts it to reach the search screen.
     */
    public OnCategoryClickListener listener;

    public CategoryAdapter(Context context, List<TemplateCategory> categories) {
        inflater = LayoutInflater.from(context);
        this.categories = categories;

        context.getResources().getIntArray(R.array.category_colors);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(inflater.inflate(R.layout.item_category,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
        // Positions map straight onto the categories list, since this list has no header row.
        viewHolder.nameView.setText(categories.get(position).name);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public TextView nameView;
        public LinearLayout mainLayout;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.name);
            mainLayout = itemView.findViewById(R.id.dMainLayout);
            // Only the inner main layout takes clicks, so taps on the item outside that layout
            // open nothing.
            mainLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                int position = getAdapterPosition();
                TemplateCategory category = categories.get(position);
                //open the category screen from the search screen
                SearchActivity searchActivity = ((SearchListener) listener).activity;
                // The page comes from the search screen's view model, so the category screen
                // starts with the same page value the search screen currently holds.
                CategoryActivity.startCategory(searchActivity.hostActivity, searchActivity.viewModel.page,
                        category.id, category.name);
            }
        }
    }



    /**
     * Declares no methods; the row click handler reaches its behaviour by casting the listener to
     * SearchListener instead.
     */
    public interface OnCategoryClickListener {
    }
}
