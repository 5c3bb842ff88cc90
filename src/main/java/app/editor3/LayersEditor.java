/*
 * Shows the scene's layers in a vertical list, or a placeholder group when the scene has no
 * elements. createView links an EditorLayerAdapter to the scene and to a LayersAdapterListener
 * that points back at this editor, and the Done button calls onDone. The empty check runs once,
 * when the view is built, and is not repeated as elements change.
 */
package app.editor3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.EditorLayerAdapter;
import app.design.Scene;

import com.fentato.videobannerad.advideointromaker.R;

import screens.EditorScreen;

public class LayersEditor extends EditorScreen {
  public Button doneButton;

  public LayersListener listener;
  public Scene state;
  public EditorLayerAdapter layersAdapter;
  public LinearLayoutManager layoutManager;
  public RecyclerView layersList;
  public Group noLayersGroup;

  public LayersEditor(LayersListener listener, Scene state) {
    super();
    this.listener = listener;
    this.state = state;
    this.horizontal = false;
  }

  @Override
  public View createView() {
    View view = LayoutInflater.from(activity).inflate(R.layout.editor_layers, null);

    doneButton = view.findViewById(R.id.doneBtn);
    doneButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onDone();
      }
    });

    noLayersGroup = view.findViewById(R.id.no_layers_group);
    layersList = (RecyclerView) view.findViewById(R.id.list);

    layersAdapter = new EditorLayerAdapter(activity);
    layersAdapter.listener = new LayersAdapterListener(this);
    layersList.setAdapter(layersAdapter);
    // reverseLayout is true, so element 0 is drawn at the bottom of the list.
    layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, true);
    layersList.setLayoutManager(layoutManager);
    // The scene is assigned after the adapter is attached, so notifyDataSetChanged is needed to
    // bind the list to it.
    layersAdapter.scene = state;
    layersAdapter.notifyDataSetChanged();

    if (state.elements.size() == 0) {
      noLayersGroup.setVisibility(View.VISIBLE);
      layersList.setVisibility(View.GONE);
    }
    else {
      noLayersGroup.setVisibility(View.GONE);
      layersList.setVisibility(View.VISIBLE);
    }
    return view;
  }

  // region inner classes
  public interface LayersListener {

  }
  // endregion
}
