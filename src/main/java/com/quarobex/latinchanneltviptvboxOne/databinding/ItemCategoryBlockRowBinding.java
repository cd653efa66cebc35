/*
 * Checks an item_category_block_row view for its badge and name TextViews, casts its root to
 * LinearLayout and returns an ItemCategoryBlockRowBinding. The inflate path inflates the row
 * detached, adds it to the parent if asked, then hands it to bind, which throws on the first
 * missing child.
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

public final class ItemCategoryBlockRowBinding {
    @NonNull
    public static ItemCategoryBlockRowBinding bind(@NonNull View view) {
        // id is updated before each lookup, so the throw below reports the child that failed. If
        // the badge is found and the name is missing, the message names categoryName.
        int id = R.id.categoryBadge;
        if (((TextView) ViewFinder.findChild(view, R.id.categoryBadge)) != null) {
            id = R.id.categoryName;
            if (((TextView) ViewFinder.findChild(view, R.id.categoryName)) != null) {
                LinearLayout rootView = (LinearLayout) view;
                return new ItemCategoryBlockRowBinding();
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemCategoryBlockRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryBlockRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, is passed here only so inflation can build layout params for it.
        // The row is attached separately by addView.
        View root = inflater.inflate(R.layout.item_category_block_row, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
