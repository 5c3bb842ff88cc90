/*
 * Shows the fonts in a horizontal list, with the text layer's current font selected and scrolled
 * into view. FontClickHandler is set as the adapter's click listener. applyFont passes
 * textLayer.fontName to the layer's callback so its text is redrawn.
 */
package app.editor3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentato.videobannerad.advideointromaker.R;

import app.adapter.FontAdapter;
import layers.TextLayer;
import screens.EditorScreen;

/**
 * Lists the font families; a tap sets the text layer's font.
 */
public class FontPicker extends EditorScreen {

    public TextLayer textLayer;
    public FontAdapter fontAdapter;
    public RecyclerView fontList;
    public Button doneButton;

    public FontPicker(TextLayer textLayer) {
        this.textLayer = textLayer;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.editor_fonts, null);
        fontList = view.findViewById(R.id.list);
        fontAdapter = new FontAdapter(activity);
        fontAdapter.listener = new FontClickHandler();
        // Set before the adapter is attached, so the first bind already highlights it;
        // scrollToPosition below reuses the same index.
        fontAdapter.selectedPosition = fontAdapter.indexOfFont(textLayer.fontName);
        fontList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        fontList.setAdapter(fontAdapter);
        fontList.scrollToPosition(fontAdapter.selectedPosition);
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
     * Redraws the layer's text with the font now set on it.
     */
    public void applyFont() {
        // Without a callback nothing is redrawn; the callback receives the font name, not the
        // layer.
        if (textLayer.callback != null) textLayer.callback.onResponse(textLayer.fontName);
    }

    public class FontClickHandler implements FontAdapter.OnFontClickListener {
        /**
         * Gives the click handler a reference to this picker.
         */
        public final FontPicker picker = FontPicker.this;
    }
}
