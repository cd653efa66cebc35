/*
 * Confirms that an item_parental_category row has its lock ImageView and name TextView and a
 * LinearLayout root, then returns an ItemParentalCategoryBinding. inflate creates the row
 * unattached, optionally adds it to the parent, and delegates to bind, which throws on the first
 * child it cannot find.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ItemParentalCategoryBinding {
    @NonNull
    public static ItemParentalCategoryBinding bind(@NonNull View view) {
        // The lock icon is required, so a row without categoryLock fails before categoryName is
        // even looked up, and only categoryLock is named.
        int id = R.id.categoryLock;
        if (((ImageView) ViewFinder.findChild(view, R.id.categoryLock)) != null) {
            id = R.id.categoryName;
            if (((TextView) ViewFinder.findChild(view, R.id.categoryName)) != null) {
                LinearLayout rootView = (LinearLayout) view;
                return new ItemParentalCategoryBinding();
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemParentalCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemParentalCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at addView, so attachment needs a real
        // parent.
        View root = inflater.inflate(R.layout.item_parental_category, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
