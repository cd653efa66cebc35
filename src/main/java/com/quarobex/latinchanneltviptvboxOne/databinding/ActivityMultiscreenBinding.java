/*
 * Inflates or binds the multiscreen activity layout and checks that its cell container view is
 * present before returning a binding object. Both inflate overloads pass the inflated root into
 * bind, which throws when the container lookup gives null.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ActivityMultiscreenBinding {

    public static ActivityMultiscreenBinding bind(View view) {
        FrameLayout cellContainer = (FrameLayout) ViewFinder.findRequiredView(view, R.id.cellContainer);
        if (cellContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.cellContainer));
        }
        // The root view must be a FrameLayout
        FrameLayout root = (FrameLayout) view;
        return new ActivityMultiscreenBinding();
    }

    public static ActivityMultiscreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMultiscreenBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attachToParent) {
        // Inflating with attachment off and adding the view afterwards keeps root as the inflated
        // layout rather than the container. container must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_multiscreen, container, false);
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }
}
