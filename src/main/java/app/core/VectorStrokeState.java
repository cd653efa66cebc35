/*
 * Holds the paint state of one vector path: fill and stroke colours, their alphas, stroke cap,
 * join, miter and width, and trim start, end and offset. The fill and stroke ThemedColor objects
 * cache a resolved colour. handlesKeys re-resolves that colour against a view state set when the
 * colour is stateful, and reports whether a redraw is needed.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.Paint;

public final class VectorStrokeState extends VectorPath {
    public ThemedColor fillColorState;
    public float fillAlpha;
    public ThemedColor strokeColorState;
    public float strokeAlpha;
    public Paint.Cap strokeLineCap;
    public Paint.Join strokeLineJoin;
    public float strokeMiter;
    public float strokeWidth;
    public float trimPathEnd;
    public float trimPathOffset;
    public float trimPathStart;

    @Override
    public final boolean isEnabled() {
        // True when either colour follows view state, meaning state changes can alter how the path
        // is drawn.
        return this.fillColorState.isStateful() || this.strokeColorState.isStateful();
    }

    @Override
    public final boolean handlesKeys(int[] iArr) {
        boolean strokeChanged = false;
        // A colour that is not stateful is skipped and counts as unchanged.
        boolean fillChanged = this.fillColorState.isStateful();
        ThemedColor fillColor = this.fillColorState;
        if (fillChanged) {
            ColorStateList colorStateList = (ColorStateList) fillColor.stateList;
            // States that the list does not match fall back to its default colour.
            int color = colorStateList.getColorForState(iArr, colorStateList.getDefaultColor());
            if (color != fillColor.color) {
                fillColor.color = color;
                fillChanged = true;
            } else {
                fillChanged = false;
            }
        }

        ThemedColor strokeStateColor = this.strokeColorState;
        boolean strokeStateful = strokeStateColor.isStateful();
        ThemedColor strokeColor = this.strokeColorState;
        if (strokeStateful) {
            ColorStateList colorStateList2 = (ColorStateList) strokeColor.stateList;
            int color2 = colorStateList2.getColorForState(iArr, colorStateList2.getDefaultColor());
            if (color2 != strokeColor.color) {
                strokeColor.color = color2;
                strokeChanged = true;
            }
        }

        // Both colours are always resolved before this point, so a stroke update still happens
        // when the fill has already changed.
        return fillChanged | strokeChanged;
    }

    public float getFillAlpha() {
        return this.fillAlpha;
    }

    public int getFillColor() {
        return this.fillColorState.color;
    }

    public float getStrokeAlpha() {
        return this.strokeAlpha;
    }

    public int getStrokeColor() {
        return this.strokeColorState.color;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    public float getTrimPathEnd() {
        return this.trimPathEnd;
    }

    public float getTrimPathOffset() {
        return this.trimPathOffset;
    }

    public float getTrimPathStart() {
        return this.trimPathStart;
    }

    public void setFillAlpha(float f) {
        this.fillAlpha = f;
    }

    public void setFillColor(int i) {
        // This writes the cached colour directly. The next handlesKeys call on a stateful fill
        // list replaces it with the colour for the current state.
        this.fillColorState.color = i;
    }

    public void setStrokeAlpha(float f) {
        this.strokeAlpha = f;
    }

    public void setStrokeColor(int i) {
        // As with fill, a stateful stroke list overrides this value on the next state change.
        this.strokeColorState.color = i;
    }

    public void setStrokeWidth(float f) {
        this.strokeWidth = f;
    }

    public void setTrimPathEnd(float f) {
        this.trimPathEnd = f;
    }

    public void setTrimPathOffset(float f) {
        this.trimPathOffset = f;
    }

    public void setTrimPathStart(float f) {
        this.trimPathStart = f;
    }

    public VectorStrokeState() {
    }

    public VectorStrokeState(VectorPath vectorPath) {
        super(vectorPath);
    }
}
