// Stand-in for androidx.fragment's FragmentActivity (not served as a jar): builds its layouts' <fragment> tags.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class FragmentActivity extends Activity {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final FragmentManager supportFragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return supportFragmentManager;
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        if (!"fragment".equals(name)) {
            return super.onCreateView(parent, name, context, attrs);
        }
        String className = attrs.getAttributeValue(null, "class");
        if (className == null) {
            className = attrs.getAttributeValue(ANDROID_NS, "name");
        }
        int id = attrs.getAttributeResourceValue(ANDROID_NS, "id", View.NO_ID);
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(className).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot instantiate fragment " + className, e);
        }
        ViewGroup container = parent instanceof ViewGroup ? (ViewGroup) parent : null;
        // Only onCreateView runs here; the library also drives the fragment's other lifecycle
        // callbacks.
        View view = supportFragmentManager.attach(fragment, id, container, false);
        // A fragment that creates no view gets an empty FrameLayout here, where the library
        // throws.
        if (view == null) {
            view = new FrameLayout(context);
            fragment.view = view;
        }
        view.setId(id);
        return view;
    }
}
