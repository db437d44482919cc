// Stand-in for the ads SDK's ad view holder.
package app.core;

import android.view.View;

public class AdViewHolder {
    public View view;

    public View obtainView() {
        return view;
    }
}
