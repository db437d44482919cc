package androidx.fragment.app;

import android.app.Activity;

/**
 * Stand-in for androidx.fragment's FragmentActivity (not served as a jar): an Activity that hands
 * out its support fragment manager.
 */
public class FragmentActivity extends Activity {
    private final FragmentManager supportFragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return supportFragmentManager;
    }
}
