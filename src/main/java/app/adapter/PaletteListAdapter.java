/*
 * Shows preset color palettes as rows of five swatches, with no add item. A swatch tap reads the
 * color at tap time. It reports the row, slot and color to the pager's ColorPicker.PaletteHandler,
 * through the listener cast to PaletteSlidePagerAdapter.PresetPaletteOwner.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fentato.videobannerad.advideointromaker.R;

import app.design.Palette;
import app.editor3.ColorPicker;

import java.util.ArrayList;
import java.util.List;

public class PaletteListAdapter extends RecyclerView.Adapter {
    public interface PaletteListListener {

    }

    /**
     * When this is null, swatch taps do nothing.
     */
    public PaletteListListener listener;
    /**
     * Filled or replaced from outside; each palette must hold at least five colors.
     */
    public List<Palette> palettes = new ArrayList<>();
    public LayoutInflater inflater;

    public PaletteListAdapter(Context context) {
        // The inflater is created once here and reused for every row.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaletteListHolder listHolder = (PaletteListHolder) holder;

        // Each of the five swatches takes the color in the same slot, e.g. colorViews[2] shows
        // colors[2].
        for (int i = 0; i < 5; i++)
            listHolder.colorViews[i].setBackgroundColor(palettes.get(position).colors[i]);
    }

    @Override
    public int getItemCount() {
        return palettes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the item_palette layout; only its five color views are looked up here.
        return new PaletteListHolder(
                inflater.inflate(R.layout.item_palette, parent, false)
        );
    }

    public class PaletteListHolder extends RecyclerView.ViewHolder {
        public RelativeLayout[] colorViews = new RelativeLayout[5];

        public PaletteListHolder(View v) {
            super(v);

            colorViews[0] = (RelativeLayout) v.findViewById(R.id.color1);
            colorViews[1] = (RelativeLayout) v.findViewById(R.id.color2);
            colorViews[2] = (RelativeLayout) v.findViewById(R.id.color3);
            colorViews[3] = (RelativeLayout) v.findViewById(R.id.color4);
            colorViews[4] = (RelativeLayout) v.findViewById(R.id.color5);

            for (int i = 0; i < 5; i++) {
                // The slot index rides on the view tag, so the shared listener code knows which
                // color was tapped.
                colorViews[i].setTag(i);
                // Report the tapped color of this palette
                colorViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int slot = (int) view.getTag();
                        if (listener != null) {
                            int position = getAdapterPosition();
                            // The listener must be a PaletteSlidePagerAdapter.PresetPaletteOwner,
                            // or this cast throws.
                            PaletteSlidePagerAdapter.PresetPaletteOwner owner =
                                    (PaletteSlidePagerAdapter.PresetPaletteOwner) listener;

                            ColorPicker.PaletteHandler handler =
                                    (ColorPicker.PaletteHandler) owner.pager.listener;
                            // Read at tap time, so the color matches the current list.
                            int color = getOuter().palettes.get(getAdapterPosition()).colors[slot];

                            handler.onColorSelected(position, slot, color);
                        }
                    }
                });
            }

        }

        final PaletteListAdapter getOuter() {
            return PaletteListAdapter.this;
        }
    }

}
