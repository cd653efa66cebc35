/*
 * Text watcher that tells a SearchHandler's delegate when an edit field is about to change and
 * after it has changed.
 */
package app.core;

import android.text.Editable;

public final class EditTextWatcher extends BaseTextWatcher {
    public final SearchHandler callbacks;

    public EditTextWatcher(SearchHandler searchHandler) {
        this.callbacks = searchHandler;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The delegate is fetched from the handler on every event rather than kept here.
        this.callbacks.getDelegate().afterEditTextChanged();
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.callbacks.getDelegate().beforeEditTextChanged();
    }
}
