/*
 * Handles cancellation of a LoadingDialog by checking its message field. A message of "loading"
 * finishes the edit activity, "save" dismisses the activity's own loadingDialog, and any other or
 * null message does nothing. Nothing happens unless the dialog has a callback.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.fentato.videobannerad.advideointromaker.activity.EditActivity;

public class LoadingDialogCancelListener implements DialogInterface.OnCancelListener {
    public final LoadingDialog loadingDialog;

    public LoadingDialogCancelListener(
            LoadingDialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onCancel(final DialogInterface dialog) {
        if(loadingDialog.callback!=null){
            String message = loadingDialog.message;
            // The callback must be an EditActivity.LoadingListener. Other types throw
            // ClassCastException.
            EditActivity.LoadingListener listener = (EditActivity.LoadingListener) loadingDialog.callback;
            // The message tells which operation the dialog was covering
            if (message != null) {
                if (message.equals("loading")) {
                    listener.editActivity.finish();
                } else if (message.equals("save")) {
                    // The dialog dismissed here is the activity's loadingDialog field, which need
                    // not be the one that was cancelled. The null checks and the catch cover it
                    // having no built dialog or context.
                    LoadingDialog saveDialog = listener.editActivity.loadingDialog;
                    try {
                        if (saveDialog.dialog != null && saveDialog.context != null) {
                            saveDialog.dialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
