/*
 * Plugs the category fetch into the shared request flow. The base class keeps the cache key,
 * refresh flag, application, executors and result callback, and this subclass only makes the
 * network call when the base invokes execute.
 */
package app.palette;

import android.app.Application;

import app.api.TemplateServiceHolder;
import app.api.TemplateTextCallback;
import app.callback.ReplyCallback;
import app.callback.ResponseCallback;
import app.core.AppExecutors;
import app.request.BaseRequest;

/**
 * Fetches categories at /categories through the template repository's TemplateServiceHolder.
 * TemplateTextCallback handles the reply using the same client.
 */
public class CategoryRequest extends BaseRequest {

    public final TemplateRepository repository;

    public CategoryRequest(TemplateRepository repository,
                    String             cacheKey,
                    boolean            refresh,
                    Application        application, AppExecutors executors, ResponseCallback callback) {
        super(cacheKey, refresh, application, executors, callback);
        this.repository = repository;
    }

    @Override
    public void execute(String token, final ReplyCallback replyCallback) {
        // The token argument goes unused. The call uses the repository's single client, the same
        // one template requests on that repository use.
        TemplateServiceHolder clientHolder = repository.client;
        clientHolder.api.get("/categories", new TemplateTextCallback(clientHolder, replyCallback));
    }
}
