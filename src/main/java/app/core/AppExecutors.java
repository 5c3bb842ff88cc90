/*
 * Bundles three executors for the app: one background thread for disk work, a fixed pool of three
 * worker threads, and one that posts tasks to the main looper.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    public final Executor diskIo;

    public final Executor mainThread;

    public final Executor executor;

    public AppExecutors() {
        // A single thread, so disk tasks run one at a time in submission order.
        this.diskIo = Executors.newSingleThreadExecutor();
        // Three threads for exports.
        this.executor = Executors.newFixedThreadPool(3);
        this.mainThread = new MainThreadExecutor();
    }

    public static class MainThreadExecutor implements Executor {
        public Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // The task is queued and runs later on the main thread, never inline, even when the
            // caller is already on it.
            mainHandler.post(command);
        }
    }

}
