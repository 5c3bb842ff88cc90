/*
 * Adds spacing around the items of a RecyclerView grid so that every column gets the same width
 * share, splitting each inner gap between its two neighbouring columns by column index. With
 * includeEdge the full spacing is also added on the outer left, right and top, and below every
 * row.
 */
package app.album;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public boolean includeEdge;
    public int spacing;
    public int spanCount;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int position = recyclerView.getChildAdapterPosition(view);
        int spanCount = this.spanCount;
        // The column comes straight from the adapter position, which assumes each item takes
        // exactly one span.
        int column = position % spanCount;
        if (this.includeEdge) {
            int spacing = this.spacing;
            // Example with 3 columns and spacing 30: columns get left/right of 30/10, 20/20 and
            // 10/30, so outer edges and inner gaps are all 30 and each column gives up 40.
            rect.left = spacing - ((column * spacing) / spanCount);
            rect.right = ((column + 1) * spacing) / spanCount;
            if (position < spanCount) {
                rect.top = spacing;
            }
            rect.bottom = this.spacing;
            return;
        }
        int spacing = this.spacing;
        // Without edges the same grid gets 0/20, 10/10 and 20/0: inner gaps stay 30, outer edges
        // get nothing, and only rows after the first get top spacing.
        rect.left = (spacing * column) / spanCount;
        rect.right = spacing - (((column + 1) * spacing) / spanCount);
        if (position >= spanCount) {
            rect.top = spacing;
        }
    }
}
