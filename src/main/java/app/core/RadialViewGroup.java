/*
 * A ConstraintLayout that inflates a fixed layout and paints itself with a shape drawable. The
 * same corner size is used for all four corners, and the fill starts as opaque white. Every child
 * addition or removal reposts a single shared runnable, so several changes in one message-loop
 * turn lead to one pending run. Subclasses lay out their children in setupViews, which runs once
 * inflation has finished.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarobex.latinchanneltviptvboxOne.R;

/**
 * A {@link ConstraintLayout} with a round shape background whose child views are laid out by
 * {@link #setupViews()}.
 */
public abstract class RadialViewGroup extends ConstraintLayout {

    /**
     * Handles circular background.
     */
    public final ShapeBackgroundDrawable shapeDrawable;
    /** Dimension in pixels read from the styled attributes. */
    public int handWidth;

    /**
     * Layouts item views.
     */
    public abstract void setupViews();

    public RadialViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.materialClockStyle);

        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
        shapeDrawable = new ShapeBackgroundDrawable();
        CornerSize2 cornerSize =  new CornerSize2(0.5f);
        ShapeBuilder builder = shapeDrawable.drawableState.shapeAppearanceModel.toBuilder();
        // One CornerSize2 instance is shared by all four corners.
        builder.topLeftCornerSize = builder.topRightCornerSize = builder.bottomRightCornerSize = builder.bottomLeftCornerSize = cornerSize;
        shapeDrawable.setShapeAppearanceModel(builder.build());
        // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
        shapeDrawable.setFillColor(ColorStateList.valueOf(-1));
        ViewCompat2.setBackground(this, shapeDrawable);

        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds2.singleIdB, R.attr.materialClockStyle, 0);
        // The attribute at index 0 is read as a pixel size and defaults to 0 when it is absent.
        handWidth = a.getDimensionPixelSize(0, 0);
        // postAction is assigned here even though it is declared at the end of the class, so it is
        // set before any child can be added.
        postAction = new ActionRunnable(25, this);
        a.recycle();
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        // -1 is View.NO_ID. Each child gets a generated id so that constraints can refer to it.
        if (child.getId() == -1) {
            child.setId(ViewIds.generateViewId());
        }

        Handler handler = getHandler();
        if (handler != null) {
            // Removing the callback before posting keeps at most one copy pending. While the view
            // is detached, getHandler is null and nothing is posted.
            handler.removeCallbacks(postAction);
            handler.post(postAction);
        }
    }

    @Override
    public final void onViewRemoved(View child) {
        super.onViewRemoved(child);

        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacks(postAction);
            handler.post(postAction);
        }
    }

    @Override
    public final void setBackgroundColor(int color) {
        // Only the drawable's fill changes, so the shape background stays in place instead of
        // being replaced by a plain color.
        shapeDrawable.setFillColor(ColorStateList.valueOf(color));
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        setupViews();
    }

    /** Posted whenever a child view is added or removed. */
    public final ActionRunnable postAction;
}
