/*
 * Handles edits in a text field, where mode decides the type target is cast to and what an edit
 * does. In modes 0 and 3, each finished edit copies the search field's text into the activity's
 * searchQuery and applies again the category at the adapter's selected index. Mode 1 clears the
 * error shown on a profile dialog's name field. Other modes do nothing after an edit, and
 * beforeTextChanged and onTextChanged do no work.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.TextView;

import com.quarobex.latinchanneltviptvboxOne.MoviesActivity;
import com.quarobex.latinchanneltviptvboxOne.SeriesActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMoviesBinding;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivitySeriesBinding;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ViewTextWatcher implements TextWatcher {
    public final int mode;
    public final KeyEvent.Callback target;

    /**
     * target must have the type the mode expects, or afterTextChanged fails with a
     * ClassCastException.
     */
    public ViewTextWatcher(KeyEvent.Callback obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        String str;
        // Mode 0 expects MoviesActivity, 1 ProfileEditDialog, 3 SeriesActivity.
        switch (this.mode) {
            case 0:
                MoviesActivity moviesActivity = (MoviesActivity) this.target;
                ActivityMoviesBinding activityMoviesBinding = moviesActivity.binding;
                Editable text = activityMoviesBinding.searchInput.getText();
                // A null Editable or string becomes an empty query, so searchQuery is never null.
                if (text == null || (str = text.toString()) == null) {
                    str = "";
                }
                moviesActivity.searchQuery = str;
                IntegerCallbackHolder integerCallbackHolder = moviesActivity.categoryAdapter;
                // getOrNull gives null when the index is outside the list, for example -1 or an
                // empty list, and then no category is applied.
                LiveCategory liveCategory = (LiveCategory) CollectionsKt.getOrNull((List) integerCallbackHolder.list, integerCallbackHolder.index);
                if (liveCategory != null) {
                    moviesActivity.applyCategory(liveCategory);
                    return;
                }
                return;
            case 1:
                TextView textView = ((ProfileEditDialog) this.target).nameEditText;
                // Any edit clears the error, so a validation message disappears as soon as the
                // user types.
                textView.setError(null);
                return;
            case 3:
                SeriesActivity seriesActivity = (SeriesActivity) this.target;
                ActivitySeriesBinding activitySeriesBinding = seriesActivity.binding;
                Editable text2 = activitySeriesBinding.searchInput.getText();
                // Same as mode 0: missing text becomes an empty query.
                if (text2 == null || (str = text2.toString()) == null) {
                    str = "";
                }
                seriesActivity.searchQuery = str;
                IntegerCallbackHolder integerCallbackHolder2 = seriesActivity.categoryAdapter;
                IntegerCallbackHolder integerCallbackHolder3 = integerCallbackHolder2;
                // As in mode 0, an index outside the series category list skips selectCategory.
                SeriesCategory seriesCategory = (SeriesCategory) CollectionsKt.getOrNull((List) integerCallbackHolder3.list, integerCallbackHolder3.index);
                if (seriesCategory != null) {
                    seriesActivity.selectCategory(seriesCategory);
                    return;
                }
                return;
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.mode;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // All modes do their work in afterTextChanged.
        switch (this.mode) {
            case 3:
                return;
            default:
                return;
        }
    }
}
