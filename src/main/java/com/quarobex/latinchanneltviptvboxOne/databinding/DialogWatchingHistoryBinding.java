/*
 * Verifies that an inflated dialog_watching_history hierarchy has its two AppCompatButtons and two
 * LinearLayouts, then returns a DialogWatchingHistoryBinding. The inflate overloads build the
 * layout, attach it on request and send the root through bind. bind's nested checks stop at the
 * first absent id and throw NullPointerException with that id's resource name.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class DialogWatchingHistoryBinding {
    @NonNull
    public static DialogWatchingHistoryBinding bind(@NonNull View view) {
        // The checks run clear button, close button, list, panel. If both buttons exist but
        // historyList does not, id is left at historyList and that name is reported.
        int id = R.id.btnHistoryClear;
        if (((AppCompatButton) ViewFinder.findChild(view, R.id.btnHistoryClear)) != null) {
            id = R.id.btnHistoryClose;
            if (((AppCompatButton) ViewFinder.findChild(view, R.id.btnHistoryClose)) != null) {
                id = R.id.historyList;
                if (((LinearLayout) ViewFinder.findChild(view, R.id.historyList)) != null) {
                    id = R.id.historyPanel;
                    if (((LinearLayout) ViewFinder.findChild(view, R.id.historyPanel)) != null) {
                        // A root that is not a FrameLayout fails here with ClassCastException,
                        // which happens only after all four children were found.
                        FrameLayout rootView = (FrameLayout) view;
                        return new DialogWatchingHistoryBinding();
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static DialogWatchingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // This form inflates with no parent, so the root gets no parent-derived layout params and
        // is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWatchingHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_watching_history, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
