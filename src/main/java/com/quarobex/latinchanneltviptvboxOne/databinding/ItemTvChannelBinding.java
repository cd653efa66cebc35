/*
 * Validates an item_tv_channel layout. Its five required children are the EPG scroll, the channel
 * logo, the channel name, the EPG row and the favourite mark. The binding holds no fields, so a
 * successful bind only confirms the layout's shape; callers reach the views through the root. Both
 * inflate methods end in bind, so a layout missing any of the five IDs fails at inflation time.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ItemTvChannelBinding {
    /**
     * The checks run scroll, logo, name, row, then favourite mark, and i is updated before each.
     * The exception therefore names the first missing ID; for example, a missing epgRow is
     * reported even if favoriteMark is also absent. The LinearLayout cast comes only after all
     * five pass.
     */
    public static ItemTvChannelBinding bind(View rootView) {
        int i = R.id.channelEpgScroll;
        if (((HorizontalScrollView) ViewFinder.findChildViewById(rootView, R.id.channelEpgScroll)) != null) {
            i = R.id.channelLogo;
            if (((ImageView) ViewFinder.findChildViewById(rootView, R.id.channelLogo)) != null) {
                i = R.id.channelName;
                if (((TextView) ViewFinder.findChildViewById(rootView, R.id.channelName)) != null) {
                    i = R.id.epgRow;
                    if (((LinearLayout) ViewFinder.findChildViewById(rootView, R.id.epgRow)) != null) {
                        i = R.id.favoriteMark;
                        if (((ImageView) ViewFinder.findChildViewById(rootView, R.id.favoriteMark)) != null) {
                            LinearLayout rootView2 = (LinearLayout) rootView;
                            return new ItemTvChannelBinding();
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ItemTvChannelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated unattached and added to parent only on request, then validated by bind.
     */
    public static ItemTvChannelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_tv_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
