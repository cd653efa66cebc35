/*
 * A CloseableHelper that also carries one int depth, fixed at construction.
 */
package app.core;

public final class DepthMarker extends CloseableHelper {
    public final int depth;

    public DepthMarker(int i) {
        this.depth = i;
    }
}
