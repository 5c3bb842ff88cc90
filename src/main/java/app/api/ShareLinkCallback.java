/*
 * Turns the result of a Firebase short dynamic link request into an Android share sheet. On
 * success, the short link becomes the text of a plain-text ACTION_SEND intent. That intent is
 * wrapped in a chooser and started from the context held by the TemplateServiceHolder. On failure,
 * the ReplyCallback is told of the error instead.
 */
package app.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.fentato.videobannerad.advideointromaker.R;

import app.callback.ReplyCallback;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class ShareLinkCallback implements OnCompleteListener<ShortDynamicLink> {
    /**
     * Supplies the Context used both for the string resources and to start the chooser.
     */
    public final TemplateServiceHolder client;
    public final ReplyCallback callback;

    public ShareLinkCallback(TemplateServiceHolder client, ReplyCallback callback) {
        this.client = client;
        this.callback = callback;

    }

    @Override
    public void onComplete(Task<ShortDynamicLink> task) {
        // Both links are read only inside this branch, because getResult on a failed task throws
        // instead of returning.
        if (task.isSuccessful()) {
            Uri shortLink = task.getResult().getShortLink();
            Uri previewLink = task.getResult().getPreviewLink();
            // The preview link is only logged; only the short link is shared.
            Log.v("sharing","flowchartLink:"+previewLink.toString());
            Log.v("sharing","shortLink:"+shortLink.toString());

            Context context = client.context;
            String message = shortLink.toString();
            String subject = client.context.getString(R.string.share_message);

            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // FLAG_ACTIVITY_NEW_TASK is needed because the chooser is started from the application
            // context rather than an Activity, and startActivity throws without it.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);

            Intent chooserIntent = Intent.createChooser(shareIntent, context.getResources().getString(R.string.share_design));
            // setFlags replaces the chooser's flags with exactly NEW_TASK, which the
            // application-context launch below requires.
            chooserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(chooserIntent);

        } else {
            // The failure reaches the caller only as an empty message; the task's exception is not
            // passed on.
            callback.onError("");

        }
    }
}
