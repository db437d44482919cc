// Stand-in for appcompat's SupportMenuItem.
package app.core;

import android.view.MenuItem;

public interface ExtendedMenuItem extends MenuItem {
}
