/*
 * Dialog cancel callback whose onCancel ignores the cancellation.
 */
package api.internal;

import android.content.DialogInterface;

public class DialogCancelHandler extends DialogCancelCallback
{

    @Override
    public void onCancel(DialogInterface dialog)
    {
    }

}
