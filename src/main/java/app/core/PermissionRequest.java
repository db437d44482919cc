/*
 * Builds and launches a runtime-permission request from any Context. request() checks that a
 * listener and permissions were set, grants at once on releases before Android M, and otherwise
 * starts TedPermissionActivity with the permissions and display options as extras. The listener
 * reaches that activity through a static stack rather than the intent, so it is pushed before the
 * activity starts. Afterwards each requested permission is marked in private shared preferences as
 * no longer a first request.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.gun0912.tedpermission.TedPermissionActivity;

import java.util.ArrayDeque;

public class PermissionRequest extends PermissionBase {
    public static final String TAG = "kt6";

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder extends PermissionBuilder<PermissionRequest.Builder> {

        private Builder(Context context) {
            super(context);
        }

        /**
         * Both checks throw before anything launches, so a missing listener, or permissions that
         * CommonUtils.isEmpty rejects, never reach the activity.
         */
        public void request() {
            if(this.permissionListener == null) {
                throw new IllegalArgumentException("You must setPermissionListener() on TedPermission");
            } else if(CommonUtils.isEmpty(this.permissions)) {
                throw new IllegalArgumentException("You must setPermissions() on TedPermission");
            } else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // Before API 23 permissions are granted at install time, so the listener is told
                // of success without any screen being shown.
                this.permissionListener.onPermissionGranted();
            } else {
                Intent intent = new Intent(this.context, TedPermissionActivity.class);
                intent.putExtra("permissions", this.permissions);
                intent.putExtra("rationale_title", (CharSequence)null);
                intent.putExtra("rationale_message", (CharSequence)null);
                intent.putExtra("deny_title", (CharSequence)null);
                intent.putExtra("deny_message", (CharSequence)null);
                intent.putExtra("package_name", this.context.getPackageName());
                intent.putExtra("setting_button", true);
                intent.putExtra("denied_dialog_close_text", this.deniedCloseButtonText);
                intent.putExtra("rationale_confirm_text", this.rationaleConfirmText);
                intent.putExtra("setting_button_text", (CharSequence)null);
                intent.putExtra("screen_orientation", this.screenOrientation);
                // FLAG_ACTIVITY_NEW_TASK is required because the context need not be an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // NO_USER_ACTION keeps the launch from counting as a user action, so the current
                // activity does not receive onUserLeaveHint.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                Context launchContext = this.context;
                PermissionListener listener = this.permissionListener;
                // The stack is created on first use and shared across requests; pushing rather
                // than replacing keeps the listeners of earlier pending requests.
                if(TedPermissionActivity.permissionListenerStack == null) {
                    TedPermissionActivity.permissionListenerStack = new ArrayDeque<>();
                }

                TedPermissionActivity.permissionListenerStack.push(listener);
                launchContext.startActivity(intent);
                String[] requested = this.permissions;
                int count = requested.length;

                for(int index = 0; index < count; ++index) {
                    String permission = requested[index];
                    // Each key is IS_FIRST_REQUEST_ followed by the permission name, for example
                    // IS_FIRST_REQUEST_android.permission.CAMERA. It is written as false with
                    // apply(), which saves asynchronously.
                    SharedPreferences preferences = launchContext.getSharedPreferences("PREFS_NAME_PERMISSION", Context.MODE_PRIVATE);
                    StringBuilder key = new StringBuilder();
                    key.append("IS_FIRST_REQUEST_");
                    key.append(permission);
                    preferences.edit().putBoolean(key.toString(), false).apply();
                }
            }
        }
    }
}
