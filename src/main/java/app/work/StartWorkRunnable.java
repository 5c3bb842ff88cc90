/*
 * Starts a WorkRunner's delegate work and ties its outcome to the given SettableFuture. The future
 * from startWork is stored on the runner and set as the completer's source. Anything thrown while
 * starting fails the completer instead.
 */
package app.work;

import app.concurrent.SettableFuture;
import app.work.core.Logger;

public class StartWorkRunnable implements Runnable {

    public final WorkRunner worker;

    public final SettableFuture completer;

    public StartWorkRunnable(WorkRunner worker, SettableFuture completer) {
        this.worker = worker;
        this.completer = completer;
    }

    @Override
    public void run() {
        try {
            Logger.get().log(WorkRunner.TAG,
                    String.format("Starting work for %s", worker.workSpec.workerName));
            // Stored on the runner before being linked, so the runner holds the same future the
            // completer follows.
            worker.future = worker.delegate.startWork();
            completer.setFuture(worker.future);
        } catch (Throwable e) {
            completer.setException(e);
        }
    }
}
