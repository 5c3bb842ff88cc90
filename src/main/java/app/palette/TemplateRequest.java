package app.palette;

import android.app.Application;

import app.api.TemplateServiceHolder;
import app.api.TemplateArrayCallback;
import app.callback.ReplyCallback;
import app.callback.ResponseCallback;
import app.core.AppExecutors;
import app.request.BaseRequest;
import app.util.StringUtils;

/**
 * Fetches templates through the repository's TemplateServiceHolder. The page size is fixed per request
 * instance and passed into the path with no range check.
 */
public class TemplateRequest extends BaseRequest {

    public final TemplateRepository repository;
    public final int                size;

    public TemplateRequest(TemplateRepository repository,
                    String              cacheKey,
                    boolean             refresh,
                    Application         application, AppExecutors executors, ResponseCallback callback, int size) {
        super(cacheKey, refresh, application, executors, callback);
        this.repository = repository;
        this.size       = size;
    }

    @Override
    public void execute(String token, final ReplyCallback replyCallback) {
        TemplateServiceHolder holder = repository.client;
        // The token argument is not part of the request.
        holder.api.get(StringUtils.format("/templates?size=", size), new TemplateArrayCallback(holder, replyCallback));
    }
}
