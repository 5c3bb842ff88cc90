/*
 * Editor panel that shows colour palettes in a tabbed pager and applies the colour picked there.
 * It is built either on a ColorLayer, starting from that layer's colour, or on an
 * OnColorChangedListener with a starting colour. PaletteHandler writes each pick into the layer,
 * the listener or both, whichever is set, and then moves the adapter's highlight to it. Both the
 * adapter and its handler are made in createView, so picks can only arrive after it runs.
 */
package app.editor3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.SimpleColorFilter;
import com.fentato.videobannerad.advideointromaker.R;
import com.google.android.material.tabs.TabLayout;

import app.adapter.PaletteSlidePagerAdapter;
import layers.ColorLayer;
import screens.EditorScreen;

/**
 * Colour panel: presets, shades, public palettes and the user's palettes in a pager. A picked
 * colour goes into colorLayer, or to colorListener when the panel was opened with one.
 */
public class ColorPicker extends EditorScreen {

    public Context context;
    public ColorLayer colorLayer;
    public OnColorChangedListener colorListener;
    public int color;
    public ViewPager pager;
    public TabLayout tabs;
    public PaletteSlidePagerAdapter paletteAdapter;
    public Button doneButton;

    public ColorPicker(ColorLayer colorLayer) {
        this.colorLayer = colorLayer;
        // A null layer leaves color at 0; with no listener either, a pick then only changes this
        // panel's own state.
        if (colorLayer != null) color = colorLayer.color;
    }

    public ColorPicker(OnColorChangedListener colorListener, int color) {
        this.colorListener = colorListener;
        this.color = color;
    }

    @Override
    public View createView() {
        // context stays null until createView runs.
        context = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.editor_color, null);
        pager = view.findViewById(R.id.pager);
        paletteAdapter = new PaletteSlidePagerAdapter(activity, new PaletteHandler());
        pager.setAdapter(paletteAdapter);
        tabs = view.findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);
        // Highlights the starting colour before the panel appears.
        paletteAdapter.setSelectedColor(color);
        doneButton = view.findViewById(R.id.doneBtn);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });
        return view;
    }

    /**
     * Applies a colour picked in a palette row.
     */
    public class PaletteHandler implements PaletteSlidePagerAdapter.OnPaletteActionListener {
        /**
         * Lets code that holds only the handler reach this panel.
         */
        public final ColorPicker picker = ColorPicker.this;

        public void onColorSelected(int position, int slot, int color) {
            ColorPicker.this.color = color;
            if (colorLayer != null) {
                // Both the raw colour and a filter built from it are updated, so readers of either
                // see the pick.
                colorLayer.color = color;
                colorLayer.colorValue = new SimpleColorFilter(color);
            }
            if (colorListener != null) colorListener.onColorChanged(color);
            // Moves the highlight to the new colour.
            paletteAdapter.setSelectedColor(color);
        }
    }

    public interface OnColorChangedListener {
        void onColorChanged(int color);
    }
}
