/*
 * Binds the settings section layout, a LinearLayout root holding a title TextView and a
 * LinearLayout list. The inflate overloads inflate R.layout.activity_settings_section and pass the
 * result to bind. bind checks sectionList and then sectionTitle, returning a populated binding or
 * throwing with the name of the first missing id.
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

public final class ActivitySettingsSectionBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout sectionList;

    @NonNull
    public final TextView sectionTitle;

    public ActivitySettingsSectionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout sectionList,
            @NonNull TextView sectionTitle) {
        this.rootView = rootView;
        this.sectionList = sectionList;
        this.sectionTitle = sectionTitle;
    }

    /**
     * Returns the same LinearLayout that bind received, the view to attach or display.
     */
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySettingsSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsSectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never lets the inflater attach; when attachToParent is true, the addView call below
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_settings_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root view must itself be a LinearLayout, since it is cast when the binding is built.
     */
    @NonNull
    public static ActivitySettingsSectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.sectionList;
            LinearLayout sectionList = (LinearLayout) ViewFinder.findChild(rootView, id);
            if (sectionList == null) {
                break missingId;
            }

            id = R.id.sectionTitle;
            TextView sectionTitle = (TextView) ViewFinder.findChild(rootView, id);
            if (sectionTitle == null) {
                break missingId;
            }

            return new ActivitySettingsSectionBinding((LinearLayout) rootView, sectionList, sectionTitle);
        }
        // Reached only after a break. For example, if sectionList exists but sectionTitle does
        // not, the message names R.id.sectionTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
