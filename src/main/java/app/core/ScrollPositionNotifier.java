package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DesignSizeAdapter;
import app.dialogs.SizeScrollListener;

import androidx.recyclerview.widget.SnapHelper;

/*
 * A scroll listener for RecyclerView to tell which item is closed to the center of the RecyclerView.
 *
 * For horizontal RecyclerView, it's the closed to horizontal center.
 * For vertical RecyclerView, it's the closed to vertical center.
 *
 * NotifyMode controls when to calculate and notify.
 */
public class ScrollPositionNotifier extends RecyclerView.OnScrollListener {
    public enum NotifyMode {
        /**
         * Always calculate and notify position event scrolled.
         */
        NOTIFY_ON_SCROLL,
        /**
         * Calculate and notify position when scrolling stopped. This will be less calculation during scrolling.
         */
        NOTIFY_ON_SCROLL_STATE_IDLE
    }

    /*
     * Receives the new position when it changes.
     */
    public interface PositionListener {
    }

    public PositionListener listener = null;

    public SnapHelper positionTracker;
    public NotifyMode notifyMode;
    /**
     * Starts at NO_POSITION, so the first real position always counts as a change.
     */
    public int lastPosition = RecyclerView.NO_POSITION;

    public ScrollPositionNotifier(SnapHelper positionTracker, NotifyMode notifyMode, PositionListener listener) {
        super();
        this.positionTracker = positionTracker;
        this.notifyMode = notifyMode;
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView rv, int newState) {
        // In idle mode the position is computed once, after scrolling stops.
        if (notifyMode == NotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                notifyPositionChanged(rv);
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        if (notifyMode == NotifyMode.NOTIFY_ON_SCROLL) {
            notifyPositionChanged(rv);
        }
    }

    public final void notifyPositionChanged(RecyclerView rv) {
        int position;
        RecyclerView.LayoutManager lm = rv.getLayoutManager();
        // A missing layout manager or center view reports NO_POSITION, which still notifies if it
        // differs from the last position.
        View centerView = lm == null ? null : positionTracker.findSnapView(lm);
        if (centerView == null) {
            position = RecyclerView.NO_POSITION;
        } else {
            position = lm.getPosition(centerView);
        }

        // Notifies only on change, so repeated scroll events at the same position do nothing.
        if (position != lastPosition) {
            if (listener != null) {
                // The listener must be a SizeScrollListener; any other type throws
                // ClassCastException here.
                DesignSizeAdapter adapter = ((SizeScrollListener) listener).settings.adapter;
                adapter.selectedIndex = position;
                // Notify the adapter's observers of the change.
                adapter.notifyDataSetChanged();
            }

            // Updated even without a listener, so a listener added later hears only later changes.
            lastPosition = position;
        }
    }
}
