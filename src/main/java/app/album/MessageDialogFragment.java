/*
 * Shows a dialog with an optional title, an optional message and a single OK button that dismisses
 * it. newInstance puts both strings in a bundle handed to the fragment, and f0 reads them back by
 * the same keys when the dialog is built, so the fragment should be created through newInstance.
 */
package app.album;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertController;

import com.fentato.videobannerad.advideointromaker.R;

import j.g_2;

public class MessageDialogFragment extends x0.c_2 {
    @Override
    public Dialog f0(Bundle bundle) {
        // These keys must match the ones written in newInstance.
        String title = g.getString("extra_title");
        String message = g.getString("extra_message");
        g_2.a_2 builder = new g_2.a_2(g());
        // Null or empty strings are skipped, so a dialog can carry only a title or only a message.
        if (!TextUtils.isEmpty(title)) {
            builder.a.f = title;
        }
        if (!TextUtils.isEmpty(message)) {
            builder.a.h = message;
        }
        DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        };
        AlertController.b params = builder.a;
        // The button label comes from the button_ok string resource, and pressing the button only
        // dismisses the dialog.
        params.i = params.a.getText(R.string.button_ok);
        builder.a.j = okListener;
        return builder.a();
    }

    public static MessageDialogFragment newInstance(String title, String message) {
        MessageDialogFragment messageDialogFragment = new MessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_title", title);
        bundle.putString("extra_message", message);
        messageDialogFragment.W(bundle);
        return messageDialogFragment;
    }
}
