/*
 * Listener for the layer list adapter that keeps a reference to its owning LayersEditor.
 */
package app.editor3;

import app.adapter.EditorLayerAdapter;

public class LayersAdapterListener implements EditorLayerAdapter.EditorLayerListener {

  public final LayersEditor editor;

  public LayersAdapterListener(LayersEditor layersEditor) {
    this.editor = layersEditor;
  }
}
