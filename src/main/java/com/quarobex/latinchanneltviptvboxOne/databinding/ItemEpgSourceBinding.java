/*
 * Checks that an item_epg_source row has its five TextViews (name, remove, status, updated, url)
 * and a LinearLayout root, then returns an ItemEpgSourceBinding that keeps that root. inflate
 * builds the row detached, attaches it on request and passes it to bind. The first missing id ends
 * the chain with a NullPointerException that carries its resource name.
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

public final class ItemEpgSourceBinding {
    /**
     * Final and set once by the constructor; bind supplies the root only after all five children
     * were found and the LinearLayout cast succeeded.
     */
    public final LinearLayout rootView;

    public ItemEpgSourceBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemEpgSourceBinding bind(@NonNull View view) {
        // Because id is reassigned before every lookup, a failure at sourceStatus after name and
        // remove succeed reports sourceStatus.
        int id = R.id.sourceName;
        if (((TextView) ViewFinder.findChild(view, R.id.sourceName)) != null) {
            id = R.id.sourceRemove;
            if (((TextView) ViewFinder.findChild(view, R.id.sourceRemove)) != null) {
                id = R.id.sourceStatus;
                if (((TextView) ViewFinder.findChild(view, R.id.sourceStatus)) != null) {
                    id = R.id.sourceUpdated;
                    if (((TextView) ViewFinder.findChild(view, R.id.sourceUpdated)) != null) {
                        id = R.id.sourceUrl;
                        if (((TextView) ViewFinder.findChild(view, R.id.sourceUrl)) != null) {
                            LinearLayout rootView = (LinearLayout) view;
                            return new ItemEpgSourceBinding(rootView);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemEpgSourceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEpgSourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The row is created unattached; with attachToParent true, the addView below needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_epg_source, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
