/*
 * Reports whether a character sequence is an Android PrecomputedText, passing 0 to the
 * SequenceChecker base.
 */
package app.core;

import android.text.PrecomputedText;

public final class PrecomputedTextChecker extends SequenceChecker {
    @Override
    public final boolean isPrecomputedText(CharSequence sequence) {
        return sequence instanceof PrecomputedText;
    }

    public PrecomputedTextChecker() {
        super(0);
    }
}
