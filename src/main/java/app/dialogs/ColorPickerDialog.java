package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rarepebble.colorpicker.ColorPickerView;
import com.fentato.videobannerad.advideointromaker.R;

/**
 * Wraps a color picker view in a dialog whose three buttons and dismiss hook all share one
 * callback.
 */
public class ColorPickerDialog {
    public Context context;
    public com.rarepebble.colorpicker.ColorPickerView colorPickerView;
    public i2.g_2 dialog;
    public Object tag=null;

    /**
     * With a null context nothing is built, and colorPickerView and dialog stay null. Callers must
     * check before showing.
     */
    public ColorPickerDialog(Context _context, int selectedColor, ColorPickerCallback callback,Object tag){
        if(_context!= null){
            context= _context;
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_colorpicker,null);
            colorPickerView = view.findViewById(R.id.colorPicker);
            // Seeded with the current color so confirming without changes keeps it.
            colorPickerView.setColor(selectedColor);
            colorPickerView.a(false);

            i2.g_2.a_2 builder = new i2.g_2.a_2(context);
            builder.f0 = g0.a_2.b(context, R.color.colorPrimary);
            builder.a(view, true);
            builder.K = true;
            builder.L = true;
            builder.L = true;
            builder.c(R.string.set_color);
            builder.z = new ColorPickerPositiveListener(this,callback);
            builder.A = new ColorPickerNegativeListener(this,callback);
            builder.B = new ColorPickerNeutralListener(this,callback);

            builder.Y = new ColorPickerDismissListener(this,callback);

            dialog = new i2.g_2(builder);
        }
    }

    public interface ColorPickerCallback{
    }

}
