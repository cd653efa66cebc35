/*
 * Holds the icon and title views of the item_settings_card layout, with its root exposed through
 * getRoot. The inflate methods create the layout and pass its root to bind, which rejects it
 * unless both child IDs resolve.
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

public final class ItemSettingsCardBinding {
    public final ImageView icon;
    public final TextView title;
    public final LinearLayout rootView;

    public ItemSettingsCardBinding(ImageView icon, TextView title, LinearLayout rootView) {
        this.icon = icon;
        this.title = title;
        this.rootView = rootView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The icon is checked first, then the title, with i tracking the current ID. A missing icon
     * therefore reports cardIcon even if the title is also absent. The root is cast to
     * LinearLayout only when both are found.
     */
    public static ItemSettingsCardBinding bind(View rootView) {
        int i = R.id.cardIcon;
        ImageView icon = (ImageView) ViewFinder.findChildViewById(rootView, R.id.cardIcon);
        if (icon != null) {
            i = R.id.cardTitle;
            TextView title = (TextView) ViewFinder.findChildViewById(rootView, R.id.cardTitle);
            if (title != null) {
                return new ItemSettingsCardBinding(icon, title, (LinearLayout) rootView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ItemSettingsCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent decides only whether the inflated root is added to parent; bind always
     * receives that root.
     */
    public static ItemSettingsCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_settings_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
