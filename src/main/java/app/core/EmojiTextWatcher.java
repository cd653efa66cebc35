/*
 * Watches an EditText and runs EmojiProcessor over text as it changes. onTextChanged chooses a
 * path from the processor's mode. In mode 1 it processes only the inserted range at once. In modes
 * 0 and 3 it hands a lazily created WeakEditTextAction to the processor, and any other mode does
 * nothing. processIfLoaded reprocesses the whole text of an attached field when called with load
 * state 1, and puts the selection back afterwards.
 */
package app.core;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class EmojiTextWatcher implements TextWatcher {
    public WeakEditTextAction processor;
    public final EditText editText;
    public boolean enabled;

    public EmojiTextWatcher(EditText editText) {
        this.editText = editText;
        this.enabled = true;
    }

    public static void processIfLoaded(EditText editText, int loadState) {
        if (loadState == 1 && editText != null && editText.isAttachedToWindow()) {
            Editable editableText = editText.getEditableText();
            int selectionStart = Selection.getSelectionStart(editableText);
            int selectionEnd = Selection.getSelectionEnd(editableText);
            EmojiProcessor emojiProcessor = EmojiProcessor.getInstance();
            int length;
            // A null editable gives a length of 0, so the range passed to process is 0 to 0.
            if (editableText == null) {
                length = 0;
            } else {
                length = editableText.length();
            }
            emojiProcessor.process(editableText, 0, length);
            // Restore the selection that processing may have moved
            if (selectionStart >= 0 && selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionStart, selectionEnd);
                return;
            }
            // When only one end of the selection is known, the caret collapses to that end.
            if (selectionStart >= 0) {
                Selection.setSelection(editableText, selectionStart);
                return;
            }
            if (selectionEnd >= 0) {
                Selection.setSelection(editableText, selectionEnd);
            }
        }
    }

    public final void afterTextChanged(Editable editable) {
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        EditText editText = this.editText;
        // Returns early in layout editor previews, when disabled, before the processor singleton
        // exists, when more characters were replaced than added (before count i2 above added count
        // i3), or when the text cannot hold spans.
        if (editText.isInEditMode() || !this.enabled || EmojiProcessor.instance == null || i2 > i3 || !(charSequence instanceof Spannable)) {
            return;
        }
        int mode = EmojiProcessor.getInstance().getMode();
        if (mode == 0 || mode == 3) {
            EmojiProcessor emojiProcessor = EmojiProcessor.getInstance();
            // A single action object is created on first use and reused on later calls.
            if (this.processor == null) {
                this.processor = new WeakEditTextAction(editText);
            }
            emojiProcessor.addWatcher(this.processor);
            return;
        }
        if (mode != 1) {
            return;
        }
        // Only the newly inserted characters are scanned; e.g. inserting 2 characters at start 5
        // processes the range 5 to 7.
        EmojiProcessor.getInstance().process((Spannable) charSequence, i, i + i3);
    }
}
