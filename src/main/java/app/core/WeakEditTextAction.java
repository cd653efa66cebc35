package app.core;

import android.widget.EditText;

import java.lang.ref.WeakReference;

/**
 * A pending action that holds its EditText only weakly, so waiting in a queue does not keep the
 * view alive.
 */
public final class WeakEditTextAction extends PendingAction {
    public final WeakReference<EditText> editRef;

    public WeakEditTextAction(EditText editText) {
        editRef = new WeakReference<>(editText);
    }

    @Override
    public final void run() {
        // get() returns null once the EditText has been collected, and that null is passed on as
        // is.
        EmojiEditTextProcessor.reprocessEditText(editRef.get(), 1);
    }
}
