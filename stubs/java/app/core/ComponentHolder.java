// Stand-in for the ads SDK's component holder.
package app.core;

import android.view.View;

public interface ComponentHolder {
    Object getComponent();

    ViewHandle getViewHandle();

    View getView();

    void bind(String name, ResultHandler handler);
}
