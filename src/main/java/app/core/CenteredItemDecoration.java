/*
 * Centers items by setting the RecyclerView's left and right padding from the screen width and the
 * queried view's layout width, recomputed on every offset query.
 */
package app.core;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

public class CenteredItemDecoration extends RecyclerView.ItemDecoration {

    public Context context;

    public CenteredItemDecoration(Context context) {
        this.context = context;
    }

    // Pads the parent so that an item of this width sits in the horizontal center of the screen.
    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent,
                  RecyclerView.State state) {
        ((RecyclerView.LayoutParams) view.getLayoutParams())
                .getViewAdapterPosition();
        // Items get no offsets of their own; all spacing comes from the parent's padding.
        rect.set(0, 0, 0, 0);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Uses the display width, not the parent's. Example: a 1080-pixel screen and a 300-pixel
        // item give 540 - 150 = 390 on each side; MATCH_PARENT (-1) gives 540.5, truncated to 540.
        int padding = (int) ((width / 2.0f) - (view.getLayoutParams().width / 2.0f));
        parent.setPadding(padding, 0, padding, 0);
    }
}
