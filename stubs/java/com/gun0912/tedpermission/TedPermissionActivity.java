// Stand-in for TedPermission's TedPermissionActivity: asks for the permissions not yet held, then answers the listener at the head of permissionListenerStack.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import app.core.PermissionListener;

public class TedPermissionActivity extends Activity {
    public static final int REQUEST_CODE = 10;
    public static Deque<PermissionListener> permissionListenerStack;

    public String[] permissions;
    private PermissionListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissions = getIntent().getStringArrayExtra("permissions");
        listener = permissionListenerStack == null ? null : permissionListenerStack.pollFirst();
        List<String> denied = deniedPermissions();
        if (denied.isEmpty()) {
            finishWith(denied);
        } else {
            requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requested, int[] grantResults) {
        // Answers straight from the grant state; the library may first show its rationale or
        // denied-message dialogs, which never happens here.
        finishWith(deniedPermissions());
    }

    private List<String> deniedPermissions() {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED && !denied.contains(permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    private void finishWith(List<String> denied) {
        if (listener != null) {
            if (denied.isEmpty()) {
                listener.onPermissionGranted();
            } else {
                listener.onPermissionDenied(denied);
            }
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
