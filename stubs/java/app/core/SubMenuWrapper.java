// Stand-in for appcompat's SubMenu wrapper around a support sub-menu.
package app.core;

import android.content.Context;
import com.android.internal.view.menu.MenuBuilder;
import com.android.internal.view.menu.SubMenuBuilder;

public class SubMenuWrapper extends SubMenuBuilder {
    public SubMenuWrapper(Context context, ExtendedSubMenu subMenu) {
        super(context, new MenuBuilder(context), null);
    }
}
