/*
 * Shows a list adapter's items as a dropdown in a popup window anchored to a view. The constructor
 * reads offsets, background and anchor overlap from styled attributes, and anchorView, the adapter
 * and the listeners are set on the instance before show is called. show builds the list view on
 * first use, measures the height it needs, and then either updates a popup that is already on
 * screen or configures and opens a new one. dismiss drops the list view, so the next show builds a
 * fresh one. tempRect is reused across calls to hold background padding.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public class PopupListWindow implements PopupListMenu {
    /**
     * Both lookups happen once, in the static block; they stay null above API 28 or when the
     * method is absent, and show then skips the call.
     */
    public static final Method setClipToScreenEnabledMethod;
    public static final Method setEpicenterBoundsMethod;
    public ListAdapter adapter;
    public final Context context;
    public PopupDataSetObserver dataSetObserver;
    public final int dropDownHeight;
    public int dropDownWidth;
    public final DropdownRunnable dismissRunnable;
    public AdapterView.OnItemSelectedListener itemSelectedListener;
    public final DropdownRunnable listSelectionRunnable;
    /**
     * Passed as it is to the popup when it opens; it may be null.
     */
    public Rect epicenterBounds;
    public final int maxHeight;
    public final StyledPopupWindow popupWindow;
    public AdapterView.OnItemClickListener itemClickListener;
    public View anchorView;
    /**
     * When false, createDropDownListView gets true as its flag, the list selection is hidden and
     * listSelectionRunnable is posted after opening.
     */
    public boolean modal;
    public int horizontalOffset;
    public int verticalOffset;
    /**
     * Records that a vertical offset came from the caller or from a nonzero attribute; while
     * false, show replaces verticalOffset with the negated top background padding.
     */
    public boolean verticalOffsetSet;
    public int dropDownGravity;
    public final int windowLayoutType;
    public final PopupTouchInterceptor touchInterceptor;
    public final PopupScrollListener scrollListener;
    public final Rect tempRect;
    public final Handler handler;
    /**
     * Applied to the popup on opening only when overlapAnchor is true.
     */
    public boolean overlapAnchorValue;
    public boolean overlapAnchor;
    public DropDownListView listView;

    static {
        Method clipMethod = null;
        Method epicenterMethod = null;
        // Hidden PopupWindow methods are only looked up reflectively on API 28 and below
        if (Build.VERSION.SDK_INT <= 28) {
            try {
                clipMethod = PopupWindow.class.getDeclaredMethod("setClipToScreenEnabled", new Class[]{Boolean.TYPE});
            } catch (NoSuchMethodException unused) {
            }
            try {
                epicenterMethod = PopupWindow.class.getDeclaredMethod("setEpicenterBounds", new Class[]{Rect.class});
            } catch (NoSuchMethodException unused2) {
            }
        }
        setClipToScreenEnabledMethod = clipMethod;
        setEpicenterBoundsMethod = epicenterMethod;
    }

    public PopupListWindow(Context context, AttributeSet attributeSet, int i) {
        // -2 and -1 follow the layout convention for wrap content and match parent, which show
        // resolves for both width and height.
        this.dropDownHeight = -2;
        this.dropDownWidth = -2;
        this.windowLayoutType = 1002;
        this.dropDownGravity = 0;
        this.maxHeight = Integer.MAX_VALUE;
        // The two runnables share one class and are told apart by the second argument; dismiss
        // removes only dismissRunnable from the handler.
        this.dismissRunnable = new DropdownRunnable(this, 1);
        this.touchInterceptor = new PopupTouchInterceptor(0, this);
        this.scrollListener = new PopupScrollListener(this);
        this.listSelectionRunnable = new DropdownRunnable(this, 0);
        this.tempRect = new Rect();
        this.context = context;
        // Bound to the main looper, so posted runnables run on the UI thread.
        this.handler = new Handler(context.getMainLooper());

        TypedArray a = context.obtainStyledAttributes(attributeSet, Styleables.LIST_POPUP_WINDOW, i, 0);
        this.horizontalOffset = a.getDimensionPixelOffset(0, 0);

        // A zero offset from the attributes leaves verticalOffsetSet false, so show may still
        // derive the offset from the background padding.
        int vOffset = a.getDimensionPixelOffset(1, 0);
        this.verticalOffset = vOffset;
        if (vOffset != 0) {
            this.verticalOffsetSet = true;
        }
        a.recycle();
        StyledPopupWindow mh = new StyledPopupWindow(context, attributeSet, i, 0);
        TypedArray sa = context.obtainStyledAttributes(attributeSet, Styleables.POPUP_WINDOW, i, 0);

        // Overlap is set only when the attribute is present, leaving the popup's default
        // otherwise.
        if (sa.hasValue(2)) {
            PopupWindowCompatHelper.setOverlapAnchor(mh, sa.getBoolean(2, false));
        }
        int resourceId;
        Drawable drawable;
        // A background given as a resource id is loaded through DrawableLoader; otherwise the
        // attribute's drawable is used directly, which may be null.
        if (sa.hasValue(0) && (resourceId = sa.getResourceId(0, 0)) != 0) {
            drawable = DrawableLoader.getDrawable(context, resourceId);
        } else {
            drawable = sa.getDrawable(0);
        }
        mh.setBackgroundDrawable(drawable);
        sa.recycle();

        this.popupWindow = mh;
        // Mode 1 is PopupWindow.INPUT_METHOD_NEEDED; show separately checks for mode 2,
        // INPUT_METHOD_NOT_NEEDED.
        mh.setInputMethodMode(1);
    }

    /**
     * Overridable factory that show calls each time it has no list view, passing !modal as the
     * flag.
     */
    public DropDownListView createDropDownListView(Context context, boolean z) {
        return new DropDownListView(context, z);
    }

    @Override
    public final boolean isShowing() {
        return this.popupWindow.isShowing();
    }

    @Override
    public final DropDownListView getListView() {
        return this.listView;
    }

    public final void setVerticalOffset(int i) {
        this.verticalOffset = i;
        this.verticalOffsetSet = true;
    }

    public final int getVerticalOffset() {
        // Returns 0 unless an offset was set explicitly or by attribute, even when show has stored
        // a padding-derived offset in verticalOffset.
        if (!this.verticalOffsetSet) {
            return 0;
        }
        return this.verticalOffset;
    }

    public final void setHorizontalOffset(int i) {
        this.horizontalOffset = i;
    }

    /**
     * Adds the background's left and right padding to the content width: content 200 with padding
     * 8 and 8 gives a dropDownWidth of 216; without a background the width is used as given.
     */
    public final void setWidthFromContent(int i) {
        Drawable background = this.popupWindow.getBackground();
        if (background != null) {
            Rect rect = this.tempRect;
            background.getPadding(rect);
            this.dropDownWidth = rect.left + rect.right + i;
            return;
        }
        this.dropDownWidth = i;
    }

    @Override
    public final void dismiss() {
        // The content view and list view are released, so the next show rebuilds the list with the
        // current adapter and listeners.
        StyledPopupWindow mh = this.popupWindow;
        mh.dismiss();
        mh.setContentView(null);
        this.listView = null;
        this.handler.removeCallbacks(this.dismissRunnable);
    }

    public final int getHorizontalOffset() {
        return this.horizontalOffset;
    }

    public void setAdapter2(ListAdapter listAdapter) {
        // The observer is created once and kept; before a new adapter is registered it is
        // unregistered from the old one, so the old adapter stops notifying this popup.
        PopupDataSetObserver dataSetObserver = this.dataSetObserver;
        if (dataSetObserver == null) {
            this.dataSetObserver = new PopupDataSetObserver(1, this);
        } else {
            ListAdapter listAdapter2 = this.adapter;
            if (listAdapter2 != null) {
                listAdapter2.unregisterDataSetObserver(dataSetObserver);
            }
        }
        this.adapter = listAdapter;
        if (listAdapter != null) {
            listAdapter.registerDataSetObserver(this.dataSetObserver);
        }
        // A list view that already exists switches to the new adapter at once; otherwise show sets
        // the adapter when it builds the list.
        DropDownListView dropDownListView = this.listView;
        if (dropDownListView != null) {
            dropDownListView.setAdapter(this.adapter);
        }
    }

    public final void setBackgroundDrawable(Drawable drawable) {
        this.popupWindow.setBackgroundDrawable(drawable);
    }

    public final Drawable getBackground() {
        return this.popupWindow.getBackground();
    }

    /**
     * If the popup is already showing, show only moves and resizes it, and does nothing when the
     * anchor is no longer attached to a window. Otherwise it sets size, screen clipping, touch
     * handling, overlap and epicenter and opens the popup as a dropdown from anchorView.
     */
    @Override
    public final void show() {
        DropDownListView dropDownListView = this.listView;
        StyledPopupWindow mh = this.popupWindow;
        Context context = this.context;

        if (dropDownListView == null) {
            boolean disableSelector = !this.modal;
            this.listView = createDropDownListView(context, disableSelector);

            this.listView.setAdapter(this.adapter);
            this.listView.setOnItemClickListener(this.itemClickListener);
            this.listView.setFocusable(true);
            this.listView.setFocusableInTouchMode(true);

            // The built-in selection listener is set first and is replaced by itemSelectedListener
            // when one exists, because a list view holds only one.
            this.listView.setOnItemSelectedListener(new ListItemSelectedListener(0, this));
            this.listView.setOnScrollListener(this.scrollListener);
            AdapterView.OnItemSelectedListener onItemSelectedListenerK = this.itemSelectedListener;
            if (onItemSelectedListenerK != null) {
                this.listView.setOnItemSelectedListener(onItemSelectedListenerK);
            }
            mh.setContentView(this.listView);
        } else {
            ViewGroup contentView = (ViewGroup) mh.getContentView();
        }
        Drawable background = mh.getBackground();
        Rect rect = this.tempRect;
        int backgroundPadding;

        // Top plus bottom padding is added to the list height so the background fits; if no
        // vertical offset was set, the popup moves up by the top padding, so a top padding of 8
        // gives an offset of -8.
        if (background != null) {
            background.getPadding(rect);
            int top = rect.top;
            backgroundPadding = rect.bottom + top;
            if (!this.verticalOffsetSet) {
                this.verticalOffset = -top;
            }
        } else {
            rect.setEmpty();
            backgroundPadding = 0;
        }
        boolean ignoreBottomDecorations = mh.getInputMethodMode() == 2;
        int availableHeight = PopupHeightHelper.getMaxAvailableHeight(mh, this.anchorView, this.verticalOffset, ignoreBottomDecorations);
        int height = this.dropDownHeight;
        int listViewHeight;

        // A match-parent height takes all of the available room; any other height is measured from
        // the list contents, capped at availableHeight.
        if (height == -1) {
            listViewHeight = availableHeight + backgroundPadding;
        } else {
            int dropDownWidth = this.dropDownWidth;
            int widthSpec;
            // Measuring spec for width: wrap content allows at most the screen width minus
            // horizontal background padding (1080 less 8 and 8 allows up to 1064), match parent
            // uses exactly that width, and a fixed width is used exactly.
            if (dropDownWidth == -2) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels
                        - (rect.left + rect.right), Integer.MIN_VALUE);
            } else if (dropDownWidth == -1) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels
                        - (rect.left + rect.right), 1073741824);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(dropDownWidth, 1073741824);
            }
            int contentHeight = this.listView.measureHeight(widthSpec, availableHeight);
            int extraHeight;
            // An empty measurement adds no padding, so a list with no rows gets height 0.
            if (contentHeight > 0) {
                int paddingTop = this.listView.getPaddingTop();
                extraHeight = this.listView.getPaddingBottom() + paddingTop + backgroundPadding;
            } else {
                extraHeight = 0;
            }
            listViewHeight = contentHeight + extraHeight;
        }
        boolean noInputMethod = mh.getInputMethodMode() == 2;
        PopupWindowCompatHelper.setWindowLayoutType(mh, this.windowLayoutType);
        if (mh.isShowing()) {
            View view = this.anchorView;
            WeakHashMap map = ViewCompatHelper.viewMap;
            if (ViewAttachHelper.isAttachedToWindow(view)) {
                int width = this.dropDownWidth;
                // A wrap-content width resolves to the anchor's current width, and match parent
                // stays -1.
                if (width == -1) {
                    width = -1;
                } else if (width == -2) {
                    width = this.anchorView.getWidth();
                }
                // For a match-parent height, the popup spans the measured list when no input
                // method is needed and fills the parent otherwise.
                if (height == -1) {
                    if (noInputMethod) {
                        height = listViewHeight;
                    } else {
                        height = -1;
                    }
                    if (noInputMethod) {
                        mh.setWidth(this.dropDownWidth == -1 ? -1 : 0);
                        mh.setHeight(0);
                    } else {
                        mh.setWidth(this.dropDownWidth == -1 ? -1 : 0);
                        mh.setHeight(-1);
                    }
                } else if (height == -2) {
                    height = listViewHeight;
                }

                mh.setOutsideTouchable(true);
                // Negative sizes are passed as -1, which PopupWindow.update takes as leaving that
                // dimension unchanged.
                mh.update(this.anchorView, this.horizontalOffset, this.verticalOffset, width < 0 ? -1 : width, height < 0 ? -1 : height);
                return;
            }
        } else {
            int width = this.dropDownWidth;
            if (width == -1) {
                width = -1;
            } else if (width == -2) {
                width = this.anchorView.getWidth();
            }
            if (height == -1) {
                height = -1;
            } else if (height == -2) {
                height = listViewHeight;
            }
            mh.setWidth(width);
            mh.setHeight(height);
            // Clipping goes through the reflected hidden method on API 28 and below and through
            // PopupClipHelper above that; an exception from the reflective call is swallowed and
            // the clipping is skipped.
            if (Build.VERSION.SDK_INT <= 28) {
                Method declaredMethod = setClipToScreenEnabledMethod;
                if (declaredMethod != null) {
                    try {
                        declaredMethod.invoke(mh, Boolean.TRUE);
                    } catch (Exception unused) {
                    }
                }
            } else {
                PopupClipHelper.setClippedToScreen(mh, true);
            }
            mh.setOutsideTouchable(true);
            // touchInterceptor sees touch events on the popup window before its content does.
            mh.setTouchInterceptor(this.touchInterceptor);
            if (this.overlapAnchor) {
                PopupWindowCompatHelper.setOverlapAnchor(mh, this.overlapAnchorValue);
            }
            if (Build.VERSION.SDK_INT <= 28) {
                Method method2 = setEpicenterBoundsMethod;
                if (method2 != null) {
                    try {
                        method2.invoke(mh, this.epicenterBounds);
                    } catch (Exception unused2) {
                    }
                }
            } else {
                PopupClipHelper.setEpicenterBounds(mh, this.epicenterBounds);
            }
            PopupAnchorHelper.showAsDropDown(mh, this.anchorView, this.horizontalOffset, this.verticalOffset, this.dropDownGravity);
            // The selection is cleared after opening; when not modal, or when in touch mode, the
            // selection highlight is hidden as well.
            this.listView.setSelection(-1);
            if (!this.modal || this.listView.isInTouchMode()) {
                DropDownListView dropDownListView3 = this.listView;
                if (dropDownListView3 != null) {
                    dropDownListView3.setListSelectionHidden(true);
                    this.listView.requestLayout();
                }
            }
            if (!this.modal) {
                // Non-modal popups post listSelectionRunnable, so it runs on the main thread after
                // show returns.
                this.handler.post(this.listSelectionRunnable);
            }
        }
    }
}
