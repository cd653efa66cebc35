/*
 * Wraps the item_season_option layout. The inflate methods build the layout and hand its root to
 * bind, which checks that both the divider and the text view exist. Only the divider is kept; the
 * text view is required but not exposed.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ItemSeasonOptionBinding {
    public final View divider;

    public ItemSeasonOptionBinding(View divider) {
        this.divider = divider;
    }

    /**
     * Variable i always holds the ID being looked up, so a null lookup throws with that view's
     * resource name. For example, if the divider is found but the text is not, the message names
     * seasonOptionText. The root must be a LinearLayout, or the cast throws ClassCastException.
     */
    public static ItemSeasonOptionBinding bind(View rootView) {
        int i = R.id.seasonOptionDivider;
        View divider = ViewFinder.findChildViewById(rootView, R.id.seasonOptionDivider);
        if (divider != null) {
            i = R.id.seasonOptionText;
            if (((TextView) ViewFinder.findChildViewById(rootView, R.id.seasonOptionText)) != null) {
                LinearLayout rootView2 = (LinearLayout) rootView;
                return new ItemSeasonOptionBinding(divider);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ItemSeasonOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false and adds the root itself when attachToParent is true, so
     * bind always gets the layout's own root rather than the parent.
     */
    public static ItemSeasonOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_season_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
