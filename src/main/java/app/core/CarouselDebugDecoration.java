/*
 * Item decoration that draws one keyline for each entry of debugItems onto a carousel
 * RecyclerView's canvas. For each entry it sets the shared paint to a blended color, then asks the
 * CarouselLayoutManager which orientation applies. One branch draws a vertical segment at x = 0
 * and the other a horizontal segment at y = 0. Both ends of each segment are chosen from the
 * layout manager's O5 state according to its mode.
 */
package app.core;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.quarobex.latinchanneltviptvboxOne.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CarouselDebugDecoration extends RecyclerItemDecoration {

  /**
   * One paint is reused for every line, so each iteration must set its color before it draws.
   */
  public final Paint paint = new Paint();

  public final List debugItems = Collections.unmodifiableList(new ArrayList<>());

  /**
   * These are starting values only; onDraw overwrites the stroke width from the keyline-width
   * dimension and sets the color again for each entry.
   */
  public CarouselDebugDecoration() {
    paint.setStrokeWidth(5.0f);
    paint.setColor(-65281);
  }

  @Override
  public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
    Paint linePaint = paint;
    // The width is read from resources on every draw, so it follows the current configuration.
    linePaint.setStrokeWidth(
        recyclerView
            .getResources()
            .getDimension(R.dimen.m3_carousel_debug_keyline_width));

    for (Object debugItemObject : debugItems) {

      DebugKeyline debugItem =
          (DebugKeyline) debugItemObject;
      // getClass() throws NullPointerException on a null entry, so a null in the list stops the
      // drawing at that point.
      debugItem.getClass();

      // With the mask at 0, the blend below keeps the whole container color and gives the outline
      // color no weight: alpha 255 × 1 + 255 × 0 = 255, red 255, green 0 and blue 255, which gives
      // opaque magenta.
      float keylineMaskValue = 0.0f;
      int keylineContainerColor = Color.MAGENTA;
      int keylineOutlineColor = Color.BLUE;

      ThreadLocal threadLocal = ColorMath.TEMP_ARRAY;
      int color =
          Color.argb(
              (int)
                  (((Color.alpha(keylineContainerColor)) * (1.0f - keylineMaskValue))
                      + ((Color.alpha(keylineOutlineColor)) * (0.0f))),
              (int)
                  (((Color.red(keylineContainerColor)) * (1.0f - keylineMaskValue))
                      + ((Color.red(keylineOutlineColor)) * (0.0f))),
              (int)
                  (((Color.green(keylineContainerColor)) * (1.0f - keylineMaskValue))
                      + ((Color.green(keylineOutlineColor)) * (0.0f))),
              (int)
                  (((Color.blue(keylineContainerColor)) * (1.0f - keylineMaskValue))
                      + ((Color.blue(keylineOutlineColor)) * (0.0f))));
      linePaint.setColor(color);

      // This is an orientation test on the layout manager: true draws a vertical line and false
      // draws a horizontal one.
      if (((CarouselLayoutManager) recyclerView.getLayoutManager()).l10()) {
        int lineStart;
        int lineEnd;

        CarouselScrollState scrollStateStart =
            ((CarouselLayoutManager) recyclerView.getLayoutManager())
                .O5;
        // Both ends come from the same O5 state, read twice. Mode 0 runs the line from 0 to I4;
        // any other mode runs it from OOO() to I4 minus O9().
        switch (scrollStateStart.mode) {
          case 0:
            lineStart = 0;
            break;
          default:
            RecyclerView.LayoutManager layoutHelperStart =
                scrollStateStart.layoutManager;

            lineStart = layoutHelperStart.OOO();
            break;
        }

        CarouselScrollState scrollStateEnd =
            ((CarouselLayoutManager) recyclerView.getLayoutManager())
                .O5;
        switch (scrollStateEnd.mode) {
          case 0:
            RecyclerView.LayoutManager layoutHelperEnd =
                scrollStateEnd.layoutManager;

            lineEnd = layoutHelperEnd.I4;
            break;
          default:
            RecyclerView.LayoutManager layoutHelper =
                scrollStateEnd.layoutManager;

            lineEnd = layoutHelper.I4 - layoutHelper.O9();
            break;
        }

        // x stays 0, so the segment runs down the left edge between the two offsets.
        canvas.drawLine((float) 0, (float) lineStart, (float) 0, (float) lineEnd, linePaint);
      } else {
        int lineStart;
        int lineEnd;

        CarouselScrollState scrollStateStart =
            ((CarouselLayoutManager) recyclerView.getLayoutManager())
                .O5;
        // This mirrors the branch above on the other axis. Mode 0 runs the line from l9() to l4
        // minus I9(); other modes run it from 0 to l4.
        switch (scrollStateStart.mode) {
          case 0:
            lineStart = scrollStateStart.layoutManager.l9();
            break;
          default:
            lineStart = 0;
            break;
        }

        CarouselScrollState scrollStateEnd =
            ((CarouselLayoutManager) recyclerView.getLayoutManager())
                .O5;
        switch (scrollStateEnd.mode) {
          case 0:
            RecyclerView.LayoutManager layoutHelperEnd =
                scrollStateEnd.layoutManager;

            lineEnd = layoutHelperEnd.l4 - layoutHelperEnd.I9();
            break;
          default:
            lineEnd = scrollStateEnd.layoutManager.l4;
            break;
        }

        // y stays 0, so the segment runs along the top edge.
        canvas.drawLine((float) lineStart, (float) 0, (float) lineEnd, (float) 0, linePaint);
      }
    }
  }
}
