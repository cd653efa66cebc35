package app.core;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.textfield.TextInputLayout;
import com.quarobex.latinchanneltviptvboxOne.MoviesActivity;
import com.quarobex.latinchanneltviptvboxOne.SeriesActivity;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivityMoviesBinding;
import com.quarobex.latinchanneltviptvboxOne.databinding.ActivitySeriesBinding;

import java.util.List;

/**
 * One watcher shared by several screens: mode picks both the type that target is cast to and the
 * branch that runs, so mode and target must be passed as a matching pair.
 */
public final class ViewTextWatcher implements TextWatcher {
    public final int mode;
    public final KeyEvent.Callback target;

    public ViewTextWatcher(KeyEvent.Callback obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        String str;
        // Mode 0 expects MoviesActivity, 1 ProfileEditDialog, 3 SeriesActivity, and 2 does its
        // work in onTextChanged. Any other mode falls to default and expects a TextInputLayout.
        // Default sits before case 3, but mode 3 still goes to case 3.
        switch (this.mode) {
            case 0:
                MoviesActivity moviesActivity = (MoviesActivity) this.target;
                ActivityMoviesBinding activityMoviesBinding = moviesActivity.binding;
                if (activityMoviesBinding == null) {
                    activityMoviesBinding = null;
                }
                Editable text = activityMoviesBinding.searchInput.getText();
                // A missing Editable becomes an empty query, so searchQuery is never left null.
                if (text == null || (str = text.toString()) == null) {
                    str = "";
                }
                // The query is stored before the category is applied, so applyCategory sees the
                // new text.
                moviesActivity.searchQuery = str;
                IntegerCallbackHolder integerCallbackHolder = moviesActivity.categoryAdapter;
                if (integerCallbackHolder == null) {
                    integerCallbackHolder = null;
                }
                LiveCategory liveCategory = (LiveCategory) ViewUtils.getOrNull(integerCallbackHolder.index, (List) integerCallbackHolder.list);
                // When the lookup at the adapter's index yields null, the query is still saved but
                // no category is applied.
                if (liveCategory != null) {
                    moviesActivity.applyCategory(liveCategory);
                    return;
                }
                return;
            case 1:
                TextView textView = ((ProfileEditDialog) this.target).nameEditText;
                (textView == null ? null : textView).setError(null);
                return;
            case 2:
                return;
            default:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                textInputLayout.updateLabelState(!textInputLayout.restoringSavedState, false);
                // The label is updated on every change, while counter and placeholder are
                // refreshed only when enabled.
                if (textInputLayout.counterEnabled) {
                    textInputLayout.updateCounter(editable);
                }
                if (textInputLayout.placeholderEnabled) {
                    textInputLayout.updatePlaceholderText(editable);
                    return;
                }
                return;
            case 3:
                SeriesActivity seriesActivity = (SeriesActivity) this.target;
                ActivitySeriesBinding activitySeriesBinding = seriesActivity.binding;
                if (activitySeriesBinding == null) {
                    activitySeriesBinding = null;
                }
                Editable text2 = activitySeriesBinding.searchInput.getText();
                // A missing Editable becomes an empty query, as in mode 0.
                if (text2 == null || (str = text2.toString()) == null) {
                    str = "";
                }
                // The query is stored before selectCategory runs, so the selection sees the new
                // text.
                seriesActivity.searchQuery = str;
                IntegerCallbackHolder integerCallbackHolder2 = seriesActivity.categoryAdapter;
                if (integerCallbackHolder2 == null) {
                    integerCallbackHolder2 = null;
                }
                IntegerCallbackHolder integerCallbackHolder3 = integerCallbackHolder2;
                SeriesCategory seriesCategory = (SeriesCategory) ViewUtils.getOrNull(integerCallbackHolder3.index, (List) integerCallbackHolder3.list);
                if (seriesCategory != null) {
                    seriesActivity.selectCategory(seriesCategory);
                    return;
                }
                return;
        }
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // No mode does anything before a change.
        int i4 = this.mode;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // Only mode 2 reacts here; all other modes do their work in afterTextChanged.
        switch (this.mode) {
            case 2:
                SearchView searchView = (SearchView) this.target;
                Editable text = searchView.mSearchSrcTextView.getText();
                searchView.mUserQuery = text;
                boolean isEmpty = TextUtils.isEmpty(text);
                // The submit button is offered only for non-empty text.
                searchView.updateSubmitButton(!isEmpty);
                // Show the voice button in place of the go button while the query is empty.
                int i5 = 8;
                if (searchView.mVoiceButtonEnabled && !searchView.mIconified && isEmpty) {
                    searchView.mGoButton.setVisibility(8);
                    i5 = 0;
                }
                // 8 is View.GONE and 0 is View.VISIBLE.
                searchView.mVoiceButton.setVisibility(i5);
                searchView.updateCloseButton();
                searchView.updateSubmitArea();
                charSequence.toString();
                return;
            case 3:
                return;
            default:
                return;
        }
    }
}
