package core;

import android.app.Activity;

import app.callback.ResponseCallback;

/**
 * Holds the activity and the export type that waits for the storage permission; once the
 * permission is granted, the callback gets that type.
 */
public class PermissionRequester {
    public Activity activity;
    public int requestedType;
    public final ResponseCallback<Integer> callback;

    public PermissionRequester(Activity activity, ResponseCallback<Integer> callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
