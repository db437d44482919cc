package androidx.fragment.app;

/**
 * Stand-in for androidx.fragment's FragmentManager: finds the fragments of its activity.
 */
public class FragmentManager {
    final FragmentActivity activity;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public Fragment findFragmentById(int id) {
        return null;
    }
}
