/*
 * Loads the media of one album for a FragmentActivity. bind stores the activity weakly, along with
 * its LoaderManager and the callbacks. onCreateLoader builds an AlbumMediaLoader from the Album
 * passed in the args Bundle. Finished or reset loads are forwarded to the callbacks while the
 * activity is still reachable.
 */
package album.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import com.zhihu.matisse.internal.entity.Album;
import androidx.loader.app.LoaderManager;
import com.zhihu.matisse.internal.loader.AlbumMediaLoader;
import androidx.loader.content.Loader;
import androidx.fragment.app.FragmentActivity;

public class AlbumMediaCollection implements LoaderManager.LoaderCallbacks<Cursor> {


    public interface AlbumMediaCallbacks {

        void onCursorLoaded(Cursor cursor);

        void onAlbumReset();
    }

    public WeakReference<Context> contextRef;
    public LoaderManager loaderManager;
    public AlbumMediaCallbacks callbacks;

    public void bind(FragmentActivity activity, AlbumMediaCallbacks callbacks) {
        contextRef = new WeakReference<>(activity);
        // A null activity fails here, before a LoaderManager or callbacks are stored.
        if (activity == null) {
            throw new NullPointerException();
        }
        loaderManager = LoaderManager.getInstance(activity);
        this.callbacks = callbacks;
    }


    @Override
    public Loader<Cursor> onCreateLoader(int index,
                                         Bundle args) {

        Context context = contextRef.get();
        if (context == null) {
            return null;
        }


        // args must be non-null; if no Album is stored under this key, null is returned and no
        // loader is created.
        Album album = (Album) args.getParcelable("args_album");
        if (album == null) {
            return null;
        }

        // Capture is on only for the all-media album with the flag set; a normal album with
        // args_enable_capture true still gets false, and a missing flag counts as false.
        return AlbumMediaLoader.newInstance(
                context, album,
                album.isAll() && args.getBoolean("args_enable_capture", false));

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Context context = contextRef.get();
        if (context != null) {
            callbacks.onCursorLoaded(data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Context context = contextRef.get();
        if (context != null) {
            callbacks.onAlbumReset();
        }
    }


}
