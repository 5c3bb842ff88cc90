/*
 * Shows the user's color palettes as rows of five color swatches, followed by one extra item for
 * adding a palette. Item view types split the two: positions inside the palette list get the
 * swatch layout, and the one position past its end gets the add layout. Clicks go through the
 * listener, cast to PaletteSlidePagerAdapter.UserPaletteOwner, whose pager holds the activity and
 * a ColorPicker.PaletteHandler. A swatch tap reports its color, and the options icon opens a menu
 * dialog for that palette.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fentato.videobannerad.advideointromaker.R;

import app.design.Palette;
import app.editor3.ColorPicker;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

public class PaletteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface PaletteListener {

    }

    /**
     * When this is null, swatch taps do nothing.
     */
    public PaletteListener listener;

    /**
     * Each palette must carry at least five colors, since binding and taps index slots 0 to 4.
     */
    public List<Palette> palettes = new ArrayList<>();

    public PaletteAdapter(Context context) {
        LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PaletteNewHolder) {
            return;
        }

        PaletteItemHolder itemHolder = (PaletteItemHolder) holder;

        // Only swatch rows reach this loop, and the view type split keeps position below
        // palettes.size().
        for (int i = 0; i < 5; i++)
            itemHolder.colorViews[i].setBackgroundColor(palettes.get(position).colors[i]);
    }

    @Override
    public int getItemCount() {
        // One more than the palette count for the trailing add item, so an empty list still shows
        // one item.
        return palettes.size()+1;
    }

    // The last item is the "new palette" entry
    @Override
    public int getItemViewType(int position) {
        // Example: with 3 palettes, positions 0 to 2 are type 1 and position 3 is type 0.
        if (position >= palettes.size()) return 0;
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Type 0 gets the add layout; any other type gets the swatch layout.
        if (viewType == 0) {
            return new PaletteNewHolder(
                inflater.inflate(R.layout.item_palette_new, parent, false)
            );
        }
        return new PaletteItemHolder(
                inflater.inflate(R.layout.item_palette, parent, false)
        );
    }

    public class PaletteNewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {
        public CardView paletteCard;

        public PaletteNewHolder(View v) {
            super(v);

            paletteCard = (CardView) v.findViewById(R.id.palette);
            paletteCard.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null && ((PaletteSlidePagerAdapter.UserPaletteOwner) listener).pager == null) {
                throw new NullPointerException();
            }
        }
    }

    public class PaletteItemHolder extends RecyclerView.ViewHolder {
        /**
         * Index i holds the swatch for color slot i.
         */
        public RelativeLayout[] colorViews = new RelativeLayout[5];
        public ImageView options;

        public PaletteItemHolder(View v) {
            super(v);

            options = (ImageView) v.findViewById(R.id.options);
            colorViews[0] = (RelativeLayout) v.findViewById(R.id.color1);
            colorViews[1] = (RelativeLayout) v.findViewById(R.id.color2);
            colorViews[2] = (RelativeLayout) v.findViewById(R.id.color3);
            colorViews[3] = (RelativeLayout) v.findViewById(R.id.color4);
            colorViews[4] = (RelativeLayout) v.findViewById(R.id.color5);

            for (int i = 0; i < 5; i++) {
                // The tag stores the slot, so the same listener code can tell which swatch was
                // tapped.
                colorViews[i].setTag(i);
                // Report the tapped color of this palette
                colorViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int slot = (int) view.getTag();
                        if (listener != null) {
                            int position = getAdapterPosition();
                            // The listener must be a PaletteSlidePagerAdapter.UserPaletteOwner
                            // whose pager listener is a ColorPicker.PaletteHandler.
                            PaletteSlidePagerAdapter.UserPaletteOwner owner =
                                (PaletteSlidePagerAdapter.UserPaletteOwner) listener;

                            ColorPicker.PaletteHandler handler =
                                (ColorPicker.PaletteHandler) owner.pager.listener;
                            // The color is read at tap time from the current list, so a palette
                            // changed since binding reports its new color.
                            int color = getOuter().palettes.get(getAdapterPosition()).colors[slot];

                            // The handler gets the row, the slot from 0 to 4 and the color value.
                            handler.onColorSelected(position, slot, color);
                        }
                    }
                });
            }

            // Show the palette options menu
            options.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here the listener must be set and be a UserPaletteOwner, because it is cast
                    // and dereferenced without a null check.
                    PaletteListener paletteListener = getOuter().listener;
                    int position = getAdapterPosition();
                    Palette palette = getOuter().palettes.get(getAdapterPosition());

                    PaletteSlidePagerAdapter pager =
                        ((PaletteSlidePagerAdapter.UserPaletteOwner) paletteListener).pager;

                    Activity activity = pager.activity;

                    // If the pager has no activity, no dialog is shown.
                    if (activity != null) {
                        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);

                        builder.backgroundColor(ContextCompat.getColor(pager.activity, R.color.colorPrimary));
                        builder.title(palette.name);

                        builder.items(R.array.mypalette_menu);

                        // PaletteMenuListener gets the pager and this palette so it can act on the
                        // chosen menu entry.
                        builder.itemsCallback(new PaletteMenuListener(pager, palette));

                        builder.show();
                    }
                }
            });
        }

        final PaletteAdapter getOuter() {
            return PaletteAdapter.this;
        }
    }
}
