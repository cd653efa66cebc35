/*
 * A custom View that draws a thumbnail of a screen layout as rounded cells, each filled and then
 * outlined. The arrangement comes from the LayoutType's ordinal. The gap and corner radius are
 * fixed at construction as 4dp in pixels.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public final class LayoutPreviewView extends View {

    public final LayoutType layout;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final float gap;
    public final float cornerRadius;

    public LayoutPreviewView(Context context, LayoutType layout) {
        super(context);
        this.layout = layout;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.parseColor("#374151")); // Gray

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.parseColor("#6B7280")); // Gray
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2f);

        // At density 2 this gives an 8px gap between cells.
        gap = 4f * getResources().getDisplayMetrics().density;
        cornerRadius = 4f * getResources().getDisplayMetrics().density;
    }

    /**
     * The stroke is drawn after the fill on the same rectangle, so the outline sits on top. A new
     * RectF is allocated on every call.
     */
    public final void drawCell(Canvas canvas, float left, float top, float right, float bottom) {
        RectF rect = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, strokePaint);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();

        // Ordinals with no case draw nothing.
        switch (layout.ordinal()) {
            // A full cell plus a 30% inset at the bottom-right, kept one gap from the edges. For
            // example, with width 300 and gap 8, the inset spans x from 202 to 292.
            case 4:
                drawCell(canvas, 0, 0, width, height);
                float pipWidth = width * 0.3f;
                float pipHeight = height * 0.3f;
                float pipX = width - pipWidth - gap;
                float pipY = height - pipHeight - gap;
                drawCell(canvas, pipX, pipY, width - gap, height - gap);
                break;
            case 3:
                float halfWidth = (width - gap) / 2;
                drawCell(canvas, 0, 0, halfWidth, height);
                drawCell(canvas, halfWidth + gap, 0, width, height);
                break;
            case 2:
                // The top row takes 55% of the height left after one gap, and the bottom row fills
                // the rest.
                float topRowHeight = (height - gap) * 0.55f;
                drawCell(canvas, 0, 0, width, topRowHeight);
                float bottomHalfWidth = (width - gap) / 2;
                float bottomRowY = topRowHeight + gap;
                drawCell(canvas, 0, bottomRowY, bottomHalfWidth, height);
                drawCell(canvas, bottomHalfWidth + gap, bottomRowY, width, height);
                break;
            case 1:
                float firstRowHeight = (height - gap) * 0.55f;
                drawCell(canvas, 0, 0, width, firstRowHeight);
                // Three equal columns share the width left after two gaps. With width 300 and gap
                // 8, each is about 94.67, giving cells 0–94.67, 102.67–197.33 and 205.33–300.
                float thirdWidth = (width - 2 * gap) / 3;
                float secondRowY = firstRowHeight + gap;
                drawCell(canvas, 0, secondRowY, thirdWidth, height);
                drawCell(canvas, thirdWidth + gap, secondRowY, 2 * thirdWidth + gap, height);
                drawCell(canvas, 2 * thirdWidth + 2 * gap, secondRowY, width, height);
                break;
            case 0:
                // A 2×2 grid; each gap splits the space between neighbouring cells.
                float cellWidth = (width - gap) / 2;
                float cellHeight = (height - gap) / 2;
                drawCell(canvas, 0, 0, cellWidth, cellHeight);
                drawCell(canvas, cellWidth + gap, 0, width, cellHeight);
                drawCell(canvas, 0, cellHeight + gap, cellWidth, height);
                drawCell(canvas, cellWidth + gap, cellHeight + gap, width, height);
                break;
        }
    }
}
