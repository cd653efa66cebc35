/*
 * Holds a vector drawable's tree of groups and paths and renders it onto a Canvas. drawGroup walks
 * the tree recursively and concatenates each group's local matrix onto its parent's. For each path
 * it either narrows the canvas clip or fills and strokes it, scaled from the base viewport size to
 * the requested pixel size. The Path buffers, the PathMeasure and the two Paints are fields reused
 * by every path drawn, so each path's setup overwrites the previous one's. The copy constructor
 * builds a new group tree and registers the tree under its root name in namedGroups.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Shader;

public final class VectorDrawableTree {
    /**
     * Kept as an int on a 0 to 255 scale. setAlpha(0.5f) stores 127 because the cast truncates,
     * and getAlpha then reports about 0.498.
     */
    public int rootAlpha;
    public String rootName;
    public Paint fillPaint;
    public Boolean cacheEnabled = null;
    /**
     * Scratch matrix reused for each path. It holds the group matrix followed by the
     * viewport-to-pixel scale, so it maps path coordinates straight to pixels.
     */
    public final Matrix tempMatrix = new Matrix();
    public final VectorGroup rootGroup;
    public final Path clipPath;
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;
    public final NamedGroupMap namedGroups = new NamedGroupMap(0);
    public final Path renderPath;
    public PathMeasure pathMeasure;
    public static final Matrix identityMatrix = new Matrix();
    /**
     * The viewport size that path coordinates are authored in. drawGroup divides the target width
     * and height by these values, so they must be nonzero before drawing, or the scale becomes
     * infinite (or NaN for a zero target).
     */
    public float baseWidth = 0.0f;
    public float baseHeight = 0.0f;
    public Paint strokePaint;

    public VectorDrawableTree() {
        this.rootAlpha = 255;
        this.rootName = null;
        this.rootGroup = new VectorGroup();
        this.renderPath = new Path();
        this.clipPath = new Path();
    }

    /**
     * i and i2 are the target width and height in pixels, and matrix is the parent's accumulated
     * transform. The combined transform is stored in vectorGroup.matrix, so after a draw each
     * group holds its full transform from the root.
     */
    public final void drawGroup(VectorGroup vectorGroup, Matrix matrix, Canvas canvas, int i, int i2) {
        vectorGroup.matrix.set(matrix);
        Matrix groupMatrix = vectorGroup.matrix;
        groupMatrix.preConcat(vectorGroup.localMatrix);
        // Clip paths among this group's children narrow the canvas clip; this save and the restore
        // after the loop keep that clip from leaking into sibling groups.
        canvas.save();
        int i5 = 0;
        // Children are drawn in list order, so a clip path only affects the siblings that come
        // after it.
        while (i5 < vectorGroup.children.size()) {
            Capabilities capabilities = (Capabilities) vectorGroup.children.get(i5);
            if (capabilities instanceof VectorGroup) {
                drawGroup((VectorGroup) capabilities, groupMatrix, canvas, i, i2);
            } else if (capabilities instanceof VectorPath) {
                VectorPath vectorPath = (VectorPath) capabilities;
                // Per-axis scale from viewport to pixels. A 24x24 viewport drawn at 48x96 gives f
                // = 2 and f2 = 4; their minimum, 2, is later used for the stroke width.
                float f = ((float) i) / this.baseWidth;
                float f2 = ((float) i2) / this.baseHeight;
                float min = Math.min(f, f2);
                Matrix matrix3 = this.tempMatrix;
                matrix3.set(groupMatrix);
                matrix3.postScale(f, f2);
                // Maps the unit vectors (0,1) and (1,0) through the group matrix; mapVectors
                // ignores translation, so only scale, rotation and skew are measured.
                float[] fArr = new float[]{0.0f, 1.0f, 1.0f, 0.0f};
                groupMatrix.mapVectors(fArr);
                float scaleX = (float) Math.hypot((double) fArr[0], (double) fArr[1]);
                float scaleY = (float) Math.hypot((double) fArr[2], (double) fArr[3]);
                // Determinant of the 2x2 part. Its absolute value divided by the longer mapped
                // vector gives matrixScale. A uniform scale of 2 maps the vectors to (0,2) and
                // (2,0): the determinant is -4, the max length is 2, and matrixScale is 2. A scale
                // of 3 by 1 gives 3 / 3 = 1, the smaller axis.
                float f3 = (fArr[0] * fArr[3]) - (fArr[1] * fArr[2]);
                float max = Math.max(scaleX, scaleY);
                // Scale of the group matrix, applied to stroke widths
                float matrixScale = 0.0f;
                if (max > 0.0f) {
                    matrixScale = Math.abs(f3) / max;
                }
                // A degenerate matrix, such as a group scaled to zero on either axis, gives a zero
                // determinant and skips the path entirely.
                if (matrixScale != 0.0f) {
                    vectorPath.getClass();
                    Path path = this.renderPath;
                    // renderPath is rebuilt from the node data for every path; with null pathData
                    // it stays empty.
                    path.reset();
                    PathNode[] pathNodes = vectorPath.pathData;
                    if (pathNodes != null) {
                        PathNode.writeToPath(pathNodes, path);
                    }
                    Path path2 = this.clipPath;
                    path2.reset();
                    // Clip paths only narrow the clip, using their own fill rule (0 for winding,
                    // any other value for even-odd); they are never painted.
                    if (vectorPath instanceof VectorClipPath) {
                        path2.setFillType(vectorPath.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                        path2.addPath(path, matrix3);
                        canvas.clipPath(path2);
                    } else {
                        // Any path that is not a clip path must be a VectorStrokeState for this
                        // cast to succeed.
                        VectorStrokeState vectorStrokeState = (VectorStrokeState) vectorPath;
                        float trimPathStart = vectorStrokeState.trimPathStart;
                        // Trimming only happens when start is not 0 or end is not 1; the default
                        // full range draws the untrimmed path.
                        if (trimPathStart != 0.0f || vectorStrokeState.trimPathEnd != 1.0f) {
                            float trimPathOffset = vectorStrokeState.trimPathOffset;
                            // The offset shifts both ends, and modulo 1 wraps them. Start 0.2, end
                            // 0.9 and offset 0.3 give start 0.5 and end 0.2, a wrapped range.
                            // Start 0.25 with end 1 and no offset gives end 0, which is also
                            // treated as wrapped.
                            float start = (trimPathStart + trimPathOffset) % 1.0f;
                            float end = (vectorStrokeState.trimPathEnd + trimPathOffset) % 1.0f;
                            if (this.pathMeasure == null) {
                                this.pathMeasure = new PathMeasure();
                            }
                            this.pathMeasure.setPath(path, false);
                            float length = this.pathMeasure.getLength();
                            float startDistance = start * length;
                            float endDistance = end * length;
                            path.reset();
                            // A wrapped range is drawn as two pieces: from the start to the path's
                            // end, then from the path's beginning to the end point.
                            if (startDistance > endDistance) {
                                this.pathMeasure.getSegment(startDistance, length, path, true);
                                this.pathMeasure.getSegment(0.0f, endDistance, path, true);
                            } else {
                                this.pathMeasure.getSegment(startDistance, endDistance, path, true);
                            }
                            path.rLineTo(0.0f, 0.0f);
                        }
                        // path2 now holds the possibly trimmed path in pixel space, and the same
                        // path is then filled and stroked.
                        path2.addPath(path, matrix3);
                        MapBuilder fillColorState = vectorStrokeState.fillColorState;
                        // Fill is drawn only with a shader or a nonzero color, so a color of 0
                        // counts as no fill.
                        if ((Shader) fillColorState.shader != null || fillColorState.color != 0) {
                            if (this.fillPaint == null) {
                                // Created lazily with anti-aliasing (flag 1) and reused for every
                                // filled path.
                                this.fillPaint = new Paint(1);
                                this.fillPaint.setStyle(Paint.Style.FILL);
                            }
                            Paint paint = this.fillPaint;
                            Shader shader = (Shader) fillColorState.shader;
                            if (shader != null) {
                                // The shader's local matrix is set to the pixel-space transform so
                                // that gradients follow the path.
                                shader.setLocalMatrix(matrix3);
                                paint.setShader(shader);
                                paint.setAlpha(Math.round(vectorStrokeState.fillAlpha * 255.0f));
                            } else {
                                paint.setShader(null);
                                paint.setAlpha(255);
                                int color = fillColorState.color;
                                float fillAlpha = vectorStrokeState.fillAlpha;
                                PorterDuff.Mode tintMode = TintDefaults.defaultTintMode;
                                // The color's own alpha is multiplied by fillAlpha and truncated;
                                // 0x80FF0000 with fillAlpha 0.5 gives alpha 64, which is
                                // 0x40FF0000.
                                paint.setColor((color & 0xffffff) | ((int) (Color.alpha(color) * fillAlpha) << 24));
                            }
                            // The color filter is cleared each time because the same Paint is
                            // shared by all filled paths.
                            paint.setColorFilter(null);
                            path2.setFillType(vectorStrokeState.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                            canvas.drawPath(path2, paint);
                        }
                        MapBuilder strokeColorState = vectorStrokeState.strokeColorState;
                        if ((Shader) strokeColorState.shader != null || strokeColorState.color != 0) {
                            if (this.strokePaint == null) {
                                this.strokePaint = new Paint(1);
                                this.strokePaint.setStyle(Paint.Style.STROKE);
                            }
                            Paint paint2 = this.strokePaint;
                            Paint.Join join = vectorStrokeState.strokeLineJoin;
                            // Join and cap are set only when present, so a null value keeps
                            // whatever the shared stroke Paint was last given.
                            if (join != null) {
                                paint2.setStrokeJoin(join);
                            }
                            Paint.Cap cap = vectorStrokeState.strokeLineCap;
                            if (cap != null) {
                                paint2.setStrokeCap(cap);
                            }
                            paint2.setStrokeMiter(vectorStrokeState.strokeMiter);
                            Shader shader2 = (Shader) strokeColorState.shader;
                            if (shader2 != null) {
                                shader2.setLocalMatrix(matrix3);
                                paint2.setShader(shader2);
                                paint2.setAlpha(Math.round(vectorStrokeState.strokeAlpha * 255.0f));
                            } else {
                                paint2.setShader(null);
                                paint2.setAlpha(255);
                                int color2 = strokeColorState.color;
                                float strokeAlpha = vectorStrokeState.strokeAlpha;
                                PorterDuff.Mode tintMode2 = TintDefaults.defaultTintMode;
                                paint2.setColor((color2 & 0xffffff) | ((int) (Color.alpha(color2) * strokeAlpha) << 24));
                            }
                            paint2.setColorFilter(null);
                            // The stroke width is scaled by the smaller viewport-to-pixel factor
                            // times matrixScale; a width of 1 with min 2 and matrixScale 2 gives 4
                            // pixels.
                            paint2.setStrokeWidth(vectorStrokeState.strokeWidth * (min * matrixScale));
                            canvas.drawPath(path2, paint2);
                        }
                    }
                }
            }
            i5++;
        }
        canvas.restore();
    }

    public float getAlpha() {
        return ((float) getRootAlpha()) / 255.0f;
    }

    public int getRootAlpha() {
        return this.rootAlpha;
    }

    public void setAlpha(float f) {
        setRootAlpha((int) (255.0f * f));
    }

    public void setRootAlpha(int i) {
        this.rootAlpha = i;
    }

    /**
     * Builds a new root group from the source's root group, passing namedGroups to it, and copies
     * the path buffers and sizes. The paints, the PathMeasure and tempMatrix start fresh.
     */
    public VectorDrawableTree(VectorDrawableTree vectorDrawableTree) {
        this.rootAlpha = 255;
        this.rootName = null;
        this.rootGroup = new VectorGroup(vectorDrawableTree.rootGroup, this.namedGroups);
        this.renderPath = new Path(vectorDrawableTree.renderPath);
        this.clipPath = new Path(vectorDrawableTree.clipPath);
        this.offsetX = vectorDrawableTree.offsetX;
        this.offsetY = vectorDrawableTree.offsetY;
        this.baseWidth = vectorDrawableTree.baseWidth;
        this.baseHeight = vectorDrawableTree.baseHeight;
        this.rootAlpha = vectorDrawableTree.rootAlpha;
        this.rootName = vectorDrawableTree.rootName;
        String str2 = vectorDrawableTree.rootName;
        // Registers this tree itself under the root name, so a lookup by that name finds the tree
        // rather than a group.
        if (str2 != null) {
            this.namedGroups.put(str2, this);
        }
        this.cacheEnabled = vectorDrawableTree.cacheEnabled;
    }
}
