package app.core;

import androidx.core.app.ActivityCompat;

import app.prompt.DialogButton;
import app.prompt.PromptDialog;

public class StoragePermissionCallback implements PromptDialog.ButtonCallback {
    public final PermissionHost host;

    public StoragePermissionCallback(PermissionHost host) {
        this.host = host;
    }

    @Override
    public void onStoragePermissionResult(PromptDialog fragment, DialogButton decision) {
        // Asks for storage write permission whichever button was chosen; the result comes back
        // with request code 254.
        ActivityCompat.requestPermissions(host.activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 254);
    }
}
