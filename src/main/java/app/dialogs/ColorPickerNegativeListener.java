package app.dialogs;

/**
 * Negative-button handler for the color picker. A null callback makes the press a no-op.
 */
public class ColorPickerNegativeListener implements i2.g_2.i_2 {

    public final ColorPickerDialog.ColorPickerCallback callback;
    public final ColorPickerDialog colorPicker;

    public ColorPickerNegativeListener(ColorPickerDialog colorPicker, ColorPickerDialog.ColorPickerCallback callback) {
        this.colorPicker = colorPicker;
        this.callback = callback;
    }

    @Override
    public void a(final i2.g_2 dialog, final i2.b which) {
        if (this.callback != null) {
            Object tag = this.colorPicker.tag;

        }
    }

}
