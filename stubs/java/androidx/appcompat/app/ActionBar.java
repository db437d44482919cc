// Stand-in for androidx.appcompat's ActionBar: acts on the framework action bar when the theme gives one.
package androidx.appcompat.app;

import android.app.Activity;

public class ActionBar {
    private final Activity activity;

    ActionBar(Activity activity) {
        this.activity = activity;
    }

    public void hide() {
        // With no framework action bar this does nothing, where the library acts on its own bar.
        if (activity.getActionBar() != null) {
            activity.getActionBar().hide();
        }
    }

    public void setDisplayShowTitleEnabled(boolean showTitle) {
        if (activity.getActionBar() != null) {
            activity.getActionBar().setDisplayShowTitleEnabled(showTitle);
        }
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        if (activity.getActionBar() != null) {
            activity.getActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }
}
