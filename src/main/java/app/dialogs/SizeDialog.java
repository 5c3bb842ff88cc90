/*
 * Builds a MaterialDialog with width and height text fields, prefilled with the given values, and
 * an OK button. On OK both fields are parsed as integers and passed to sizeSelected. The dialog
 * does no range check of its own, so zero or negative numbers reach the callback. With a null
 * context nothing is built and dialog stays null.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.fentato.videobannerad.advideointromaker.R;

public class SizeDialog {
    public MaterialDialog dialog;
    public TextInputLayout widthLayout;
    public TextInputLayout heightLayout;

    public SizeDialog(Context context, final SizeDialogCallback callback, int width, int height){
        if(context!=null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_size, null);

            MaterialDialog.Builder builder=new MaterialDialog.Builder(context);
            builder.backgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            builder.customView(view,true);
            builder.cancelable(true);
            builder.canceledOnTouchOutside(true);
            builder.positiveText(android.R.string.ok);
            builder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(final MaterialDialog dialog, final DialogAction which) {
                    // An empty or non-numeric field, for example "12a", makes parseInt throw
                    // NumberFormatException. The exception is printed and the callback is skipped.
                    int width=0;
                    int height=0;
                    try {
                        width=Integer.parseInt(widthLayout.getEditText().getText().toString());
                        height=Integer.parseInt(heightLayout.getEditText().getText().toString());
                        // A missing callback drops the size.
                        if (callback != null) {
                            callback.sizeSelected(width, height);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            });
            // The fields are looked up after onPositive is registered, but the listener reads them
            // only at click time, when they are already assigned.
            heightLayout=view.findViewById(R.id.height);
            heightLayout.getEditText().setText("" + height);
            widthLayout=view.findViewById(R.id.width);
            widthLayout.getEditText().setText("" + width);

            dialog=builder.build();

        }
    }

    public static interface SizeDialogCallback{
        void sizeSelected(int width, int height);

    }

}
