/*
 * Moves a SearchHandler's text watcher and focus listener from its current EditText to the
 * EditText inside a given TextInputLayout.
 */
package app.core;

import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextBinder {
    public final SearchHandler helper;

    public EditTextBinder(SearchHandler searchHandler) {
        this.helper = searchHandler;
    }

    public final void attachLayout(TextInputLayout textInputLayout) {
        SearchHandler searchHandler = this.helper;
        // Rebinding the same field does nothing, so the watcher is never added twice.
        if (searchHandler.editText == textInputLayout.getEditText()) {
            return;
        }
        TextView textView = searchHandler.editText;
        EditTextWatcher editTextWatcher = searchHandler.watcher;
        if (textView != null) {
            textView.removeTextChangedListener(editTextWatcher);
            // Clears the old field's focus listener only when it is still the binder's own,
            // leaving any other listener in place.
            if (searchHandler.editText.getOnFocusChangeListener() == searchHandler.getFocusBinder().getFocusListener()) {
                searchHandler.editText.setOnFocusChangeListener(null);
            }
        }
        EditText editText = textInputLayout.getEditText();
        searchHandler.editText = editText;
        if (editText != null) {
            editText.addTextChangedListener(editTextWatcher);
        }
        // Runs even when the layout has no EditText, passing null to the focus binder before
        // bindFocus rebinds it.
        searchHandler.getFocusBinder().setEditText(searchHandler.editText);
        searchHandler.bindFocus(searchHandler.getFocusBinder());
    }
}
