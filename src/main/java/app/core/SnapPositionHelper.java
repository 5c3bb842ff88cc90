package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import h1.p_2;

public class SnapPositionHelper extends p_2 {
    @Override
    public int f(RecyclerView.LayoutManager manager, int velocityX, int velocityY) {
        // Fling velocity is ignored. Managers that are not ScrollVectorProviders always get -1,
        // which is also the result when no view or position is found.
        int targetSnapPosition = -1;
        if (manager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            View centerView = e(manager);
            if (centerView == null)
                return targetSnapPosition;

            int currentPosition = manager.Q(centerView);
            if (currentPosition == RecyclerView.NO_POSITION) {
                return targetSnapPosition;
            }
            targetSnapPosition = currentPosition;
        }
        return targetSnapPosition;
    }
}
