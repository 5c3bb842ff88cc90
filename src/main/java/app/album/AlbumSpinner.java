/*
 * Shows a modal popup list of albums from a cursor and puts the chosen album's name into a title
 * view. The constructor sizes and places the popup, and a tap on a row runs selectAlbum and then
 * forwards the same arguments to itemSelectedListener when one is set. selectAlbum reads the
 * adapter's cursor and writes titleView, so both fields must be assigned before the popup is shown
 * or a selection is made.
 */
package app.album;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.TextView;

import me.zhanghai.android.materialprogressbar.R;

import com.zhihu.matisse.internal.entity.Album;
import androidx.appcompat.widget.ListPopupWindow;

public class AlbumSpinner {
    public CursorAdapter adapter;
    public AdapterView.OnItemSelectedListener itemSelectedListener;
    public ListPopupWindow popup;
    public TextView titleView;

    public AlbumSpinner(Context context) {
        this.popup = new ListPopupWindow(context, null, R.attr.listPopupWindowStyle, 0);
        this.popup.setModal(true);
        // Sizes are in dp scaled by the screen density: at density 2.0 the popup is 432 px wide,
        // shifted 32 px right and 96 px up.
        float density = context.getResources().getDisplayMetrics().density;
        this.popup.setContentWidth((int) (216.0f * density));
        this.popup.setHorizontalOffset((int) (density * 16.0f));
        this.popup.setVerticalOffset((int) ((-48.0f * density) - ((float) 0)));
        this.popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                // The selection is applied before the listener is told, so the title is already
                // updated when the listener runs.
                AlbumSpinner.this.selectAlbum(adapterView.getContext(), i);
                AdapterView.OnItemSelectedListener onItemSelectedListener = AlbumSpinner.this.itemSelectedListener;
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(adapterView, view, i, j);
                }
            }
        });
    }

    public void selectAlbum(Context context, int i) {
        String str;
        this.popup.dismiss();
        // Moves the adapter's cursor to the tapped row, because Album.valueOf reads from the
        // cursor's current position.
        Cursor cursor = this.adapter.getCursor();
        cursor.moveToPosition(i);
        Album album = Album.valueOf(cursor);
        // The catch-all album shows a localized string instead of its own display name.
        if (album.isAll()) {
            str = context.getString(com.fentato.videobannerad.advideointromaker.R.string.album_name_all);
        } else {
            str = album.displayName;
        }
        // A title that is already showing just swaps its text, with no fade.
        if (this.titleView.getVisibility() == View.VISIBLE) {
            this.titleView.setText(str);
            return;
        }
        // Fade the title in the first time it becomes visible
        this.titleView.setAlpha(0.0f);
        this.titleView.setVisibility(View.VISIBLE);
        this.titleView.setText(str);
        // The fade length comes from the platform's long animation time resource.
        this.titleView.animate().alpha(1.0f).setDuration((long) context.getResources().getInteger(android.R.integer.config_longAnimTime)).start();
    }
}
