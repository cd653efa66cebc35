/*
 * Checks that an item_tv_category layout has its count, icon and name views. The binding itself
 * carries no fields, so bind and the inflate methods serve only to create and validate the layout.
 * Any view access must go through the root the caller already holds.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ItemTvCategoryBinding {
    /**
     * The three lookups run in order count, icon, name, and i records the current one, so a
     * missing view is reported by its resource name. The returned object holds no views.
     */
    public static ItemTvCategoryBinding bind(View rootView) {
        int i = R.id.categoryCount;
        if (((TextView) ViewFinder.findChildViewById(rootView, R.id.categoryCount)) != null) {
            i = R.id.categoryIcon;
            if (((ImageView) ViewFinder.findChildViewById(rootView, R.id.categoryIcon)) != null) {
                i = R.id.categoryName;
                if (((TextView) ViewFinder.findChildViewById(rootView, R.id.categoryName)) != null) {
                    LinearLayout rootView2 = (LinearLayout) rootView;
                    return new ItemTvCategoryBinding();
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ItemTvCategoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is false, the inflated layout is not added anywhere, and only the
     * view-less binding is returned.
     */
    public static ItemTvCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tv_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
