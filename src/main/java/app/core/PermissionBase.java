package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Base of the permission requests.
 */
public abstract class PermissionBase {

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
