/*
 * Deferred task that reruns TextProcessor over a TextView's whole text and writes the result back,
 * keeping the selection. View and filter are held weakly, so the task does nothing once either has
 * been collected.
 */
package app.core;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class EmojiTask extends ActionRunnable2 {
    public final WeakReference viewRef;
    public final WeakReference filterRef;

    public EmojiTask(TextView textView, EmojiInputFilter emojiInputFilter) {
        this.viewRef = new WeakReference<>(textView);
        this.filterRef = new WeakReference<>(emojiInputFilter);
    }

    @Override
    public final void run() {
        TextView textView = (TextView) this.viewRef.get();
        InputFilter inputFilter = (InputFilter) this.filterRef.get();
        // Filters are compared by identity, so an equal but different filter instance does not
        // count.
        if (inputFilter != null && textView != null) {
            InputFilter[] filters = textView.getFilters();
            if (filters != null) {
                // Reprocess the text only while the filter is still installed on the view
                for (int index = 0; index < filters.length; ++index) {
                    if (filters[index] == inputFilter) {
                        // A detached view is left alone, and the loop stops at the first matching
                        // filter either way.
                        if (textView.isAttachedToWindow()) {
                            CharSequence text = textView.getText();
                            TextProcessor textProcessor = TextProcessor.getInstance();
                            int length;
                            // A null text is passed with length 0.
                            if (text == null) {
                                length = 0;
                            } else {
                                length = text.length();
                            }
                            CharSequence processed = textProcessor.process(text, 0, length);
                            // When the processor returns the same object, nothing changed, so
                            // setText is skipped.
                            if (text == processed) {
                                return;
                            }
                            // Selection.getSelectionStart and getSelectionEnd give -1 when the
                            // processed text has no such bound.
                            int selectionStart = Selection.getSelectionStart(processed);
                            int selectionEnd = Selection.getSelectionEnd(processed);
                            textView.setText(processed);
                            if (processed instanceof Spannable) {
                                Spannable spannable = (Spannable) processed;
                                // Restores the range when both ends exist, otherwise a caret at
                                // whichever end exists. For example, start 3 and end -1 puts the
                                // caret at 3.
                                if (selectionStart >= 0 && selectionEnd >= 0) {
                                    Selection.setSelection(spannable, selectionStart, selectionEnd);
                                } else if (selectionStart >= 0) {
                                    Selection.setSelection(spannable, selectionStart);
                                } else if (selectionEnd >= 0) {
                                    Selection.setSelection(spannable, selectionEnd);
                                }
                            }
                        }
                        return;
                    }
                }
            }
        }
    }
}
