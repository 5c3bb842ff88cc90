package app.dialogs;

import app.editor3.ColorPicker;
import app.editor3.ColorPickerOwner;
import app.editor3.OutlineColorPickerListener;
import layers.ColorLayer;

import l2.y_2;

/**
 * Positive-button handler. It commits the color currently shown in the picker view, not the color
 * the dialog opened with.
 */
public class ColorPickerPositiveListener implements i2.g_2.i_2 {

    public final ColorPickerDialog.ColorPickerCallback callback;
    public final ColorPickerDialog colorPicker;

    public ColorPickerPositiveListener(ColorPickerDialog colorPicker, ColorPickerDialog.ColorPickerCallback callback) {
        this.colorPicker = colorPicker;
        this.callback = callback;
    }

    @Override
    public void a(final i2.g_2 dialog, final i2.b which) {
        // The callback must be a ColorPickerOwner, and its colorListener, if set, an
        // OutlineColorPickerListener. Other types throw ClassCastException.
        if(callback != null) {
            final int selectedColor = colorPicker.colorPickerView.getColor();
            Object tag = colorPicker.tag;

            // Apply the picked color to the layer, the outline preview and the palette
            ColorPickerOwner owner = (ColorPickerOwner) callback;
            ColorLayer colorLayer = owner.pickerHandler.this$0.colorLayer;
            if (colorLayer != null) {
                colorLayer.color = selectedColor;
                // Both fields take the same color so they stay in step.
                colorLayer.colorFilter = new y_2(selectedColor);
            }
            ColorPicker.ColorListener colorListener = owner.pickerHandler.this$0.colorListener;
            if (colorListener != null) {
                ((OutlineColorPickerListener) colorListener).this$1.this$0.preview.outline.color = selectedColor;
            }
            // This runs even when no layer is set, so the palette selection follows the pick
            // anyway.
            owner.pickerHandler.this$0.paletteAdapter.selectColor(selectedColor);
        }
    }
}
