/*
 * Links a MenuDialog to a SubMenuBuilder and a MenuHolder presenter. A click maps the dialog row
 * index through the presenter's lazily created adapter to a menu item and performs it. Menu and
 * Back presses are tracked from down to up, so the menu closes and the dialog dismisses only on a
 * complete press, and other keys go to the menu's shortcuts. Dismissing the dialog tells the
 * presenter this menu is closing, and a menu change for this menu or any close dismisses the
 * dialog.
 */
package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public final class MenuDialogListener implements DialogInterface.OnKeyListener, DialogInterface.OnClickListener, DialogInterface.OnDismissListener, MenuPresenterCallback {
    public MenuDialog dialog;
    public SubMenuBuilder menu;
    public MenuHolder presenter;

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder) {
        return false;
    }

    @Override
    public final void onMenuModeChanged(MenuBuilder menuBuilder, boolean isClosing) {
        // Dismisses on any close, or on any mode change reported for this exact menu.
        if (isClosing || menuBuilder == this.menu) {
            Dismissible dismissible = this.dialog;
            if (dismissible != null) {
                dismissible.dismiss();
            }
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {
        MenuHolder menuHolder = this.presenter;
        if (menuHolder.adapter == null) {
            menuHolder.adapter = new MenuAdapter(menuHolder);
        }
        MenuItem2 menuItem = menuHolder.adapter.getItem(index);
        this.menu.performItemAction(menuItem, null, 0);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.presenter.onMenuModeChanged(this.menu, true);
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        MenuBuilder listItem = this.menu;
        // 82 and 4 are Android's KEYCODE_MENU and KEYCODE_BACK.
        if (keyCode == 82 || keyCode == 4) {
            // On the first down event (action 0, repeat count 0) tracking starts, so the matching
            // up event can be recognised as the same press.
            if (event.getAction() == 0 && event.getRepeatCount() == 0) {
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        KeyEvent.DispatcherState dispatcherState = decorView.getKeyDispatcherState();
                        if (dispatcherState != null) {
                            dispatcherState.startTracking(event, this);
                            return true;
                        }
                    }
                }
            } else if (event.getAction() == 1 && !event.isCanceled()) {
                // For an up event (action 1) that was not canceled, the menu closes only if the
                // dispatcher tracked this press; an untracked up falls through to the shortcut
                // lookup.
                Window window = this.dialog.getWindow();
                if (window != null) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        KeyEvent.DispatcherState dispatcherState = decorView.getKeyDispatcherState();
                        if (dispatcherState != null && dispatcherState.isTracking(event)) {
                            listItem.close(true);
                            dialogInterface.dismiss();
                            return true;
                        }
                    }
                }
            }
        }
        // Also reached when a down event could not be tracked because the window, decor view or
        // dispatcher state is missing.
        return listItem.performShortcut(keyCode, event, 0);
    }
}
