/*
 * A constraint helper that can push its own visibility and elevation onto the views it references
 * inside a parent ConstraintLayout. Layout attributes read in init switch each feature on; on
 * attach the helper copies its visibility to each referenced view and adds its elevation to that
 * view's translation Z. Later visibility or elevation changes call applyLayoutFeatures on the
 * parent, and subclasses supply widget measurement.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ConstraintHelperView extends ConstraintHelperBase {

    public boolean applyVisibility;

    public boolean applyElevation;

    @Override
    public void init(AttributeSet attributeSet) {
        super.init(attributeSet);
        if (attributeSet != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attributeSet, StyleableIds.layoutAttributes);
            for (int i = 0; i < attributes.getIndexCount(); i++) {
                int index = attributes.getIndex(i);
                // Only the presence of these two styleable indexes matters; their attribute values
                // are never read.
                if (index == 6) {
                    this.applyVisibility = true;
                } else if (index == 22) {
                    this.applyElevation = true;
                }
            }
            attributes.recycle();
        }
    }

    @Override
    public final void applyLayoutFeaturesInLayout(ConstraintLayout constraintLayout) {
        applyLayoutFeatures(constraintLayout);
    }

    public abstract void measureWidget(WidgetContainer widget, int widthSpec, int heightSpec);

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Nothing happens unless a flag is set and the parent is a ConstraintLayout; ids with no
        // view in the layout's map are skipped.
        if (this.applyVisibility || this.applyElevation) {
            ViewParent parent = getParent();
            if (parent instanceof ConstraintLayout) {
                ConstraintLayout constraintLayout = (ConstraintLayout) parent;
                int visibility = getVisibility();
                float elevation = getElevation();
                // Pass this helper's visibility and elevation on to every referenced view.
                for (int i = 0; i < this.count; i++) {
                    View view = (View) constraintLayout.l1.get(this.ids[i]);
                    if (view != null) {
                        if (this.applyVisibility) {
                            view.setVisibility(visibility);
                        }
                        // Elevation is added, not set, so a view already at translation Z 2 ends
                        // at 6 when this helper's elevation is 4; zero or negative elevation
                        // leaves it unchanged.
                        if (this.applyElevation && elevation > 0.0f) {
                            view.setTranslationZ(view.getTranslationZ() + elevation);
                        }
                    }
                }
            }
        }
    }

    public void setElevation(float elevation) {
        super.setElevation(elevation);
        ViewParent parent = getParent();
        // The change reaches referenced views only while attached under a ConstraintLayout;
        // otherwise only this view changes.
        if (parent != null && (parent instanceof ConstraintLayout)) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        ViewParent parent = getParent();
        if (parent != null && (parent instanceof ConstraintLayout)) {
            applyLayoutFeatures((ConstraintLayout) parent);
        }
    }

    public ConstraintHelperView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
