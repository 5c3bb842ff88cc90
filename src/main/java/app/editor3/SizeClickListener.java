/*
 * Handles taps on the design size list: it scrolls to the tapped entry, highlights it and reports
 * the choice to the SizeEditor's listener. Position 0 is the custom size; it opens a SizeDialog
 * and reports the entered width and height. Any other position reports its preset index with width
 * and height 0.
 */
package app.editor3;

import android.view.View;

import app.adapter.DesignSizeAdapter;
import app.dialogs.SizeDialog;
import app.render.RenderSettings;

public class SizeClickListener implements DesignSizeAdapter.OnSizeClickListener {

  public final SizeEditor owner;

  public SizeClickListener(SizeEditor sizeEditor) {
    this.owner = sizeEditor;
  }

  @Override
  public void onSizeClick(View view, int position) {
    owner.sizeList.smoothScrollToPosition(position);
    owner.sizeAdapter.selectedIndex = position;
    owner.sizeAdapter.notifyDataSetChanged();

    if (position == 0) {
      SizeDialog.SizeDialogCallback callback = new SizeDialog.SizeDialogCallback() {
        @Override
        public void sizeSelected(int innerWidth, int innerHeight) {
          owner.listener.onSizeSelected(0, innerWidth, innerHeight);
        }
      };

      // The dialog opens with the current size. Preset 0 uses the scene's own width and height. A
      // preset p > 0 reads index p - 1 of the preset tables, since those tables have no custom
      // entry: sizePreset 2 reads PRESET_WIDTHS[1].
      int width, height;
      if (owner.state.sizePreset == 0) width = owner.state.width;
      else width = RenderSettings.PRESET_WIDTHS[owner.state.sizePreset - 1];

      if (owner.state.sizePreset == 0) height = owner.state.height;
      else height = RenderSettings.PRESET_HEIGHTS[owner.state.sizePreset - 1];

      new SizeDialog(owner.activity, callback, width, height).dialog.show();
    }
    else {
      owner.listener.onSizeSelected(position, 0, 0);
    }
  }
}
