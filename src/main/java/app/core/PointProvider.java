/*
 * Callback interface that returns a PointF for an integer index.
 */
package app.core;

import android.graphics.PointF;

public interface PointProvider {
    PointF getPoint(int index);
}
