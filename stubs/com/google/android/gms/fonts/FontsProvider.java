// Stand-in for Google's downloadable-fonts provider (authority com.google.android.gms.fonts, part of
// Google Play services, which can't be had here). It answers FontsContractCompat's queries with the
// one font file it holds, a copy of a font this machine has (assets/fonts/DejaVuSans.ttf), under
// whatever family name is asked for, at the asked weight and slant.
package com.google.android.gms.fonts;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.core.provider.FontsContractCompat.Columns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FontsProvider extends ContentProvider {
    public static final String FONT_ASSET = "fonts/DejaVuSans.ttf";
    public static final long FONT_FILE_ID = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** selectionArgs[0] is the request: a family name, or "name=Family+Name&weight=700&italic=0.0". */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{Columns._ID, Columns.FILE_ID, Columns.TTC_INDEX,
                Columns.VARIATION_SETTINGS, Columns.WEIGHT, Columns.ITALIC, Columns.RESULT_CODE});
        String request = selectionArgs == null || selectionArgs.length == 0 ? "" : selectionArgs[0];
        String name = request.contains("=") ? null : request;
        int weight = 400;
        boolean italic = false;
        try {
            for (String part : request.contains("=") ? request.split("&") : new String[0]) {
                String[] pair = part.split("=", 2);
                String value = pair.length > 1 ? pair[1] : "";
                if (pair[0].equals("name")) {
                    name = value.replace('+', ' ');
                } else if (pair[0].equals("weight")) {
                    weight = Integer.parseInt(value);
                } else if (pair[0].equals("italic")) {
                    italic = Float.parseFloat(value) > 0;
                }
            }
        } catch (NumberFormatException e) {
            name = null;
        }
        if (name == null || name.trim().isEmpty()) {
            cursor.addRow(new Object[]{0, 0, 0, null, 0, 0, Columns.RESULT_CODE_MALFORMED_QUERY});
        } else {
            // The row reports the requested weight and slant, but FONT_FILE_ID always names the
            // one regular DejaVuSans copy; Google's provider returns a font file of the requested
            // family and style.
            cursor.addRow(new Object[]{FONT_FILE_ID, FONT_FILE_ID, 0, null, weight, italic ? 1 : 0, Columns.RESULT_CODE_OK});
        }
        return cursor;
    }

    /** content://com.google.android.gms.fonts/file/1 is the font file. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (!("file".equals(uri.getPathSegments().isEmpty() ? null : uri.getPathSegments().get(0))
                && String.valueOf(FONT_FILE_ID).equals(uri.getLastPathSegment()))) {
            throw new FileNotFoundException(uri.toString());
        }
        File file = new File(getContext().getCacheDir(), FONT_ASSET);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = getContext().getAssets().open(FONT_ASSET);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                file.delete();
                throw new FileNotFoundException(e.getMessage());
            }
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "font/ttf";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
