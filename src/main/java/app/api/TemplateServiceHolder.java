/*
 * Pairs a Context with an ApiClient built from that same Context.
 */
package app.api;

import android.content.Context;

public class TemplateServiceHolder {
    public Context context;
    public ApiClient api;

    public TemplateServiceHolder(Context context) {
        this.context = context;

        api = new ApiClient(context);
    }
}
