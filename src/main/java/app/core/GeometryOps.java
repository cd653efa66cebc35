/*
 * Declares seven abstract operations on AbstractFutureBase, Vertex and Edge objects, left to
 * subclasses, plus a static distance helper.
 */
package app.core;

public abstract class GeometryOps {
  public abstract boolean addEdge(AbstractFutureBase source, Edge corner, Edge dest);

  public abstract Vertex createVertex(AbstractFutureBase owner);

  public abstract boolean setPayload(AbstractFutureBase current, Object expect, Object update);

  public abstract void mergeVertices(Vertex corner, Vertex dest);

  public abstract boolean connect(AbstractFutureBase owner, Vertex prev, Vertex next);

  public abstract void markOwner(Vertex corner, Thread newOwner);

  public abstract Edge getVertex(AbstractFutureBase owner);

  public static float distance(float x1, float y1, float x2, float y2) {
    // Euclidean distance via Math.hypot; for example (0,0) to (3,4) gives 5.0.
    return (float)Math.hypot(x2 - x1, y2 - y1);
  }
}
