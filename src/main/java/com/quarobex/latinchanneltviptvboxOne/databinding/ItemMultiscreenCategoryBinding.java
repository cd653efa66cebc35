/*
 * Wraps an item_multiscreen_category view, whose root is itself a TextView, in an
 * ItemMultiscreenCategoryBinding. There are no child lookups: bind only rejects null and casts the
 * root.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarobex.latinchanneltviptvboxOne.R;

public final class ItemMultiscreenCategoryBinding {
    @NonNull
    public static ItemMultiscreenCategoryBinding bind(@NonNull View view) {
        // A null view throws NullPointerException with the message rootView. A root that is not a
        // TextView throws ClassCastException at the cast.
        if (view != null) {
            TextView rootView = (TextView) view;
            return new ItemMultiscreenCategoryBinding();
        }
        throw new NullPointerException("rootView");
    }

    @NonNull
    public static ItemMultiscreenCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMultiscreenCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflated root is never null here, so bind reaches only the cast check.
        View root = inflater.inflate(R.layout.item_multiscreen_category, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
