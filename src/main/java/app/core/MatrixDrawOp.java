/*
 * Base for draw steps given a Matrix, Renderer, int and Canvas; each instance owns a separate
 * Matrix.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class MatrixDrawOp {
    public static final Matrix IDENTITY_MATRIX = new Matrix();
    public final Matrix matrix = new Matrix();

    public abstract void draw(Matrix matrix, Renderer renderer, int i, Canvas canvas);
}
