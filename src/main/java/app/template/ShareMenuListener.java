package app.template;

import a9.f_2;
import a9.i_2;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.api.ApiClient2;
import app.api.ShareLinkCallback;
import app.callback.ResultCallback;
import app.design.Template;
import app.editor.DashboardViewModel;

import com.fentato.videobannerad.advideointromaker.R;

import i2.g_2;

import java.util.concurrent.Executor;

import o7.b0_2;
import o7.e0_2;
import o7.f0_2;
import o7.k_2;

import api.internal.h0_2;
import api.internal.w_2;

public class ShareMenuListener implements g_2.d_2 {

    public final TemplateListFragment fragment;
    public final Template template;

    @Override
    public void a(g_2 dialog, View view, int which, CharSequence text) {
        // Item 0 opens the template's first scene in the editor; item 1 requests a share link for
        // it.
        if (which == 0) {
            fragment.openEditor(template.getFirstScene().id);
        } else if (which == 1) {
            DashboardViewModel viewModel = fragment.viewModel;
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onResponse(Object obj) {
                    String string = (String) obj;
                }

                @Override
                public void onError(String error) {
                }
            };
            ApiClient2 apiClient = viewModel.apiClient;
            Log.v("sharing", "slug:" + template.slug);

            // build the short dynamic link request by hand
            z8.a_2 dynamicLinks;
            synchronized (z8.a_2.class) {
                t8.a_2 defaultApp = t8.a_2.b();
                synchronized (z8.a_2.class) {
                    defaultApp.a();
                    dynamicLinks = defaultApp.d.a(z8.a_2.class);
                }
            }
            f_2 links = (f_2) dynamicLinks;
            Bundle bundle = new Bundle();
            t8.a_2.b();
            t8.a_2 keyApp = t8.a_2.b();
            keyApp.a();
            bundle.putString("apiKey", keyApp.c.a);
            Bundle parameters = new Bundle();
            bundle.putBundle("parameters", parameters);
            parameters.putParcelable("link", Uri.parse("https://videoapp.example/template/" + template.slug));
            // The legacy "domain" key is set only for app.goo.gl or page.link hosts; this prefix
            // matches neither, so only "domainUriPrefix" is sent.
            if ("https://link.videoapp.example".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.app\\.goo\\.gl$")
                    || "https://link.videoapp.example".matches("(https:\\/\\/)?[a-z0-9]{3,}\\.page\\.link$")) {
                bundle.putString("domain", "https://link.videoapp.example".replace("https://", ""));
            }
            bundle.putString("domainUriPrefix", "https://link.videoapp.example");
            t8.a_2.b();
            Bundle androidParameters = new Bundle();
            t8.a_2 packageApp = t8.a_2.b();
            packageApp.a();
            androidParameters.putString("apn", packageApp.a.getPackageName());
            // Android and social values are merged flat into "parameters" under the keys "apn",
            // "st", "si" and "sd".
            parameters.putAll(androidParameters);
            Bundle socialParameters = new Bundle();
            // The social title is the template title, a space, then the share_template string.
            socialParameters.putString("st", template.title + " " + apiClient.context.getString(R.string.share_template));
            socialParameters.putParcelable("si", Uri.parse(template.getFirstScene().previewUrl));
            socialParameters.putString("sd", apiClient.context.getString(R.string.share_desc));
            parameters.putAll(socialParameters);
            // These checks match the Firebase Dynamic Links builder's own validation. The API key
            // comes from the default app, and "dynamicLink" is never put here, so the second check
            // depends on "domainUriPrefix" alone.
            if (bundle.getString("apiKey") == null) {
                throw new IllegalArgumentException("Missing API key. Set with setApiKey().");
            }
            Uri dynamicLink = (Uri) bundle.getParcelable("dynamicLink");
            if (TextUtils.isEmpty(bundle.getString("domainUriPrefix")) && dynamicLink == null) {
                throw new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().");
            }
            r6.c_2 api = links.a;
            i_2 call = new i_2(bundle);
            o7.j_2 completion = new o7.j_2<>();
            s6.f_2 manager = api.i;
            s6.a_2 apiKey = api.h;
            // The request is not sent here; it is posted to the API manager's handler and
            // completes through the task created above.
            h0_2 taskCall = new h0_2<>(1, call, completion, apiKey);
            Handler handler = manager.n;
            int sequence = manager.i.get();
            handler.sendMessage(handler.obtainMessage(4, new w_2(taskCall, sequence, api)));
            e0_2 task = completion.a;
            ShareLinkCallback listener = new ShareLinkCallback(apiClient, callback);
            Executor executor = k_2.a;
            b0_2 listenerQueue = task.b_3;
            f0_2.a(executor);
            // The result reaches the callback through ShareLinkCallback on the executor taken from
            // k_2.a.
            listenerQueue.b(new o7.t_2<>(executor, listener));
            task.m();
        }
    }

    public ShareMenuListener(TemplateListFragment templateListFragment, Template template) {
        this.fragment = templateListFragment;
        this.template = template;
    }

}
