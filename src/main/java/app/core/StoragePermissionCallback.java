/*
 * Whichever dialog button was pressed, asks for permission to write external storage on the host's
 * activity.
 */
package app.core;

import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import core.PermissionRequester;

public class StoragePermissionCallback implements MaterialDialog.SingleButtonCallback {
    public final PermissionRequester host;

    public StoragePermissionCallback(PermissionRequester host) {
        this.host = host;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction decision) {
        // Request code 254 identifies this request when the activity receives the permission
        // result.
        ActivityCompat.requestPermissions(host.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 254);
    }
}
