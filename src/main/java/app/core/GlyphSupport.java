package app.core;

import android.graphics.Paint;

public abstract class GlyphSupport {

    /**
     * Forwards to Paint.hasGlyph, which tells whether the paint's font can draw the string.
     */
    public static boolean hasGlyph(Paint paint, String string) {
        return paint.hasGlyph(string);
    }
}
