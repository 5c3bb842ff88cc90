/*
 * Builds one button for each non-null layer in element.properties. A TextLayer is labelled with
 * its text. A ColorLayer is labelled with the colour string and tinted with its colour. An
 * ImageLayer is labelled with the image string. A tap opens the sub-panel that editorFor picks for
 * that layer type, through listener.openEditor. The Done button closes the panel through onDone.
 */
package app.editor3;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fentato.videobannerad.advideointromaker.R;

import app.design.DesignElement;
import layers.ColorLayer;
import layers.ImageLayer;
import layers.Layer;
import layers.TextLayer;
import screens.EditorScreen;

/**
 * Property panel of a selected element: one button per layer of the element, opening the text,
 * colour or image panel of that layer.
 */
public class ElementCommand extends EditorScreen {

    public DesignElement element;
    public LinearLayout layersLayout;
    public Button doneButton;

    public ElementCommand(DesignElement element) {
        this.element = element;
    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.editor_element, null);
        layersLayout = view.findViewById(R.id.layers);
        // A null property list gives a panel with only the Done button.
        if (element.properties != null) {
            // layer is final, so each click listener keeps its own layer.
            for (final Layer layer : element.properties) {
                if (layer == null) continue;
                Button button = (Button) LayoutInflater.from(activity).inflate(R.layout.editor_element_item, layersLayout, false);
                if (layer instanceof TextLayer) {
                    button.setText(((TextLayer) layer).text);
                } else if (layer instanceof ColorLayer) {
                    button.setText(R.string.color);
                    button.setBackgroundTintList(ColorStateList.valueOf(((ColorLayer) layer).color));
                } else if (layer instanceof ImageLayer) {
                    button.setText(R.string.image);
                }
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The panel is built on tap, not ahead of time, so it reads the layer's
                        // values as they are then.
                        listener.openEditor(editorFor(layer));
                    }
                });
                layersLayout.addView(button);
            }
        }
        doneButton = view.findViewById(R.id.doneBtn);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });
        return view;
    }

    public EditorScreen editorFor(Layer layer) {
        if (layer instanceof TextLayer) return new TextStyleEditor((TextLayer) layer);
        if (layer instanceof ImageLayer) return new ImageEditor((ImageLayer) layer);
        // Every layer that is neither text nor image falls through to ColorPicker; one that is not
        // a ColorLayer throws ClassCastException here when tapped.
        return new ColorPicker((ColorLayer) layer);
    }
}
