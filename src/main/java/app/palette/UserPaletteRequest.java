/*
 * Fetches the user palette list through the shared request flow. The base class stores the caching
 * and callback settings, and this class issues one GET on the repository's palette client with a
 * text reply handler.
 */
package app.palette;

import android.app.Application;

import app.api.PaletteServiceHolder;
import app.callback.ReplyCallback;
import app.callback.ResponseCallback;
import app.core.AppExecutors;
import app.api.PaletteTextCallback;
import app.request.BaseRequest;

public class UserPaletteRequest extends BaseRequest {

    public final PaletteRepository repository;

    public UserPaletteRequest(PaletteRepository repository,
                       String               cacheKey,
                       boolean              refresh,
                       Application          application, AppExecutors executors, ResponseCallback callback) {
        super(cacheKey, refresh, application, executors, callback);
        this.repository = repository;
    }

    @Override
    public void execute(String token, final ReplyCallback replyCallback) {
        // Uses the repository's single client, shared with the all-palettes request, and
        // PaletteTextCallback gets that same holder.
        PaletteServiceHolder holder = repository.client;
        // The path is fixed. The token argument plays no part in the request.
        holder.apiClient.get("/user/palettes", new PaletteTextCallback(holder, replyCallback));
    }
}
