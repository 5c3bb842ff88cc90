/*
 * Horizontal panel that lists design size presets for a scene and passes the user's choice to a
 * SizeListener. createView attaches a DesignSizeAdapter whose clicks go through SizeClickListener.
 * That listener reads sizeList, sizeAdapter, listener, state and activity from this editor, so
 * they must be set before any tap arrives. The scene's current sizePreset starts as the
 * highlighted entry.
 */
package app.editor3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DesignSizeAdapter;
import app.design.Scene;

import com.fentato.videobannerad.advideointromaker.R;

import screens.EditorScreen;

public class SizeEditor extends EditorScreen {

  public Button doneButton;

  public DesignSizeAdapter sizeAdapter;
  public RecyclerView sizeList;
  public LinearLayoutManager layoutManager;

  public SizeListener listener;
  public Scene state;

  public SizeEditor(SizeListener listener, Scene state) {
    super();
    this.listener = listener;
    this.state = state;
    this.horizontal = true;
  }

  @Override
  public View createView() {
    View view = LayoutInflater.from(activity).inflate(R.layout.editor_size_select, null);

    sizeList = (RecyclerView) view.findViewById(R.id.size_list);

    sizeAdapter = new DesignSizeAdapter(activity);
    sizeAdapter.listener = new SizeClickListener(this);
    sizeList.setAdapter(sizeAdapter);
    layoutManager = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
    sizeList.setLayoutManager(layoutManager);
    sizeAdapter.setSelectedIndex(state.sizePreset);

    doneButton = view.findViewById(R.id.doneBtn);
    doneButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onDone();
      }
    });
    return view;
  }

  // region inner classes
  public interface SizeListener {
    /**
     * sizePreset 0 means a custom size given by width and height; a positive preset is sent with
     * width and height 0.
     */
    void onSizeSelected(int sizePreset, int width, int height);
  }
  // endregion
}
