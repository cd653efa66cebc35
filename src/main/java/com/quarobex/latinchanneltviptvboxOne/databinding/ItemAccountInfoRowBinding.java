/*
 * Confirms that an item_account_info_row hierarchy has its label and value TextViews and a
 * LinearLayout root, then returns an ItemAccountInfoRowBinding. inflate creates the row without
 * attaching it, adds it to the parent only when asked, and then calls bind.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ItemAccountInfoRowBinding {
    @NonNull
    public static ItemAccountInfoRowBinding bind(@NonNull View view) {
        // The label is checked before the value, so when both are missing only accountInfoLabel
        // appears in the exception message.
        int id = R.id.accountInfoLabel;
        if (((TextView) ViewFinder.findChild(view, R.id.accountInfoLabel)) != null) {
            id = R.id.accountInfoValue;
            if (((TextView) ViewFinder.findChild(view, R.id.accountInfoValue)) != null) {
                LinearLayout rootView = (LinearLayout) view;
                return new ItemAccountInfoRowBinding();
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemAccountInfoRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccountInfoRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, a null parent would fail at addView, so that combination
        // requires a parent.
        View root = inflater.inflate(R.layout.item_account_info_row, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
