/*
 * Builds a StaticLayout from text, alignment, width and a line limit. Line spacing, font padding,
 * break strategy and hyphenation are copied from the given TextView, and a caller-supplied
 * configurer may then adjust the builder before the layout is built.
 */
package app.core;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

/** Builds a StaticLayout using the owning TextView's text settings. */
public abstract class StaticLayoutFactory {
    public static StaticLayout buildStaticLayout(CharSequence source, Layout.Alignment alignment, int width, int maxLines, TextView owner, TextPaint paint, StaticLayoutConfigurer callback) {
        StaticLayout staticLayout;
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(source, 0, source.length(), paint, width);

        StaticLayout.Builder builder2 = builder
            .setAlignment(alignment)
            .setLineSpacing(owner.getLineSpacingExtra(), owner.getLineSpacingMultiplier())
            .setIncludePad(owner.getIncludeFontPadding())
            .setBreakStrategy(owner.getBreakStrategy())
            .setHyphenationFrequency(owner.getHyphenationFrequency());
        // A limit of -1 means no limit.
        if (maxLines == -1) {
            maxLines = Integer.MAX_VALUE;
        }
        
        StaticLayout.Builder maxLines2 = builder2.setMaxLines(maxLines);
        try {
            // The configurer gets the same builder before build(), so its changes are part of the
            // result. A ClassCastException from it is ignored and the layout is still built.
            callback.configure(builder, owner);
        } catch (ClassCastException th) {
        }
        staticLayout = maxLines2.build();
        return staticLayout;
    }
}
