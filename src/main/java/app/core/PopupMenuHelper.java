/*
 * Lazily builds and shows a menu popup anchored to a view, choosing a cascading or a single-level
 * implementation by screen size. createPopup caches the popup and copies callback, overlapAnchor
 * and gravity into it only when building it, so those must be set before the first show to take
 * effect. show positions the popup and can offset it to a given point. dismiss clears the cached
 * popup so the next show rebuilds it, then notifies the optional external listener.
 */
package app.core;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.quarobex.latinchanneltviptvboxOne.R;

public class PopupMenuHelper {
    public final int popupStyle;
    public final ListItem menu;
    public final Context context;
    public BaseMenuPopup popup;
    public MenuPresenterCallback callback;
    public View anchorView;
    public final boolean hasCompactMode;
    public boolean overlapAnchor;
    /**
     * 8388611 is Gravity.START, so by default the popup aligns to the anchor's start edge.
     */
    public int gravity = 8388611;
    public final PopupDismissListener internalDismissListener = new PopupDismissListener(this);
    public PopupDismissListener dismissListener;

    public PopupMenuHelper(int style, Context context, View anchorView, ListItem menu, boolean hasCompactMode) {
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.hasCompactMode = hasCompactMode;
        this.popupStyle = style;
    }

    public void dismiss() {
        this.popup = null;
        PopupDismissListener listener = this.dismissListener;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    public final BaseMenuPopup createPopup() {
        Display defaultDisplay;
        BaseMenuPopup menuView;
        // Once a popup exists it is reused until dismiss nulls it.
        if (this.popup == null) {
            defaultDisplay = ((WindowManager) this.context.getSystemService("window")).getDefaultDisplay();
            Point point = new Point();
            DisplaySizeHelper.getRealSize(defaultDisplay, point);
            // Cascading menus are only used on screens whose smallest side is wide enough
            if (Math.min(point.x, point.y) >= this.context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
                menuView = new MenuView(this.context, this.anchorView, this.popupStyle, this.hasCompactMode);
            } else {
                menuView = new SingleMenuPopup(this.popupStyle, this.context, this.anchorView, this.menu, this.hasCompactMode);
            }
            menuView.addMenu(this.menu);
            menuView.setOnDismissListener(this.internalDismissListener);
            menuView.setAnchorView(this.anchorView);
            menuView.setCallback(this.callback);
            menuView.setOverlapAnchor(this.overlapAnchor);
            menuView.setGravity(this.gravity);
            this.popup = menuView;
        }
        return this.popup;
    }

    public final void show(int x, int y, boolean applyOffset, boolean asPopup) {
        BaseMenuPopup popup = createPopup();
        popup.setAsPopup(asPopup);
        if (applyOffset) {
            int i = this.gravity;
            View view = this.anchorView;
            int absoluteGravity = Gravity.getAbsoluteGravity(i, ViewIds.getLayoutDirection(view));
            // Masking with 7 keeps the horizontal gravity bits, and 5 is RIGHT. In that case x
            // moves left by the anchor width, e.g. x=300 with a 100px anchor becomes 200.
            if ((absoluteGravity & 7) == 5) {
                x -= this.anchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            // Half of 48dp in pixels: at density 2.0 this is 48, giving a 96 by 96 epicenter rect
            // centred on (x, y).
            int i2 = (int) ((48.0f * this.context.getResources().getDisplayMetrics().density) / 2.0f);
            popup.epicenterBounds = new Rect(x - i2, y - i2, x + i2, y + i2);
        }
        popup.show();
    }

    public final boolean isShowing() {
        // False when no popup has been built or after dismiss cleared it.
        ShowablePopup openPopup = this.popup;
        return openPopup != null && openPopup.isShowing();
    }
}
