package app.gallery;

import android.database.Cursor;

import bb.e_2;

import com.zhihu.matisse.ui.MatisseActivity;

public class ItemSelectRunnable implements Runnable {

    public final MatisseActivity activity;
    public final Cursor cursor;

    @Override
    public void run() {
        // The cursor must sit on the selected row before the album is read from it; the same index
        // also selects the spinner item.
        cursor.moveToPosition(activity.s.c);
        hb.a_2 spinner = activity.u;
        int itemSelected = activity.s.c;
        spinner.b.q(itemSelected);
        spinner.a(activity, itemSelected);
        bb.a_2 album = bb.a_2.b(cursor);
        if (album.a() && e_2.b.a.b_3) {
            album.b += 1;
        }
        activity.H(album);
    }

    public ItemSelectRunnable(MatisseActivity activity, Cursor cursor) {
        this.activity = activity;
        this.cursor = cursor;
    }


}
