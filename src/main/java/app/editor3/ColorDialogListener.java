package app.editor3;

import app.dialogs.ColorPickerDialog;

/**
 * Callback of the custom-colour dialog opened from a colour panel; the dialog's buttons apply
 * the colour through pickerHandler.
 */
public class ColorDialogListener implements ColorPickerDialog.ColorPickerCallback {

    public final ColorPicker.PaletteHandler pickerHandler;

    public ColorDialogListener(ColorPicker.PaletteHandler pickerHandler) {
        this.pickerHandler = pickerHandler;
    }
}
