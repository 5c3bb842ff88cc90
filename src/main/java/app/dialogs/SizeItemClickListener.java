/*
 * Handles a tap on a size item in the settings sheet. It smooth-scrolls the list to the item,
 * records it as adapter.selectedIndex, and notifies the adapter so every item can redraw with the
 * new selection.
 */
package app.dialogs;

import android.view.View;

import app.adapter.DesignSizeAdapter;

public class SizeItemClickListener implements DesignSizeAdapter.OnSizeClickListener {
    public final SettingsBottomSheet settings;

    public SizeItemClickListener(SettingsBottomSheet settings) {
        this.settings=settings;
    }

    @Override
    public void onSizeClick(View view, int position) {
        settings.recyclerView.smoothScrollToPosition(position);
        settings.adapter.selectedIndex=position;
        settings.adapter.notifyDataSetChanged();
    }
}
