package app.core;

import android.graphics.Paint;

public abstract class PaintHolder {
    /**
     * Flag 3 is ANTI_ALIAS_FLAG combined with FILTER_BITMAP_FLAG (1 | 2).
     */
    public static final Paint defaultPaint = new Paint(3);
}
