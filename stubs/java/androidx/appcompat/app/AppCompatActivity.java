// Stand-in for androidx.appcompat's AppCompatActivity (not served as a jar).
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

/**
 * Its support action bar is never null, so the screens' getSupportActionBar() calls always have a
 * bar to act on.
 */
public class AppCompatActivity extends FragmentActivity {
    private ActionBar supportActionBar;

    public ActionBar getSupportActionBar() {
        if (supportActionBar == null) {
            supportActionBar = new ActionBar(this);
        }
        return supportActionBar;
    }

    /** The toolbar becomes the window's action bar unless the theme already supplies one. */
    public void setSupportActionBar(Toolbar toolbar) {
        if (toolbar != null && getActionBar() == null) {
            setActionBar(toolbar);
        }
    }
}
