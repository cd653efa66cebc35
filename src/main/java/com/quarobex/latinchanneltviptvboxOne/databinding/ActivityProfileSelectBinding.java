/*
 * Binds the profile selection layout into a holder that exposes its root and the profiles grid.
 * bind requires the grid and both title text views, checked in that order, and throws naming the
 * first one missing. inflate hands its new root to bind.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ActivityProfileSelectBinding {

    public final FrameLayout root;

    public final RecyclerView profilesGrid;

    public ActivityProfileSelectBinding(FrameLayout root, RecyclerView profilesGrid) {
        this.root = root;
        this.profilesGrid = profilesGrid;
    }

    public static ActivityProfileSelectBinding bind(View rootView) {
        int id;
        // If profilesGrid is found but profilesTitle is null, id has already advanced to
        // R.id.profilesTitle, so that name appears in the exception.
        missingId: {
            id = R.id.profilesGrid;
            RecyclerView profilesGrid = (RecyclerView) ViewFinder.findRequiredView(rootView, R.id.profilesGrid);
            if (profilesGrid != null) {
                id = R.id.profilesSubtitle;
                TextView profilesSubtitle = (TextView) ViewFinder.findRequiredView(rootView, R.id.profilesSubtitle);
                if (profilesSubtitle != null) {
                    id = R.id.profilesTitle;
                    TextView profilesTitle = (TextView) ViewFinder.findRequiredView(rootView, R.id.profilesTitle);
                    if (profilesTitle != null) {
                        // Only the grid is stored, but both text views must exist for this line to
                        // be reached. The root must be a FrameLayout for this cast.
                        return new ActivityProfileSelectBinding((FrameLayout) rootView, profilesGrid);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ActivityProfileSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityProfileSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with a parent but no attachment, then an optional addView, keeps the returned
        // root as the layout itself.
        View root = inflater.inflate(R.layout.activity_profile_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
