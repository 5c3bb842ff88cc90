package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.fentato.videobannerad.advideointromaker.R;
import com.fentato.videobannerad.advideointromaker.activity.EditActivity$SizeMenu$SizeListener;

import app.editor3.SizeDialogOwner;

/**
 * Asks for a custom width and height, prefilled with the current values.
 */
public class SizeDialog {
    public i2.g_2 dialog;
    public TextInputLayout widthLayout;
    public TextInputLayout heightLayout;

    public SizeDialog(Context context, final SizeDialogCallback callback, int width, int height){
        if(context!=null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_size, null);

            i2.g_2.a_2 builder=new i2.g_2.a_2(context);
            builder.f0 = g0.a_2.b(context, R.color.colorPrimary);
            builder.a(view,true);
            builder.K = true;
            builder.L = true;
            builder.L = true;
            builder.c(android.R.string.ok);
            // Both fields are parsed before the callback runs. Empty or non-numeric text throws,
            // is logged, and leaves the size unchanged. Negative numbers parse and pass through.
            builder.z=new i2.g_2.i_2() {
                @Override
                public void a(final i2.g_2 dialog, final i2.b which) {
                    int width=0;
                    int height=0;
                    try {
                        width=Integer.parseInt(widthLayout.getEditText().getText().toString());
                        height=Integer.parseInt(heightLayout.getEditText().getText().toString());
                        // The callback must be a SizeDialogOwner whose size listener is an
                        // EditActivity$SizeMenu$SizeListener. A mismatch is caught and logged like
                        // bad input.
                        if (callback != null) {
                            ((EditActivity$SizeMenu$SizeListener) ((SizeDialogOwner) callback).this$0.sizePanel.sizeListener)
                                    .onSizeSelected(0, width, height);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            };
            // The OK listener reads these fields only when pressed, so assigning them after it is
            // built still works.
            heightLayout=view.findViewById(R.id.height);
            heightLayout.getEditText().setText("" + height);
            widthLayout=view.findViewById(R.id.width);
            widthLayout.getEditText().setText("" + width);

            dialog=new i2.g_2(builder);

        }
    }

    public static interface SizeDialogCallback{

    }

}
