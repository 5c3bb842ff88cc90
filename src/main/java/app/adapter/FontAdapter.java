/*
 * Shows one button per font family from FontLoader. The button at selectedPosition is tinted with
 * the secondary color and all others are white. A tap casts the listener to
 * FontPicker.FontClickHandler and writes the chosen family to the picker's text layer. It then
 * moves the selection on the picker's font adapter, rebinds it and asks the picker to apply the
 * font. indexOfFont maps a family name back to a row.
 */
package app.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.editor3.FontPicker;
import app.render.FontLoader;

import com.fentato.videobannerad.advideointromaker.R;

import androidx.core.content.ContextCompat;

import layers.TextLayer;

public class FontAdapter extends RecyclerView.Adapter {
    public Context context;

    public LayoutInflater inflater;
    /**
     * Refers to the FontLoader array itself rather than a copy, so row order and count follow that
     * array.
     */
    public String[] fontNames;
    public OnFontClickListener listener;
    /**
     * Defaults to 0, so the first font is highlighted until a caller sets another position.
     */
    public int selectedPosition;

    public FontAdapter(Context context) {
        fontNames = FontLoader.FONT_FAMILIES;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontViewHolder(inflater.inflate(R.layout.editor_font_item,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontViewHolder fontViewHolder = (FontViewHolder) holder;

        fontViewHolder.fontButton.setText(fontNames[position]);
        fontViewHolder.fontButton.setBackgroundTintList(
                ColorStateList.valueOf(this.selectedPosition == position ?
                        ContextCompat.getColor(context, R.color.colorSecondary
                        ) : ContextCompat.getColor(context, R.color.white
                        )
                )
        );
    }

    @Override
    public int getItemCount() {
        return fontNames.length;
    }

    public class FontViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public Button fontButton;

        public FontViewHolder(@NonNull View itemView) {
            super(itemView);
            fontButton = itemView.findViewById(R.id.font);
            fontButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Skips clicks while the holder has no adapter position, for example during removal.
            if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                int position = getAdapterPosition();
                //apply the clicked font and mark it as selected
                FontPicker.FontClickHandler handler = (FontPicker.FontClickHandler) listener;
                FontPicker picker = handler.picker;
                TextLayer textLayer = picker.textLayer;
                // The selection and the rebind go through the picker's adapter, so that instance
                // has to be the one showing these buttons for the highlight to move.
                FontAdapter adapter = picker.fontAdapter;
                // The name is stored before applyFont runs, so applyFont sees the newly chosen
                // family.
                textLayer.fontName = adapter.fontNames[position];
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
                handler.picker.applyFont();
            }
        }
    }

    public interface OnFontClickListener {
    }

    /**
     * Searches fontNames in order with equals. A family that is not found, including null, returns
     * 0, which is the same result as the first font. The caller cannot tell a miss from a real
     * match at index 0.
     */
    public int indexOfFont(String fontFamily) {
        for (int index = 0; index < fontNames.length; index++) {
            if (fontNames[index].equals(fontFamily)) {
                return index;
            }
        }
        return 0;
    }

}
