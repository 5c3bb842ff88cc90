/*
 * Restores the album choice remembered by the activity's album collection by moving the cursor to
 * that index, syncing the spinner's popup and selected album, and building an Album from that
 * cursor row for the activity. The cursor must already hold the album rows.
 */
package app.gallery;

import android.database.Cursor;

import com.zhihu.matisse.internal.entity.SelectionSpec;

import com.zhihu.matisse.ui.MatisseActivity;

public class ItemSelectRunnable implements Runnable {

    public final MatisseActivity activity;
    public final Cursor cursor;

    @Override
    public void run() {
        cursor.moveToPosition(activity.albumCollection.currentSelection);
        app.album.AlbumSpinner spinner = activity.albumSpinner;
        int itemSelected = activity.albumCollection.currentSelection;
        spinner.popup.setSelection(itemSelected);
        spinner.selectAlbum(activity, itemSelected);
        com.zhihu.matisse.internal.entity.Album album = com.zhihu.matisse.internal.entity.Album.valueOf(cursor);
        // When the selection spec enables capture, the all-media album's count is raised by one
        // before the activity receives it.
        if (album.isAll() && SelectionSpec.InstanceHolder.INSTANCE.capture) {
            album.count += 1;
        }
        activity.onAlbumSelected(album);
    }

    public ItemSelectRunnable(MatisseActivity activity, Cursor cursor) {
        this.activity = activity;
        this.cursor = cursor;
    }


}
