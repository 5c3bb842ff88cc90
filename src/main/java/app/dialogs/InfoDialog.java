/*
 * Shows an informational Dialog with an icon, a title, an optional subtitle and an OK button. Both
 * constructors go through initDialog. The short one resolves string resources and uses the info
 * icon with no callback or tag. The callback's onConfirm receives the stored tag when OK is
 * pressed and also when the dialog is cancelled by back or an outside touch, and each of these
 * paths calls it once.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentato.videobannerad.advideointromaker.R;

public class InfoDialog{
    public Context context;
    public Dialog dialog;
    public Button okButton;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public Object tag;

    /**
     * The context must not be null here, because getString is called on it before initDialog's
     * null check runs.
     */
    public InfoDialog(Context _context,int _titleResId,int _subTitleResId){
        this.initDialog(_context,_context.getString(_titleResId),_context.getString(_subTitleResId),R.drawable.ic_info_white_24dp,null,null);
    }

    public InfoDialog(Context _context, String _title, String _subTitle, int _iconResId, final InfoDialogCallback callback, Object tag){
        this.initDialog(_context,_title,_subTitle,_iconResId,callback,tag);
    }

    public final void initDialog(Context _context, String _title,String _subTitle,int _iconResId,final InfoDialogCallback callback,Object tag){
        // The tag is stored before the context check, so it is kept even when no dialog is built.
        this.tag=tag;
        if(_context!=null){
            context=_context;
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface arg0){
                    if(callback!=null)
                        callback.onConfirm(InfoDialog.this.tag);
                }
            });
            dialog.setContentView(R.layout.dialog_info);

            iconView = dialog.findViewById(R.id.img);
            iconView.setImageResource(_iconResId);

            titleView = dialog.findViewById(R.id.title);
            titleView.setText(_title);

            okButton = dialog.findViewById(R.id.okBtn);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onConfirm runs before dismissal. Afterwards context and dialog are set to
                    // null, so this InfoDialog cannot be shown again.
                    if(callback!=null)
                        callback.onConfirm(InfoDialog.this.tag);
                    try {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        context = null;
                        dialog = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            subtitleView = dialog.findViewById(R.id.subtitle);
            // A null subtitle hides the view with GONE rather than leaving it empty, so it takes
            // no space in the layout.
            if(_subTitle==null){
                subtitleView.setVisibility(View.GONE);
            }else{
                subtitleView.setText(_subTitle);
            }

        }
    }

    public interface InfoDialogCallback{
        public void onConfirm(final Object tag);
    }


}
