/*
 * Wraps the item_watching_history_row layout. Bind requires four child views: an inner check view,
 * a count label, an icon and a label. It keeps only the inner check view, which is the one view
 * callers get from the binding. The inflate methods create the layout and pass its root to bind,
 * so rows built either way are checked the same way.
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

public final class ItemWatchingHistoryRowBinding {
    /**
     * The inner check view, looked up first and stored as plain View.
     */
    public final View checkInner;

    public ItemWatchingHistoryRowBinding(View checkInner) {
        this.checkInner = checkInner;
    }

    /**
     * Since i is reassigned before every lookup, the thrown message names the first missing view
     * in the order check, count, icon, label. For example, a row without historyIcon fails on that
     * ID even if historyLabel is missing too. The LinearLayout cast runs only after all four
     * checks pass.
     */
    public static ItemWatchingHistoryRowBinding bind(View rootView) {
        int i = R.id.historyCheckInner;
        View checkInner = ViewFinder.findChildViewById(rootView, R.id.historyCheckInner);
        if (checkInner != null) {
            i = R.id.historyCount;
            if (((TextView) ViewFinder.findChildViewById(rootView, R.id.historyCount)) != null) {
                i = R.id.historyIcon;
                if (((ImageView) ViewFinder.findChildViewById(rootView, R.id.historyIcon)) != null) {
                    i = R.id.historyLabel;
                    if (((TextView) ViewFinder.findChildViewById(rootView, R.id.historyLabel)) != null) {
                        LinearLayout rootView2 = (LinearLayout) rootView;
                        return new ItemWatchingHistoryRowBinding(checkInner);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ItemWatchingHistoryRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * bind receives the inflated root whether or not it was added to parent.
     */
    public static ItemWatchingHistoryRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_watching_history_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
