/*
 * Holds the four corner treatments of a shape, given to the constructor clockwise from top left;
 * ZERO_SIZE is a shared corner size of zero.
 */
package app.core;

public final class ShapeCorners {

    public final CornerTreatment bottomLeft;
    public final CornerTreatment bottomRight;
    public final CornerTreatment topLeft;
    public final CornerTreatment topRight;
    public static final CornerSize ZERO_SIZE = new CornerSize(0.0f);

    public ShapeCorners(
            CornerTreatment topLeft, CornerTreatment topRight, CornerTreatment bottomRight, CornerTreatment bottomLeft) {
        this.topLeft = topLeft;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
        this.topRight = topRight;
    }
}
