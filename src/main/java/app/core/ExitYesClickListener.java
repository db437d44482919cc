/*
 * On Yes, sends the exit screen's task to the back and finishes the exit screen.
 */
package app.core;

import android.view.View;

import rb.exit.nativelibrary.Exit_ListActivity;

/**
 * Yes on the exit screen: leaves the app.
 */
public class ExitYesClickListener implements View.OnClickListener {
    public final Exit_ListActivity activity;

    public ExitYesClickListener(Exit_ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Passing true moves the task back even when this activity is not the task's root.
        activity.moveTaskToBack(true);
        activity.finish();
    }
}
