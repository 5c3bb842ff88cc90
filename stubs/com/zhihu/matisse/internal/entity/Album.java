// Stand-in for the Matisse image picker's album entry (com.zhihu.matisse is not served here): one row
// of the album list that AlbumLoader builds; bucket id "-1" is the album of all images.
package com.zhihu.matisse.internal.entity;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public class Album implements Parcelable {
    public static final String ALBUM_ID_ALL = "-1";
    public static final String COLUMN_BUCKET_ID = "bucket_id";
    public static final String COLUMN_NAME = "bucket_display_name";
    public static final String COLUMN_COVER_ID = "cover_id";
    public static final String COLUMN_COUNT = "count";

    public String id;
    public long coverId;
    public String displayName;
    public int count;

    public Album(String id, long coverId, String displayName, int count) {
        this.id = id;
        this.coverId = coverId;
        this.displayName = displayName;
        this.count = count;
    }

    public static Album valueOf(Cursor cursor) {
        return new Album(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_BUCKET_ID)),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_COVER_ID)),
                cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_NAME)),
                cursor.getInt(cursor.getColumnIndexOrThrow(COLUMN_COUNT)));
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeLong(coverId);
        dest.writeString(displayName);
        dest.writeInt(count);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source.readString(), source.readLong(), source.readString(), source.readInt());
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
