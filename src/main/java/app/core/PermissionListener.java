package app.core;

import java.util.List;

/**
 * The answer to a PermissionRequest.
 */
public interface PermissionListener {
    void onPermissionGranted();

    void onPermissionDenied(List<String> deniedPermissions);
}
