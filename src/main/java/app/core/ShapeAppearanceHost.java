/*
 * A contract for objects that can be given a ShapeAppearanceModel.
 */
package app.core;

public interface ShapeAppearanceHost {
    void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
