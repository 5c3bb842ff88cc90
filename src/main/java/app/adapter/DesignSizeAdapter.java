/*
 * Lists design sizes for selection. Row 0 is a custom-size entry, and each string in the
 * design_sizes resource follows it as a preset row. A preset row gets its label and a "width x
 * height" text, and its outline shape takes the aspect ratio of the matching entry in
 * RenderSettings.PRESET_WIDTHS and PRESET_HEIGHTS. The row whose adapter position equals
 * selectedIndex is drawn in the enabled colors and outline. Both row kinds report their adapter
 * position to the listener, and setSelectedIndex rebinds the list to move the highlight.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.render.RenderSettings;

import com.fentato.videobannerad.advideointromaker.R;

import androidx.core.content.ContextCompat;

import androidx.constraintlayout.widget.ConstraintSet;

public class DesignSizeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public OnSizeClickListener listener;
    /**
     * Holds an adapter position: 0 is the custom row and n is preset n - 1. Only preset rows draw
     * a highlight.
     */
    public int selectedIndex = 0;
    public String[] sizeLabels;

    public int designWidth = 800;
    public int designHeight = 800;
    public Activity activity;

    public DesignSizeAdapter(Activity activity) {
        LayoutInflater.from(activity);
        // The label count sets the number of preset rows. The PRESET_WIDTHS and PRESET_HEIGHTS
        // arrays need at least this many entries, or binding runs past their end.
        sizeLabels = activity.getResources().getStringArray(R.array.design_sizes);
        this.activity = activity;
    }


    @Override
    public int getItemViewType(int position) {
        // View type 0 is the custom-size layout and 1 is the preset layout, which lets
        // onBindViewHolder tell them apart by holder class.
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == 0) {
            viewHolder = new CustomSizeViewHolder(layoutInflater.inflate(R.layout.item_setings_design_size_custom, parent, false));
        } else {
            viewHolder = new SizeViewHolder(layoutInflater.inflate(R.layout.item_setings_design_size, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The custom row carries no per-position data, so nothing is bound for it.
        if (!(holder instanceof CustomSizeViewHolder)) {
            // Skips the custom row. Adapter position 3 shows label and preset index 2.
            int sizeIndex = position - 1;
            SizeViewHolder sizeViewHolder = (SizeViewHolder) holder;
            sizeViewHolder.titleView.setText(sizeLabels[sizeIndex]);

            // Cloning the row's existing constraints means that only the shape's ratio changes.
            // For example, a preset 1 wide and 2 high gives the ratio string "1:2", which the
            // layout reads as width:height.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(sizeViewHolder.rootLayout);
            constraintSet.setDimensionRatio(sizeViewHolder.shapeView.getId(), RenderSettings.PRESET_WIDTHS[sizeIndex] + ":" + RenderSettings.PRESET_HEIGHTS[sizeIndex]);
            //then apply the constraints to the constraint layout
            constraintSet.applyTo(sizeViewHolder.rootLayout);


            sizeViewHolder.resolutionView.setText(RenderSettings.PRESET_WIDTHS[sizeIndex] + "x" + RenderSettings.PRESET_HEIGHTS[sizeIndex]);
            // Compares against the adapter position rather than the preset index, because
            // selectedIndex is stored in adapter positions.
            if (selectedIndex == (sizeIndex + 1)) {
                sizeViewHolder.titleView.setTextColor(ContextCompat.getColor(activity
                        , R.color.textOnPrimary));
                sizeViewHolder.resolutionView.setTextColor(ContextCompat.getColor(activity
                        , R.color.textOnPrimary));
                sizeViewHolder.shapeView.setBackground(activity.getDrawable(R.drawable.design_size_outline));
            } else {
                sizeViewHolder.titleView.setTextColor(ContextCompat.getColor(activity
                        , R.color.textOnPrimaryDisabled));
                sizeViewHolder.resolutionView.setTextColor(ContextCompat.getColor(activity
                        , R.color.textOnPrimaryDisabled));
                sizeViewHolder.shapeView.setBackground(activity.getDrawable(R.drawable.design_size_outline_disabled));
            }
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the custom-size entry at position 0.
        return sizeLabels.length + 1;
    }


    public class SizeViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public TextView titleView;
        public TextView resolutionView;
        public View shapeView;
        public ConstraintLayout rootLayout;


        public SizeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text);
            resolutionView = itemView.findViewById(R.id.resolution);
            shapeView = itemView.findViewById(R.id.shape);
            rootLayout = itemView.findViewById(R.id.root);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // Reports the adapter position, so the listener has to subtract one to get a
                // preset index.
                listener.onSizeClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Holds the custom-size row, which has no bound content. A tap on it reports position 0.
     */
    public class CustomSizeViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public ConstraintLayout rootLayout;


        public CustomSizeViewHolder(@NonNull View itemView) {
            super(itemView);
            rootLayout = itemView.findViewById(R.id.root);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onSizeClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Rebinds every row, because the row that was highlighted before is not tracked.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    public interface OnSizeClickListener {
        void onSizeClick(View view, int position);
    }
}
