/*
 * Holds the views of one item_setting_row layout. The row has an icon, a title and subtitle, a
 * chevron, and a toggle whose thumb is a separate view. Bind checks seven IDs under a root view
 * and builds the binding from six of them plus the root; settingControl must exist but is not
 * stored. The inflate methods inflate the layout and pass its root to bind, so both ways of
 * obtaining a binding run the same checks.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ItemSettingRowBinding {
    /**
     * The row's root, cast from the view given to bind. It is returned unchanged by getRoot.
     */
    public final LinearLayout rootView;
    public final ImageView chevron;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;
    public final FrameLayout toggle;
    /**
     * The toggle's thumb, stored as a plain View rather than a specific widget type.
     */
    public final View toggleThumb;

    public ItemSettingRowBinding(LinearLayout rootView, ImageView chevron, ImageView icon, TextView subtitle, TextView title, FrameLayout toggle, View toggleThumb) {
        this.rootView = rootView;
        this.chevron = chevron;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
        this.toggle = toggle;
        this.toggleThumb = toggleThumb;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Each lookup sets i first, so the thrown NullPointerException names the first ID that returns
     * null. For example, with chevron, control and icon present but the subtitle missing, the
     * message names settingSubtitle. The LinearLayout cast happens once the chevron, control and
     * icon checks have passed. A non-LinearLayout root therefore throws ClassCastException, not
     * the missing-view exception, if those three views are found.
     */
    public static ItemSettingRowBinding bind(View rootView) {
        int i = R.id.settingChevron;
        ImageView chevron = (ImageView) ViewFinder.findChildViewById(rootView, R.id.settingChevron);
        if (chevron != null) {
            i = R.id.settingControl;
            if (((FrameLayout) ViewFinder.findChildViewById(rootView, R.id.settingControl)) != null) {
                i = R.id.settingIcon;
                ImageView icon = (ImageView) ViewFinder.findChildViewById(rootView, R.id.settingIcon);
                if (icon != null) {
                    LinearLayout rootView2 = (LinearLayout) rootView;
                    i = R.id.settingSubtitle;
                    TextView subtitle = (TextView) ViewFinder.findChildViewById(rootView, R.id.settingSubtitle);
                    if (subtitle != null) {
                        i = R.id.settingTitle;
                        TextView title = (TextView) ViewFinder.findChildViewById(rootView, R.id.settingTitle);
                        if (title != null) {
                            i = R.id.settingToggle;
                            FrameLayout toggle = (FrameLayout) ViewFinder.findChildViewById(rootView, R.id.settingToggle);
                            if (toggle != null) {
                                i = R.id.settingToggleThumb;
                                View toggleThumb = ViewFinder.findChildViewById(rootView, R.id.settingToggleThumb);
                                if (toggleThumb != null) {
                                    return new ItemSettingRowBinding(rootView2, chevron, icon, subtitle, title, toggle, toggleThumb);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ItemSettingRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated without attaching, then added to parent only when attachToParent is
     * true, so bind always gets the row root itself.
     */
    public static ItemSettingRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_setting_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
