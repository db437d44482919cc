/*
 * Caches one wrapper per extended menu item or submenu, so repeated calls with the same extended
 * instance return the same wrapper object. Each map is created on first need, keyed by the
 * extended instance, and filled only on a cache miss. Inputs that are not extended types pass
 * through unchanged. Every wrapper is built with the context given to the constructor.
 */
package app.core;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

abstract public class MenuWrapper {
    public final Context context;
    public CompactMap<ExtendedMenuItem, MenuItem> menuItemMap;
    public CompactMap<ExtendedSubMenu, SubMenu> subMenuMap;

    public MenuWrapper(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof ExtendedMenuItem) {
            ExtendedMenuItem supportMenuItem = (ExtendedMenuItem) menuItem;
            // Lazy creation means a menu with no extended items never allocates a map.
            if (menuItemMap == null) {
                menuItemMap = new CompactMap<>();
            }
            MenuItem wrapperMenuItem = menuItemMap.getOrDefault(menuItem, null);
            // On a miss the wrapper is built once and stored, so later lookups for this item
            // return this same instance.
            if (wrapperMenuItem == null) {
                wrapperMenuItem = new MenuItemWrapper(context, supportMenuItem);
                menuItemMap.put(supportMenuItem, wrapperMenuItem);
            }
            return wrapperMenuItem;
        }
        return menuItem;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof ExtendedSubMenu) {
            ExtendedSubMenu supportSubMenu = (ExtendedSubMenu) subMenu;
            if (subMenuMap == null) {
                subMenuMap = new CompactMap<>();
            }
            // Submenus use their own map, separate from items.
            SubMenu wrapperSubMenu = subMenuMap.get(supportSubMenu);
            if (wrapperSubMenu == null) {
                wrapperSubMenu = new SubMenuWrapper(context, supportSubMenu);
                subMenuMap.put(supportSubMenu, wrapperSubMenu);
            }
            return wrapperSubMenu;
        }
        return subMenu;
    }
}
