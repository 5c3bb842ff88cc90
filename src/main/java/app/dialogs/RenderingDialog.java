/*
 * Builds a non-cancelable rendering progress Dialog with a GIF, a title, a progress view and a
 * cancel button. Back presses and outside touches cannot close it, so the cancel button is the way
 * out the dialog offers. That button is handled by RenderingCancelClickListener through the public
 * callback field. The progress view is exposed so the caller can update it.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.skydoves.progressview.ProgressView;
import com.bumptech.glide.Glide;
import com.fentato.videobannerad.advideointromaker.R;

import app.callback.ResponseCallback;

public class RenderingDialog {
    public Context context;
    public Dialog dialog;
    public TextView titleView;
    public Button cancelButton;
    public ImageView gifView;
    public ProgressView progressView;
    public ResponseCallback callback;

    public RenderingDialog(Context _context,String _message,final ResponseCallback callback){
        // The callback is stored before the context check so the cancel listener can reach it. A
        // null context leaves every view field null.
        this.callback=callback;
        if(_context!=null){
            context=_context;
            String _title=_message;

            dialog = new Dialog(context,R.style.WideDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_rendering);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            gifView = dialog.findViewById(R.id.gif);
            Glide.with(context.getApplicationContext()).asGif().load(R.drawable.logo_loading1).into(gifView);

            titleView = dialog.findViewById(R.id.title);
            titleView.setText(_title);

            progressView = dialog.findViewById(R.id.progress);
            cancelButton = dialog.findViewById(R.id.cancelBtn);
            cancelButton.setOnClickListener(new RenderingCancelClickListener(this));

        }
    }
}
