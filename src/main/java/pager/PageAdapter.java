/*
 * A base pager adapter that leaves item counting, creation, removal and matching to subclasses and
 * gives empty defaults for the update, state and title hooks. notifyDataSetChanged tells two kinds
 * of listener: first the single observer field, read under the adapter's lock, then every observer
 * registered on observable.
 */
package pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class PageAdapter extends PagerAdapter {

    public DataSetObserver observer;
    public final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract boolean isViewFromObject(View view, Object object);

    public void startUpdate(ViewGroup container) {
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public Parcelable saveState() {
        // Null means there is no adapter state to keep across restore.
        return null;
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public void notifyDataSetChanged() {
        // The lock covers only the check and call on observer; observable is notified after it is
        // released.
        synchronized (this) {
            if (observer != null) {
                observer.onChanged();
            }
        }
        observable.notifyChanged();
    }

}
