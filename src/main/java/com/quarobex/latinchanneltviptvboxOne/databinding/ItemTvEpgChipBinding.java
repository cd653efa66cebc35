/*
 * Wraps one item_tv_epg_chip layout. Bind requires a progress container, its fill view, a time
 * label and a title label, and keeps only the fill view. The inflate methods create the layout and
 * pass its root to bind.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ItemTvEpgChipBinding {
    /**
     * The fill view found under epgChipProgressFill. It is the only view the binding exposes, and
     * it is typed as plain View.
     */
    public final View progressFill;

    public ItemTvEpgChipBinding(View progressFill) {
        this.progressFill = progressFill;
    }

    /**
     * The lookups run container, fill, time, title, with i set before each, so the exception names
     * the first absent view. For example, if the time label is missing, the message names
     * epgChipTime and the title is never checked. A non-LinearLayout root fails the cast only
     * after all four lookups succeed.
     */
    public static ItemTvEpgChipBinding bind(View rootView) {
        int i = R.id.epgChipProgress;
        if (((FrameLayout) ViewFinder.findChildViewById(rootView, R.id.epgChipProgress)) != null) {
            i = R.id.epgChipProgressFill;
            View progressFill = ViewFinder.findChildViewById(rootView, R.id.epgChipProgressFill);
            if (progressFill != null) {
                i = R.id.epgChipTime;
                if (((TextView) ViewFinder.findChildViewById(rootView, R.id.epgChipTime)) != null) {
                    i = R.id.epgChipTitle;
                    if (((TextView) ViewFinder.findChildViewById(rootView, R.id.epgChipTitle)) != null) {
                        LinearLayout rootView2 = (LinearLayout) rootView;
                        return new ItemTvEpgChipBinding(progressFill);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ItemTvEpgChipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation does not attach; attachToParent controls a separate addView on parent.
     */
    public static ItemTvEpgChipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tv_epg_chip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
