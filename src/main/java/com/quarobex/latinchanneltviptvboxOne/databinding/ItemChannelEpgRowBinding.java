/*
 * Validates an item_channel_epg_row hierarchy, which needs six children under a LinearLayout root:
 * five TextViews and one view of any type. It then wraps that root in an ItemChannelEpgRowBinding.
 * inflate creates the row detached, attaches it if asked, and calls bind. bind walks the ids in a
 * fixed nested order and throws NullPointerException naming the first one not found.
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

public final class ItemChannelEpgRowBinding {
    /**
     * Holds the view given to the constructor; bind passes the row root.
     */
    public final View rootView;

    /**
     * The constructor is public and takes any View, so a binding built this way skips the child
     * checks that bind performs.
     */
    public ItemChannelEpgRowBinding(View rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ItemChannelEpgRowBinding bind(@NonNull View view) {
        // The order is description, end, live accent, live badge, start, title. With description
        // and end present but epgRowLiveAccent absent, the message names epgRowLiveAccent.
        int id = R.id.epgRowDescription;
        if (((TextView) ViewFinder.findChild(view, R.id.epgRowDescription)) != null) {
            id = R.id.epgRowEnd;
            if (((TextView) ViewFinder.findChild(view, R.id.epgRowEnd)) != null) {
                id = R.id.epgRowLiveAccent;
                // Kept in a local, unlike the other children; any View type is accepted.
                View epgRowLiveAccent = ViewFinder.findChild(view, R.id.epgRowLiveAccent);
                if (epgRowLiveAccent != null) {
                    id = R.id.epgRowLiveBadge;
                    if (((TextView) ViewFinder.findChild(view, R.id.epgRowLiveBadge)) != null) {
                        id = R.id.epgRowStart;
                        if (((TextView) ViewFinder.findChild(view, R.id.epgRowStart)) != null) {
                            id = R.id.epgRowTitle;
                            if (((TextView) ViewFinder.findChild(view, R.id.epgRowTitle)) != null) {
                                // The cast runs only after all six children pass, so a root that
                                // is not a LinearLayout fails with ClassCastException instead of
                                // the missing-id message.
                                LinearLayout rootView = (LinearLayout) view;
                                return new ItemChannelEpgRowBinding(rootView);
                            }
                        }
                    }
                }
            }
        }
        // Converts the integer id left by the last failed check into its resource name for the
        // exception text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemChannelEpgRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChannelEpgRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that attachment happens only through the addView below, and only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.item_channel_epg_row, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
