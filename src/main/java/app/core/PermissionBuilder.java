package app.core;

import android.content.Context;
import android.content.pm.ActivityInfo;

/**
 * What a permission request asks for and whom it answers; the texts are those of its dialogs.
 */
public abstract class PermissionBuilder<T> {
    public final Context context;
    public PermissionListener permissionListener;
    public String[] permissions;
    public CharSequence deniedCloseButtonText = "Close";
    public CharSequence rationaleConfirmText = "Confirm";
    public int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

    public PermissionBuilder(Context context) {
        this.context = context;
    }
}
