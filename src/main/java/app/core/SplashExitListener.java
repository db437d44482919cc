/*
 * On click, cancels the dialog, moves the activity's task to the back, finishes the activity, and
 * then kills the app's own process and calls System.exit(0). Once killProcess ends the process,
 * the System.exit call after it may not run.
 */
package app.core;

import android.app.Activity;
import android.app.Dialog;
import android.os.Process;
import android.view.View;

public class SplashExitListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    public SplashExitListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
        activity.moveTaskToBack(true);
        activity.finish();
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}
