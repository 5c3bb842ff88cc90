/*
 * Shows a cancelable, untitled Dialog with an animated GIF loaded by Glide and a line of text.
 * Back-cancel goes to LoadingDialogCancelListener, which reads this object's callback and message
 * fields. The constructor sets neither field, so the caller must assign them for cancel to have
 * any effect.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentato.videobannerad.advideointromaker.R;

public class LoadingDialog {
    public Context context;
    public Dialog dialog;
    public TextView titleView;
    public ImageView gifView;
    public String message;
    public LoadingDialogListener callback;

    public LoadingDialog(Context _context,String _message){
        if(_context!=null){
            context=_context;
            String _title=_message;
            dialog = new Dialog(context,R.style.WideDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new LoadingDialogCancelListener(this));
            dialog.setContentView(R.layout.dialog_loading);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            gifView = dialog.findViewById(R.id.gif);
            // Glide is given the application context, so the load is tied to the application's
            // lifecycle rather than this dialog's context.
            Glide.with(context.getApplicationContext()).asGif().load(R.drawable.logo_loading).into(gifView);

            titleView = dialog.findViewById(R.id.title);
            titleView.setText(_title);

        }
    }

    public interface LoadingDialogListener{
    }
}
