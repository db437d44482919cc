// Stand-in for appcompat's SupportSubMenu.
package app.core;

import android.view.SubMenu;

public interface ExtendedSubMenu extends SubMenu {
}
