// Stand-in for the runtime-permission helper (nabinbhandari Permissions, not served here):
// check(...) calls the handler at once when every permission is held; otherwise it asks the system
// through a headless fragment of the activity and calls onGranted() or onDenied() with the answer; a cancelled
// request (empty answer) calls neither.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public class Permissions {
    public static void check(Context context, String[] permissions, String rationale, Options options, PermissionHandler handler) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
        } else if (context instanceof FragmentActivity) {
            RequestFragment fragment = new RequestFragment();
            fragment.handler = handler;
            fragment.permissions = missing.toArray(new String[0]);
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "permissions").commitNow();
        } else {
            handler.onDenied(context, missing);
        }
    }

    /** The request's dialog settings (none are set by the app). */
    public static class Options {
    }

    /** Asks for the permissions once it is attached and hands the answer to the handler. */
    public static class RequestFragment extends Fragment {
        public PermissionHandler handler;
        public String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getFragmentManager().beginTransaction().remove(this).commit();
            } else {
                requestPermissions(permissions, 1);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            ArrayList<String> denied = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) denied.add(asked[i]);
            }
            Context context = getActivity();
            getFragmentManager().beginTransaction().remove(this).commit();
            if (asked.length == 0) return; // cancelled (another request was pending): no answer
            if (denied.isEmpty()) {
                handler.onGranted();
            } else {
                handler.onDenied(context, denied);
            }
        }
    }
}
