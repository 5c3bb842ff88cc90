package app.core;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * Files of an export: the working file that a task writes, and its published copy in the public
 * Pictures folder, which "My creations" lists.
 */
public class ExportFiles {

    /**
     * The working file of this name in external storage; an earlier one is deleted.
     */
    public static File createFile(String name) {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.delete();
        file.getParentFile().mkdirs();
        return file;
    }

    /**
     * Copies the file under a new name into the Pictures folder and lets the media scanner know.
     * A failed copy throws UncheckedIOException, which the export tasks report as an error.
     */
    public static File publish(Context context, File file) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.'));
        File copy = new File(folder, "VideoIntro_" + System.currentTimeMillis() + extension);
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        MediaScannerConnection.scanFile(context, new String[]{copy.getAbsolutePath()}, null, null);
        return copy;
    }
}
