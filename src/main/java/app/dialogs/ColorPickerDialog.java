/*
 * Builds a MaterialDialog around a color picker view that starts at the given color with its alpha
 * control hidden. Its positive, negative and neutral buttons and its dismiss event are wired to
 * the four ColorPicker listener classes, and each listener receives this object and the caller's
 * callback. The listeners read colorPickerView and tag back from this object, so these fields stay
 * public.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.rarepebble.colorpicker.ColorPickerView;
import com.fentato.videobannerad.advideointromaker.R;

public class ColorPickerDialog {
    public Context context;
    public com.rarepebble.colorpicker.ColorPickerView colorPickerView;
    public MaterialDialog dialog;
    public Object tag=null;

    /**
     * A null context skips all setup, so dialog and colorPickerView stay null and callers must
     * check dialog before showing it.
     */
    public ColorPickerDialog(Context _context, int selectedColor, ColorPickerCallback callback,Object tag){
        if(_context!= null){
            context= _context;
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_colorpicker,null);
            colorPickerView = view.findViewById(R.id.colorPicker);
            colorPickerView.setColor(selectedColor);
            colorPickerView.showAlpha(false);

            MaterialDialog.Builder builder = new MaterialDialog.Builder(context);
            builder.backgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            builder.customView(view, true);
            builder.cancelable(true);
            builder.canceledOnTouchOutside(true);
            builder.positiveText(R.string.set_color);
            builder.onPositive(new ColorPickerPositiveListener(this,callback));
            builder.onNegative(new ColorPickerNegativeListener(this,callback));
            builder.onNeutral(new ColorPickerNeutralListener(this,callback));

            builder.dismissListener(new ColorPickerDismissListener(this,callback));

            dialog = builder.build();
        }
    }

    public interface ColorPickerCallback{
    }

}
