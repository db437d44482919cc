// Stand-in for appcompat's MenuItem wrapper around a support menu item.
package app.core;

import android.content.Context;
import com.android.internal.view.menu.ActionMenuItem;

public class MenuItemWrapper extends ActionMenuItem {
    public MenuItemWrapper(Context context, ExtendedMenuItem item) {
        super(context, item.getGroupId(), item.getItemId(), 0, item.getOrder(), item.getTitle());
    }
}
