/*
 * Lists the size presets from R.array.design_sizes as text items, colouring the one at
 * selectedPosition differently. select moves the highlight and rebinds every item. A tap only
 * reports its position, so the listener decides whether to call select.
 */
package app.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fentato.videobannerad.advideointromaker.R;

/**
 * The size strip: one item per size preset (R.array.design_sizes), the selected one highlighted.
 * A tap reports its position to the listener; positions are 0-based, pages 1-based.
 */
public class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageHolder> {
    public interface OnPositionSelectedListener {
        void onPositionSelected(View view, int position);
    }

    public OnPositionSelectedListener listener;
    /**
     * Starts at 0, so the first preset is highlighted until select is called.
     */
    public int selectedPosition;
    public String[] pages;
    public Context context;

    public PageAdapter(Context context) {
        this.context = context;
        pages = context.getResources().getStringArray(R.array.design_sizes);
    }

    public void select(int position) {
        selectedPosition = position;
        // Every item is rebound, since both the old and the new highlighted items need new
        // colours.
        notifyDataSetChanged();
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PageHolder(LayoutInflater.from(context).inflate(R.layout.item_page, parent, false));
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        holder.name.setText(pages[position]);
        holder.name.setBackgroundColor(ContextCompat.getColor(context,
                position == selectedPosition ? R.color.screens_page_selected : R.color.screens_page));
    }

    @Override
    public int getItemCount() {
        return pages.length;
    }

    public class PageHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name;

        public PageHolder(View itemView) {
            super(itemView);
            // The item layout's root must be a TextView; otherwise this cast throws
            // ClassCastException.
            name = (TextView) itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // Can pass NO_POSITION (-1) when tapped during an adapter update.
                listener.onPositionSelected(view, getAdapterPosition());
            }
        }
    }
}
