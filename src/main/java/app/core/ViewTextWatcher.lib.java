// Library members moved unchanged out of ViewTextWatcher.java (R8 merged library text watchers: material
// TextInputLayout (its default mode) and appcompat SearchView (mode 2)). They use library internals that are not
// public. This file is never compiled.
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

// ----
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

// ----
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
