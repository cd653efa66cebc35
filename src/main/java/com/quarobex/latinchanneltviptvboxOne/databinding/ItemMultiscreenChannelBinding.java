/*
 * Checks that an item_multiscreen_channel row has its icon ImageView and name TextView under a
 * LinearLayout root, then returns an ItemMultiscreenChannelBinding. inflate builds the row
 * detached, attaches it on request, and passes it to bind, which throws naming the first absent
 * id.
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

public final class ItemMultiscreenChannelBinding {
    @NonNull
    public static ItemMultiscreenChannelBinding bind(@NonNull View view) {
        // The icon is checked first, so a row missing both views reports msChIcon. A row with the
        // icon but no name reports msChName.
        int id = R.id.msChIcon;
        if (((ImageView) ViewFinder.findChild(view, R.id.msChIcon)) != null) {
            id = R.id.msChName;
            if (((TextView) ViewFinder.findChild(view, R.id.msChName)) != null) {
                LinearLayout rootView = (LinearLayout) view;
                return new ItemMultiscreenChannelBinding();
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemMultiscreenChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMultiscreenChannelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent here only supplies layout params; the row joins the parent solely
        // through addView.
        View root = inflater.inflate(R.layout.item_multiscreen_channel, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
