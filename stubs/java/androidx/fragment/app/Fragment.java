package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for androidx.fragment's Fragment: a part of an activity's screen, kept by the
 * activity's FragmentManager under its id.
 */
public class Fragment {
    int fragmentId;
    String tag;
    FragmentActivity activity;
    View view;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public final FragmentActivity getActivity() {
        return activity;
    }
}
