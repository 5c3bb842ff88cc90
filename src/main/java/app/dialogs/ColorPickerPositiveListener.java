/*
 * Positive-button handler that commits the color shown in the picker view. It reads the current
 * color from the ColorPickerDialog wrapper. Through the callback, it reaches the picker handler's
 * color picker, updates its color layer, notifies its change listener and marks the color in its
 * palette adapter. Nothing happens when the callback is null.
 */
package app.dialogs;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.editor3.ColorPicker;
import app.editor3.ColorDialogListener;
import layers.ColorLayer;

import com.airbnb.lottie.SimpleColorFilter;

public class ColorPickerPositiveListener implements MaterialDialog.SingleButtonCallback {

    public final ColorPickerDialog.ColorPickerCallback callback;
    public final ColorPickerDialog colorPicker;

    public ColorPickerPositiveListener(ColorPickerDialog colorPicker, ColorPickerDialog.ColorPickerCallback callback) {
        this.colorPicker = colorPicker;
        this.callback = callback;
    }

    @Override
    public void onClick(final MaterialDialog dialog, final DialogAction which) {
        // The callback must be a ColorDialogListener. Other types throw ClassCastException.
        if(callback != null) {
            // The color is read at click time, so it is whatever the user last set, not the
            // constructor's initial color.
            final int selectedColor = colorPicker.colorPickerView.getColor();
            Object tag = colorPicker.tag;

            // Apply the picked color to the layer, the outline preview and the palette
            ColorDialogListener owner = (ColorDialogListener) callback;
            ColorLayer colorLayer = owner.pickerHandler.picker.colorLayer;
            if (colorLayer != null) {
                colorLayer.color = selectedColor;
                // The filter is rebuilt from the same int, so color and colorValue stay in step.
                colorLayer.colorValue = new SimpleColorFilter(selectedColor);
            }
            ColorPicker.OnColorChangedListener colorListener = owner.pickerHandler.picker.colorListener;
            if (colorListener != null) {
                colorListener.onColorChanged(selectedColor);
            }
            owner.pickerHandler.picker.paletteAdapter.setSelectedColor(selectedColor);
        }
    }
}
