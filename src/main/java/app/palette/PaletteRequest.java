/*
 * Fetches all palettes through the shared request flow. The base class holds the caching and
 * callback settings and calls execute when the network step is due, and this class then issues one
 * GET on the repository's palette client.
 */
package app.palette;

import android.app.Application;

import app.api.PaletteArrayCallback;
import app.api.PaletteServiceHolder;
import app.callback.ReplyCallback;
import app.callback.ResponseCallback;
import app.core.AppExecutors;
import app.request.BaseRequest;

public class PaletteRequest extends BaseRequest {

    public final PaletteRepository repository;

    public PaletteRequest(PaletteRepository repository,
                   String cacheKey,
                   boolean refresh,
                   Application application, AppExecutors executors, ResponseCallback callback) {
        super(cacheKey, refresh, application, executors, callback);
        this.repository = repository;
    }

    @Override
    public void execute(String token, final ReplyCallback replyCallback) {
        // The token is ignored, and PaletteArrayCallback receives the same holder that makes the
        // call.
        PaletteServiceHolder clientHolder = repository.client;
        clientHolder.apiClient.get("/palettes", new PaletteArrayCallback(clientHolder, replyCallback));
    }
}
