/*
 * Fetches JSON text through a subclass's execute and mirrors it in one file per cacheKey under the
 * app's cache directory. The constructor reads that file on the disk executor, then on the main
 * thread reports LOADING and calls execute with the session's API token. A reply writes the new
 * text back on the disk executor while reporting SUCCESS; an error reports ERROR with the text
 * read at the start. readCache and writeCache both go through cacheFile, so the file name depends
 * on cacheKey alone.
 */
package app.request;

import android.app.Application;

import app.api.UserSession;
import app.callback.ReplyCallback;
import app.callback.ResponseCallback;
import app.core.AppExecutors;
import app.data.Resource;
import app.data.Status;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A request for JSON text that is cached under its key. Building one starts it: the callback gets
 * LOADING with the cached text (none when refreshing), then SUCCESS with the server's text, or
 * ERROR with the cached text and the message. Every call comes on the main thread.
 */
public abstract class BaseRequest {

    public final String cacheKey;
    public final Application application;
    public final AppExecutors executors;
    public final ResponseCallback callback;

    public BaseRequest(String cacheKey, boolean refresh, Application application, AppExecutors executors,
                       ResponseCallback callback) {
        this.cacheKey = cacheKey;
        this.application = application;
        this.executors = executors;
        this.callback = callback;
        executors.diskIo.execute(() -> {
            // With refresh true the file is not read at all, so both LOADING and a later ERROR
            // carry null.
            final String cached = refresh ? null : readCache();
            executors.mainThread.execute(() -> {
                callback.onResponse(new Resource<>(Status.LOADING, cached, null));
                // The token is read here, on the main thread, just after the LOADING report.
                execute(UserSession.getApiToken(application), new ReplyCallback<Object>() {
                    @Override
                    public void onResponse(Object data) {
                        // String.valueOf gives the reply's toString text; a null reply becomes the
                        // text "null".
                        String json = String.valueOf(data);
                        // The write runs on the disk executor, and SUCCESS is reported without
                        // waiting for it to finish.
                        executors.diskIo.execute(() -> writeCache(json));
                        callback.onResponse(new Resource<>(Status.SUCCESS, json, null));
                    }

                    @Override
                    public void onError(String message) {
                        // cached is the value captured before the request: null when refreshing or
                        // when no readable file existed.
                        callback.onResponse(new Resource<>(Status.ERROR, cached, message));
                    }
                });
            });
        });
    }

    /**
     * Subclasses issue the call here and answer reply through onResponse or onError.
     */
    public abstract void execute(String token, ReplyCallback reply);

    public File cacheFile() {
        // For example, cacheKey "home" gives request_home.json in the cache directory.
        return new File(application.getCacheDir(), "request_" + cacheKey + ".json");
    }

    public String readCache() {
        File file = cacheFile();
        if (!file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the file length cast to int. The loop reads until the
            // buffer is full or the stream ends early, and only the bytes actually read are
            // decoded as UTF-8.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A file that can't be read counts the same as no cache.
            return null;
        }
    }

    public void writeCache(String json) {
        try (OutputStream out = new FileOutputStream(cacheFile())) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write is only printed; callers are not told.
            e.printStackTrace();
        }
    }
}
