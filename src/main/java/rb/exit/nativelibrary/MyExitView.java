/*
 * Static helpers let the app leave whatever screen Exit_CommonHelper.currentActivity holds: one
 * opens Exit_ListActivity, the other exits on a second back press. Both cast currentActivity to
 * Activity, so it must hold a live Activity before either is called.
 */
package rb.exit.nativelibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.zenratia.city.distance.R;

public class MyExitView extends Application {

    /**
     * Set by the first back press and cleared 2 seconds later by the posted Runnable.
     */
    public static boolean exitPending = false;

    public static void startExitList() {
        Intent
            i = new Intent(Exit_CommonHelper.currentActivity,
                           Exit_ListActivity.class);
        // The slide animation set after finish() replaces the default transition for this switch.
        Exit_CommonHelper.currentActivity.startActivity(i);
        ((Activity) Exit_CommonHelper.currentActivity).finish();
        ((Activity) Exit_CommonHelper.currentActivity).overridePendingTransition(R.anim.exit_slide_in_left,
                                          R.anim.exit_slide_out_right);

    }

    /**
     * Shows a toast on the first back press and finishes the current
     * activity if back is pressed again within 2 seconds.
     */
    public static void handleBackPress() {
        if (exitPending) {
            ((Activity) Exit_CommonHelper.currentActivity).finish();
            ((Activity) Exit_CommonHelper.currentActivity).overridePendingTransition(
                                              R.anim.exit_slide_in_left,
                                              R.anim.exit_slide_out_right);
            return;
        }

        exitPending = true;
        Toast.makeText(Exit_CommonHelper.currentActivity,
                       "Please click BACK again to exit",
                       Toast.LENGTH_SHORT).show();

        // Handler() binds to the calling thread's Looper, so this must run on a Looper thread such
        // as the main thread.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                exitPending = false;
            }
        }, 2000);
    }
}
