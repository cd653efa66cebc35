package app.core;

import android.view.MenuItem;

/**
 * Callbacks for menu item selection and menu changes.
 */
public interface MenuCallback {
    /**
     * Receives both the list entry and the platform menu item that was chosen.
     */
    boolean onMenuItemSelected(ListItem item, MenuItem menuItem);
    void onMenuOpened(ListItem item);
}
