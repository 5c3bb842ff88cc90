/*
 * Carries one progress value from MovieExportTask to the main thread and passes it to the editor
 * listener's onExportProgress.
 */
package app.editor;

public class ExportProgressUpdate implements Runnable {
  public final MovieExportTask task;
  public final Integer progress;

  public ExportProgressUpdate(MovieExportTask task, Integer progress) {
    this.task = task;
    this.progress = progress;
  }

  @Override
  public void run() {
    task.editor.listener.onExportProgress(progress);
  }
}
