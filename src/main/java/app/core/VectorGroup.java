/*
 * Node of a vector drawing tree that holds child groups and paths plus its own pivot, scale,
 * rotation and translation, which the setters fold into localMatrix. The copy constructor clones a
 * whole subtree and registers every named group and path in the given map, so callers can look up
 * nodes of the copy by name. State queries walk the children: isStateful reports whether any child
 * is stateful, and handlesKeys passes the state set to every child.
 */
package app.core;

import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;

public final class VectorGroup extends Capabilities {

    public final Matrix stackedMatrix = new Matrix();
    public final ArrayList<Capabilities> children = new ArrayList<>();
    public float rotation = 0.0f;
    public float pivotX = 0.0f;
    public float pivotY = 0.0f;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float translateX = 0.0f;
    public float translateY = 0.0f;
    /**
     * Starts as identity, which matches the default transform values, so no rebuild is needed
     * until a setter changes one of them.
     */
    public final Matrix localMatrix = new Matrix();
    public String groupName = null;

    public VectorGroup() {
    }

    /**
     * Copies the transform values and the already built localMatrix directly, so the copy needs no
     * rebuild; children are copied recursively, in their original order.
     */
    public VectorGroup(VectorGroup group, NamedTargetMap target) {
        this.rotation = group.rotation;
        this.pivotX = group.pivotX;
        this.pivotY = group.pivotY;
        this.scaleX = group.scaleX;
        this.scaleY = group.scaleY;
        this.translateX = group.translateX;
        this.translateY = group.translateY;
        this.groupName = group.groupName;
        String str = this.groupName;
        // Only a non-null name is registered in the map.
        if (str != null) {
            target.put(str, this);
        }
        this.localMatrix.set(group.localMatrix);
        ArrayList<Capabilities> children = group.children;
        for (int i = 0; i < children.size(); i++) {
            Capabilities child = children.get(i);
            if (child instanceof VectorGroup) {
                VectorGroup groupCopy = (VectorGroup) child;
                this.children.add(new VectorGroup(groupCopy, target));
            } else {
                VectorPath pathCopy = null;
                if (child instanceof VectorStrokeState) {
                    VectorStrokeState pathState = (VectorStrokeState) child;
                    // Builds the stroke copy from the source state, then copies each stroke, fill
                    // and trim attribute across and assigns the colour states from the source.
                    VectorStrokeState pathCopyTemp = new VectorStrokeState(pathState);
                    pathCopy = pathCopyTemp;
                    pathCopyTemp.strokeWidth = 0.0f;
                    pathCopyTemp.strokeAlpha = 1.0f;
                    pathCopyTemp.fillAlpha = 1.0f;
                    pathCopyTemp.trimPathStart = 0.0f;
                    pathCopyTemp.trimPathEnd = 1.0f;
                    pathCopyTemp.trimPathOffset = 0.0f;
                    pathCopyTemp.strokeLineCap = Paint.Cap.BUTT;
                    pathCopyTemp.strokeLineJoin = Paint.Join.MITER;
                    pathCopyTemp.strokeMiter = 4.0f;
                    pathCopyTemp.strokeColorState = pathState.strokeColorState;
                    pathCopyTemp.strokeWidth = pathState.strokeWidth;
                    pathCopyTemp.strokeAlpha = pathState.strokeAlpha;
                    pathCopyTemp.fillColorState = pathState.fillColorState;
                    pathCopy.fillType = pathState.fillType;
                    pathCopyTemp.fillAlpha = pathState.fillAlpha;
                    pathCopyTemp.trimPathStart = pathState.trimPathStart;
                    pathCopyTemp.trimPathEnd = pathState.trimPathEnd;
                    pathCopyTemp.trimPathOffset = pathState.trimPathOffset;
                    pathCopyTemp.strokeLineCap = pathState.strokeLineCap;
                    pathCopyTemp.strokeLineJoin = pathState.strokeLineJoin;
                    pathCopyTemp.strokeMiter = pathState.strokeMiter;
                } else if (child instanceof VectorClipPath) {
                    pathCopy = new VectorClipPath((VectorClipPath) child);
                } else {
                    // Any child that is neither a group, a stroke path nor a clip path stops the
                    // copy with IllegalStateException.
                    throw new IllegalStateException("Unknown object in the tree!");
                }
                this.children.add(pathCopy);
                String name = pathCopy.pathName;
                if (name != null) {
                    target.put(name, pathCopy);
                }
            }
        }
    }

    public void setRotation(float rotation) {
        // Each setter rebuilds the matrix only when the value actually changes; equal values are
        // ignored.
        if (rotation != this.rotation) {
            this.rotation = rotation;
            updateLocalMatrix();
        }
    }

    public float getRotation() {
        return this.rotation;
    }

    public void setPivotX(float pivotX) {
        if (pivotX != this.pivotX) {
            this.pivotX = pivotX;
            updateLocalMatrix();
        }
    }

    public float getPivotX() {
        return this.pivotX;
    }

    public void setPivotY(float pivotY) {
        if (pivotY != this.pivotY) {
            this.pivotY = pivotY;
            updateLocalMatrix();
        }
    }

    public float getPivotY() {
        return this.pivotY;
    }

    public void setScaleX(float scaleX) {
        if (scaleX != this.scaleX) {
            this.scaleX = scaleX;
            updateLocalMatrix();
        }
    }

    public float getScaleX() {
        return this.scaleX;
    }

    public void setScaleY(float scaleY) {
        if (scaleY != this.scaleY) {
            this.scaleY = scaleY;
            updateLocalMatrix();
        }
    }

    public float getScaleY() {
        return this.scaleY;
    }

    public void setTranslateX(float translateX) {
        if (translateX != this.translateX) {
            this.translateX = translateX;
            updateLocalMatrix();
        }
    }

    public float getTranslateX() {
        return this.translateX;
    }

    public void setTranslateY(float translateY) {
        if (translateY != this.translateY) {
            this.translateY = translateY;
            updateLocalMatrix();
        }
    }

    public float getTranslateY() {
        return this.translateY;
    }

    @Override
    public final boolean isStateful() {
        // Returns as soon as one child reports stateful.
        for (int i = 0; i < this.children.size(); i++) {
            if (this.children.get(i).isStateful()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean handlesKeys(int[] stateSet) {
        boolean handled = false;
        for (int i = 0; i < this.children.size(); i++) {
            // The |= operator does not short-circuit, so every child handles the state set even
            // after one returns true.
            handled |= this.children.get(i).handlesKeys(stateSet);
        }
        return handled;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public Matrix getLocalMatrix() {
        return this.localMatrix;
    }

    /**
     * This order makes scaling and rotation happen about the pivot: move the pivot to the origin,
     * scale, rotate, then move back and add the translation. With pivot (10, 10), scale 2 and no
     * rotation or translation, point (20, 10) goes to (10, 0), then (20, 0), then (30, 10), while
     * (10, 10) stays fixed.
     */
    public final void updateLocalMatrix() {
        this.localMatrix.reset();
        this.localMatrix.postTranslate(-this.pivotX, -this.pivotY);
        this.localMatrix.postScale(this.scaleX, this.scaleY);
        this.localMatrix.postRotate(this.rotation, 0.0f, 0.0f);
        this.localMatrix.postTranslate(this.translateX + this.pivotX, this.translateY + this.pivotY);
    }
}
