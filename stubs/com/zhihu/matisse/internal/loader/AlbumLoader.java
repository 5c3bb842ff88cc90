// Stand-in for the Matisse image picker's album loader (com.zhihu.matisse is not served here): reads
// the device's images from the MediaStore and lists their folders, after an "all images" row.
package com.zhihu.matisse.internal.loader;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import java.util.LinkedHashMap;
import java.util.Map;

import com.zhihu.matisse.internal.entity.Album;

public class AlbumLoader {

    public static Loader<Cursor> newInstance(Context context) {
        // Rows come only from MediaStore.Images, kept to the spec's mime types, and are grouped
        // into albums here by scanning every image one by one; Matisse's own loader can also list
        // videos when the spec asks for them.
        return new CursorLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, Album.COLUMN_BUCKET_ID, Album.COLUMN_NAME},
                AlbumMediaLoader.mimeSelection(), AlbumMediaLoader.mimeArgs(),
                MediaStore.Images.Media.DATE_MODIFIED + " DESC") {
            @Override
            public Cursor loadInBackground() {
                Cursor images = super.loadInBackground();
                Map<String, Object[]> buckets = new LinkedHashMap<>();
                long allCover = 0;
                int allCount = 0;
                while (images != null && images.moveToNext()) {
                    long imageId = images.getLong(0);
                    String bucketId = images.getString(1);
                    Object[] bucket = buckets.get(bucketId);
                    if (bucket == null) {
                        buckets.put(bucketId, new Object[]{imageId, images.getString(2), 1});
                    } else {
                        bucket[2] = (Integer) bucket[2] + 1;
                    }
                    if (allCount++ == 0) {
                        allCover = imageId;
                    }
                }
                if (images != null) {
                    images.close();
                }
                MatrixCursor albums = new MatrixCursor(new String[]{"_id", Album.COLUMN_BUCKET_ID,
                        Album.COLUMN_COVER_ID, Album.COLUMN_NAME, Album.COLUMN_COUNT});
                albums.addRow(new Object[]{0, Album.ALBUM_ID_ALL, allCover, "All", allCount});
                for (Map.Entry<String, Object[]> bucket : buckets.entrySet()) {
                    Object[] value = bucket.getValue();
                    albums.addRow(new Object[]{albums.getCount(), bucket.getKey(), value[0], value[1], value[2]});
                }
                return albums;
            }
        };
    }
}
