/*
 * Replaces the editor's scene with the delivered one, logs its id and calls loadProject to load
 * its data and asset bitmaps again.
 */
package app.editor;

import android.util.Log;

import app.callback.ResponseCallback;
import app.design.Scene;

public class ProjectReloadCallback implements ResponseCallback<Scene> {

  public final EditorViewModel editor;

  public ProjectReloadCallback(EditorViewModel editor) {
    this.editor = editor;
  }

  @Override
  public void onResponse(Scene data) {
    editor.scene = data;
    Log.v("design", "loaded: " + data.id);

    editor.loadProject();
  }
}
