/*
 * Draws a grid of color circles, with an optional header cell at position 0. When the header is
 * on, it shows selectedColor with an edit icon and label, and every palette color moves down by
 * one position. selectedPosition is kept in adapter positions, so the header offset is added when
 * it is set and the matching cell shows a marker. Clicks hand the listener the raw adapter
 * position, so a caller that uses a header has to subtract one itself to get an index into colors.
 */
package app.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import at.markushi.ui.CircleButton;

import com.fentato.videobannerad.advideointromaker.R;

import java.util.ArrayList;
import java.util.List;

public class ColorAdapter extends RecyclerView.Adapter {

    /**
     * When true, adapter position 0 is the header cell and colors index i is shown at position i +
     * 1.
     */
    public boolean hasHeader = false;
    public LayoutInflater inflater;
    public List<Integer> colors;
    /**
     * Only the header cell draws this color; normal cells draw entries from colors.
     */
    public int selectedColor;
    public OnColorClickListener listener;
    /**
     * Null means no cell shows the marker. Otherwise it holds an adapter position, header
     * included.
     */
    public Integer selectedPosition = null;

    public void setSelectedPosition(int selectedPosition) {
        // Turns a colors index into an adapter position. For example, index 2 becomes position 3
        // with a header and stays 2 without one. Every cell is then rebound, because the
        // previously marked cell is not tracked.
        this.selectedPosition = selectedPosition + (hasHeader ? 1 : 0);
        //notify data set change
        notifyDataSetChanged();
    }

    public ColorAdapter(Context context, List<Integer> colors, boolean hasHeader) {
        inflater = LayoutInflater.from(context);
        // The adapter keeps its own list, so the clear in setColors never empties the caller's
        // list.
        this.colors = new ArrayList<>();
        this.colors.addAll(colors);
        this.hasHeader = hasHeader;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(inflater.inflate(R.layout.editor_color_item,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;

        // The null check has to come first, because comparing a null Integer with an int unboxes
        // it and throws.
        if (selectedPosition != null && selectedPosition == position) {
            colorViewHolder.selectedMarker.setVisibility(View.VISIBLE);
        } else {
            colorViewHolder.selectedMarker.setVisibility(View.GONE);
        }

        if (position == 0 && hasHeader) {
            colorViewHolder.colorCircle.setColor(selectedColor);
            colorViewHolder.editIcon.setVisibility(View.VISIBLE);
            colorViewHolder.editLabel.setVisibility(View.VISIBLE);
        } else {
            // Removes the header offset. With a header, position 4 reads colors.get(3).
            colorViewHolder.colorCircle.setColor(colors.get(position - (hasHeader ? 1 : 0)));
            colorViewHolder.editIcon.setVisibility(View.GONE);
            colorViewHolder.editLabel.setVisibility(View.GONE);
        }


    }

    @Override
    public int getItemCount() {
        //add header as extra element
        return colors.size() + (hasHeader ? 1 : 0);
    }

    /**
     * Replaces the contents in place. selectedPosition is left as it is, so the marker stays on
     * the same cell position even though the colors have changed.
     */
    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
        Log.v("colors", "colors:" + this.colors.size());
        //notify data set change
        notifyDataSetChanged();
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public CircleButton colorCircle;
        public ImageView editIcon;
        public TextView editLabel;
        public View selectedMarker;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            colorCircle = itemView.findViewById(R.id.circle);
            // Only the circle responds to taps; the rest of the item does not.
            colorCircle.setOnClickListener(this);
            editIcon = itemView.findViewById(R.id.editIcon);
            editLabel = itemView.findViewById(R.id.editLabel);
            selectedMarker = itemView.findViewById(R.id.select);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Passes the adapter position, which may be NO_POSITION (-1) while the item is
                // being laid out or removed. Listeners have to handle that value themselves.
                listener.onColorClick(v, getAdapterPosition());
            }
        }
    }

    public interface OnColorClickListener {
        void onColorClick(View view, int position);
    }
}
