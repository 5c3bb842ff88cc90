/*
 * Handles the two entries of a template's share dialog. Choosing the first opens the editor on the
 * template's first scene. Choosing the second builds a short Firebase Dynamic Link to the
 * template's slug, with a social title, preview image and description. The link is built
 * asynchronously, and its completion is delivered on the main thread to ShareLinkCallback together
 * with the view model's API client and a reply callback. Other list positions do nothing.
 */
package app.template;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.api.TemplateServiceHolder;
import app.api.ShareLinkCallback;
import app.callback.ReplyCallback;
import app.design.Template;
import app.editor.DashboardViewModel;

import com.fentato.videobannerad.advideointromaker.R;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.concurrent.Executor;

public class ShareMenuListener implements MaterialDialog.ListCallback {

    /**
     * Owning fragment, used both to open the editor and to reach the dashboard view model and its
     * API client.
     */
    public final TemplateListFragment fragment;
    public final Template template;

    @Override
    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        // List positions start at 0, so the first dialog entry opens the editor and the second
        // shares.
        if (which == 0) {
            fragment.openEditor(template.getFirstScene().id);
        } else if (which == 1) {
            DashboardViewModel viewModel = fragment.viewModel;
            ReplyCallback callback = new ReplyCallback() {
                @Override
                public void onResponse(Object obj) {
                    String string = (String) obj;
                }

                @Override
                public void onError(String error) {
                }
            };
            // The API client supplies the Android context used for the package name and for the
            // title and description strings of the link preview.
            TemplateServiceHolder apiClient = viewModel.apiClient;
            Log.v("sharing", "slug:" + template.slug);

            // build the short dynamic link of the template; the result reaches ShareLinkCallback on
            // the main thread
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLink(Uri.parse("https://videoapp.example/template/" + template.slug))
                    .setDomainUriPrefix("https://link.videoapp.example")
                    .setAndroidParameters(new DynamicLink.AndroidParameters.Builder(apiClient.context.getPackageName()).build())
                    .setSocialMetaTagParameters(new DynamicLink.SocialMetaTagParameters.Builder()
                            // The social title is the template name, a space, then the share_template string.
                            .setTitle(template.name + " " + apiClient.context.getString(R.string.share_template))
                            .setImageUrl(Uri.parse(template.getFirstScene().previewUrl))
                            .setDescription(apiClient.context.getString(R.string.share_desc))
                            .build())
                    .buildShortDynamicLink()
                    .addOnCompleteListener(TaskExecutors.MAIN_THREAD, new ShareLinkCallback(apiClient, callback));
        }
    }

    public ShareMenuListener(TemplateListFragment templateListFragment, Template template) {
        this.fragment = templateListFragment;
        this.template = template;
    }

}
