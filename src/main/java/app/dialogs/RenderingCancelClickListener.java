/*
 * Cancel-button handler for RenderingDialog that calls the dialog's callback with null. The
 * callback must be non-null, because it is called without a check.
 */
package app.dialogs;

import android.view.View;

public class RenderingCancelClickListener implements View.OnClickListener {
    public final RenderingDialog renderingDialog;

    public RenderingCancelClickListener(RenderingDialog renderingDialog) {
        this.renderingDialog = renderingDialog;
    }

    @Override
    public void onClick(View v) {
        renderingDialog.callback.onResponse(null);
    }

}
