/*
 * Opens the playback screen for a tapped creation, passing the item's file path as the
 * videoFilePath extra.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.fentato.videobannerad.advideointromaker.activity.MyCreationActivity;
import com.fentato.videobannerad.advideointromaker.activity.PlayVideoActivity;

import app.editor.LabeledItem;

public class CreationClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final CreationAdapter.CreationHolder holder;

    public CreationClickListener(CreationAdapter adapter, CreationAdapter.CreationHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Nothing happens without a listener; when one is set it must be a MyCreationActivity,
        // because it is cast to start the activity.
        CreationAdapter.CreationListener listener = adapter.listener;
        if (listener != null) {
            // The position is read at tap time, so it follows moves and removals made since the
            // row was bound.
            int position = holder.getAdapterPosition();
            LabeledItem model = adapter.items.get(position);

            ((MyCreationActivity) listener).startActivity(
                new Intent((MyCreationActivity) listener, PlayVideoActivity.class)
                    .putExtra("videoFilePath", model.value)
            );
        }
    }
}
