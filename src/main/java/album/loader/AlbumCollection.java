/*
 * Serves as the loader callback for the album list. onCreateLoader starts an AlbumLoader while the
 * weakly held context survives. onLoadFinished hands the cursor to the MatisseActivity host's
 * album adapter and queues an ItemSelectRunnable on the main looper. onLoaderReset empties that
 * adapter.
 */
package album.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.zhihu.matisse.ui.MatisseActivity;

import app.gallery.ItemSelectRunnable;
import com.zhihu.matisse.internal.loader.AlbumLoader;
import java.lang.ref.WeakReference;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

public class AlbumCollection implements LoaderManager.LoaderCallbacks<Cursor> {

    public interface AlbumCallbacks {

    }

    /**
     * Every callback calls get() on this without a null check, so it must be set before the loader
     * starts; once the reference is cleared, the callbacks do nothing.
     */
    public WeakReference<Context> contextRef;
    public LoaderManager loaderManager;
    public AlbumCallbacks host;
    public int loaderId;
    // only the first result after a new loader is created is delivered
    public boolean loadFinished;
    // the album row shown, kept across recreation by the host
    public int currentSelection;

    @Override
    public Loader<Cursor> onCreateLoader(int index,
                                         Bundle bundle) {

        Context context = contextRef.get();
        if (context == null) {
            return null;
        }

        // Cleared so that the first result of this new loader passes the check in onLoadFinished.
        loadFinished = false;

        return AlbumLoader.newInstance(context);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Context context = contextRef.get();
        if (context != null && !loadFinished) {
            loadFinished = true;
            // The host is assumed to be a MatisseActivity. Any other AlbumCallbacks throws
            // ClassCastException here.
            MatisseActivity matisseActivity = (MatisseActivity) host;
            matisseActivity.albumsAdapter.swapCursor(data);

            // Posted rather than run inline so the selection happens after this callback returns.
            new Handler(Looper.getMainLooper()).post(
                    new ItemSelectRunnable(matisseActivity, data));
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Context context = contextRef.get();
        if (context != null) {
            ((MatisseActivity) host).albumsAdapter.swapCursor(null);
        }
    }


}
