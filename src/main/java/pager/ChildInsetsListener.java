/*
 * Listens for insets on behalf of PagerLayout. It passes the incoming insets through n_2.L for the
 * view and returns that result at once when its g() is true. Otherwise it passes the result to
 * n_2.e for each child, lowers each side to the smallest value any child reports, and returns the
 * insets rebuilt through h() from those minima.
 */
package pager;

import android.graphics.Rect;
import android.view.View;

import p0.k_2;
import p0.n_2;
import p0.w_2;

public class ChildInsetsListener implements k_2 {

    public final PagerLayout parent;
    /**
     * A reused scratch rectangle that each call overwrites, so it holds only the values from the
     * latest call.
     */
    public final Rect insets;

    public ChildInsetsListener(PagerLayout parent) {
        this.parent = parent;
        this.insets = new Rect();
    }

    @Override
    public w_2 a(final View v, final w_2 insets) {
        final w_2 parentWindowInsets = n_2.L(v, insets);
        if (parentWindowInsets.g()) {
            return parentWindowInsets;
        }

        final Rect targetOutRect = this.insets;
        targetOutRect.left = parentWindowInsets.b();
        targetOutRect.top = parentWindowInsets.d();
        targetOutRect.right = parentWindowInsets.c();
        targetOutRect.bottom = parentWindowInsets.a();

        final int count = this.parent.getChildCount();
        // Starting from the parent's values means a side can only shrink; for example, a parent
        // top of 50 and children reporting 0 and 30 leave a top of 0.
        for (int i = 0; i < count; i++) {
            final w_2 childWindowInsets = n_2.e(this.parent.getChildAt(i), parentWindowInsets);
            targetOutRect.left =
                    Math.min(childWindowInsets.b(), targetOutRect.left);
            targetOutRect.top = Math.min(childWindowInsets.d(), targetOutRect.top);
            targetOutRect.right =
                    Math.min(childWindowInsets.c(), targetOutRect.right);
            targetOutRect.bottom =
                    Math.min(childWindowInsets.a(), targetOutRect.bottom);
        }
        return parentWindowInsets.h(
                targetOutRect.left,
                targetOutRect.top,
                targetOutRect.right,
                targetOutRect.bottom);
    }
}
