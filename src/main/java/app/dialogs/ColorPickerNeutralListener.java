/*
 * Neutral-button handler registered by ColorPickerDialog. It stores the dialog wrapper and the
 * caller's callback. On a click with a non-null callback it reads the wrapper's tag and does
 * nothing with the picked color.
 */
package app.dialogs;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class ColorPickerNeutralListener implements MaterialDialog.SingleButtonCallback {

    public final ColorPickerDialog.ColorPickerCallback callback;
    public final ColorPickerDialog colorPicker;

    public ColorPickerNeutralListener(ColorPickerDialog colorPicker, ColorPickerDialog.ColorPickerCallback callback) {
        this.colorPicker = colorPicker;
        this.callback = callback;
    }

    @Override
    public void onClick(final MaterialDialog dialog, final DialogAction which) {
        if (this.callback != null) {
            Object tag = this.colorPicker.tag;

        }
    }

}
