/*
 * Makes a fling end on the item that is currently at the snap point, ignoring both velocities.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSnapHelper;

public class SnapPositionHelper extends LinearSnapHelper {
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager manager, int velocityX, int velocityY) {
        int targetSnapPosition = RecyclerView.NO_POSITION;
        // Layout managers that cannot give scroll vectors always get NO_POSITION.
        if (manager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            View centerView = findSnapView(manager);
            if (centerView == null)
                return targetSnapPosition;

            int currentPosition = manager.getPosition(centerView);
            // A snap view that the manager cannot place also yields NO_POSITION.
            if (currentPosition == RecyclerView.NO_POSITION) {
                return targetSnapPosition;
            }
            targetSnapPosition = currentPosition;
        }
        return targetSnapPosition;
    }
}
