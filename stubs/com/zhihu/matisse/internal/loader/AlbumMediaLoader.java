// Stand-in for the Matisse image picker's album content loader (com.zhihu.matisse is not served
// here): the MediaStore images of one album (or of all), newest first, of the chosen media types.
// There is no camera row: no caller turns capture on.
package com.zhihu.matisse.internal.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.List;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.SelectionSpec;

public class AlbumMediaLoader {

    public static Loader<Cursor> newInstance(Context context, Album album, boolean capture) {
        String selection = mimeSelection();
        List<String> args = new ArrayList<>();
        for (String arg : mimeArgs()) {
            args.add(arg);
        }
        if (!album.isAll()) {
            selection += " AND " + Album.COLUMN_BUCKET_ID + "=?";
            args.add(album.id);
        }
        return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.MIME_TYPE},
                selection, args.toArray(new String[0]), MediaStore.Images.Media.DATE_MODIFIED + " DESC");
    }

    public static String mimeSelection() {
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < SelectionSpec.InstanceHolder.INSTANCE.mimeTypeSet.size(); i++) {
            marks.append(i == 0 ? "?" : ",?");
        }
        return MediaStore.Images.Media.MIME_TYPE + " IN (" + marks + ")";
    }

    public static String[] mimeArgs() {
        List<String> args = new ArrayList<>();
        for (MimeType type : SelectionSpec.InstanceHolder.INSTANCE.mimeTypeSet) {
            args.add(type.mimeType);
        }
        return args.toArray(new String[0]);
    }
}
