/*
 * A colour picker panel opened on the background's colour layer. The constructor finds the first
 * ColorLayer among the canvas background's layers and hands it to ColorPicker, then keeps the
 * canvas size, view model and listener.
 */
package screens;

import app.design.CanvasSize;
import app.editor.EditorViewModel;
import app.editor3.ColorPicker;
import layers.ColorLayer;
import layers.Layer;

/**
 * Background editor: the colour panel for the colour layer of the canvas background.
 */
public class BackgroundScreen extends ColorPicker {

    public CanvasSize canvasSize;
    public EditorViewModel viewModel;
    public BackgroundListener backgroundListener;

    public BackgroundScreen(CanvasSize canvasSize, EditorViewModel viewModel, BackgroundListener backgroundListener) {
        super(backgroundColor(canvasSize));
        this.canvasSize = canvasSize;
        this.viewModel = viewModel;
        this.backgroundListener = backgroundListener;
    }

    public static ColorLayer backgroundColor(CanvasSize canvasSize) {
        // A null anywhere along canvasSize.background.properties, or no colour layer at all, hands
        // null to the picker.
        if (canvasSize != null && canvasSize.background != null && canvasSize.background.properties != null) {
            for (Layer layer : canvasSize.background.properties) {
                if (layer instanceof ColorLayer) return (ColorLayer) layer;
            }
        }
        return null;
    }

    public interface BackgroundListener {
    }
}
