/*
 * Runs one of two popup list jobs chosen by kind. Kind 0 hides the list's selection and requests a
 * new layout; any other kind may show the popup again.
 */
package app.core;

import java.util.WeakHashMap;

public final class DropdownRunnable implements Runnable {

  public final int kind;
  public final PopupListWindow popup;

  public DropdownRunnable(PopupListWindow popup, int id) {
    this.kind = id;
    this.popup = popup;
  }

  @Override
  public final void run() {
    PopupListWindow popup = this.popup;
    switch (kind) {
      case 0:
        {
          PopupListView listView = popup.listView;
          if (listView != null) {
            listView.setListSelectionHidden(true);
            listView.requestLayout();
          }
          return;
        }
      default:
        {
          PopupListView listView = popup.listView;
          if (listView != null) {
            WeakHashMap map = ViewSupport.viewMap;
            if (ListViewHelper.isAttachedToWindow(listView)) {
              // The popup is shown again only when the list is attached, holds more items than it
              // has child views, and has no more than maxVisibleItems children; mode 2 is
              // PopupWindow.INPUT_METHOD_NOT_NEEDED.
              if (popup.listView.getCount() > popup.listView.getChildCount()
                  && popup.listView.getChildCount() <= popup.maxVisibleItems) {
                popup.popupWindow.setInputMethodMode(2);
                popup.show();
              }
            }
          }
          return;
        }
    }
  }
}
