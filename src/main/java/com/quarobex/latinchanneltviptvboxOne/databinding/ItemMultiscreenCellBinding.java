/*
 * Verifies that an item_multiscreen_cell hierarchy holds a channel-name TextView, a LinearLayout
 * overlay and a media3 PlayerView under a FrameLayout root, then returns an
 * ItemMultiscreenCellBinding. inflate creates the cell detached, attaches it if asked, and calls
 * bind. bind reports the first missing child by its resource name.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ItemMultiscreenCellBinding {
    @NonNull
    public static ItemMultiscreenCellBinding bind(@NonNull View view) {
        // The checks go name, overlay, player. With name and overlay present but no
        // cellPlayerView, id stays at cellPlayerView and that is the name the exception gives.
        int id = R.id.cellChannelName;
        if (((TextView) ViewFinder.findChild(view, R.id.cellChannelName)) != null) {
            id = R.id.cellOverlay;
            if (((LinearLayout) ViewFinder.findChild(view, R.id.cellOverlay)) != null) {
                id = R.id.cellPlayerView;
                if (((PlayerView) ViewFinder.findChild(view, R.id.cellPlayerView)) != null) {
                    FrameLayout rootView = (FrameLayout) view;
                    return new ItemMultiscreenCellBinding();
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemMultiscreenCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMultiscreenCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The cell is inflated unattached; attaching happens only by the addView below.
        View root = inflater.inflate(R.layout.item_multiscreen_cell, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
