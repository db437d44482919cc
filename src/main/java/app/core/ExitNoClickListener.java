package app.core;

import android.content.Intent;
import android.view.View;

import com.zenratia.city.distance.R;

import rb.exit.nativelibrary.Exit_CommonHelper;
import rb.exit.nativelibrary.Exit_ListActivity;

/**
 * No on the exit screen: back to the screen that opened it (finished when the exit screen
 * opened), with the exit slide.
 */
public class ExitNoClickListener implements View.OnClickListener {
    public final Exit_ListActivity activity;

    public ExitNoClickListener(Exit_ListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, Exit_CommonHelper.currentActivity.getClass()));
        activity.finish();
        activity.overridePendingTransition(R.anim.exit_slide_in_left, R.anim.exit_slide_out_right);
    }
}
