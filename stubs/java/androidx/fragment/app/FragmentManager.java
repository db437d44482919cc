// Stand-in for androidx.fragment's FragmentManager: finds its activity's fragments, inflated or added in code.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    public final FragmentActivity activity;
    final ArrayList<Fragment> fragments = new ArrayList<>();

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public Fragment findFragmentById(int id) {
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i).fragmentId == id) {
                return fragments.get(i);
            }
        }
        return null;
    }

    /** Attaches the fragment and creates its view; the view joins the container when asked. */
    public View attach(Fragment fragment, int id, ViewGroup container, boolean addToContainer) {
        fragment.fragmentId = id;
        fragments.add(fragment);
        fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        if (fragment.view != null && container != null && addToContainer) {
            container.addView(fragment.view);
        }
        return fragment.view;
    }

    public void detach(Fragment fragment) {
        fragments.remove(fragment);
        if (fragment.view != null && fragment.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        }
    }
}
