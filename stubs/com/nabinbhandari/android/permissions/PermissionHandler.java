// Stand-in for the runtime-permission helper's handler (nabinbhandari Permissions, not served here):
// onGranted() runs once every permission is granted, onDenied() gets the ones that were denied.
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

public abstract class PermissionHandler {
    public abstract void onGranted();

    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
    }
}
