/*
 * Runs on the main thread with one progress value from GifExportTask and hands it to the editor
 * listener's onExportProgress.
 */
package app.editor;

public class GifProgressUpdate implements Runnable {
    public final GifExportTask task;
    public final Integer progress;

    public GifProgressUpdate(GifExportTask task, Integer progress) {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public void run() {

        task.editor.listener.onExportProgress(progress);

    }

}
