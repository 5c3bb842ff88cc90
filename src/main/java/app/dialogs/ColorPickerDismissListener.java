/*
 * Dismiss handler that ColorPickerDialog registers on its MaterialDialog. It keeps the dialog
 * wrapper and callback given at construction, and on dismiss it reads the wrapper's tag when a
 * callback is set.
 */
package app.dialogs;

import android.content.DialogInterface;

public class ColorPickerDismissListener implements DialogInterface.OnDismissListener {
    public final ColorPickerDialog.ColorPickerCallback callback;
    public final ColorPickerDialog colorPicker;

    public ColorPickerDismissListener(ColorPickerDialog colorPicker, ColorPickerDialog.ColorPickerCallback callback) {
        this.colorPicker = colorPicker;
        this.callback = callback;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        if (callback != null) {
            Object tag = colorPicker.tag;
        }
    }
}
