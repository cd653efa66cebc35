/*
 * Wraps the item_settings_option layout. Bind checks for the option label and the inner radio
 * view, and keeps only the radio view. The inflate methods inflate the layout and route its root
 * through bind.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ItemSettingsOptionBinding {
    public final View radioInner;

    public ItemSettingsOptionBinding(View radioInner) {
        this.radioInner = radioInner;
    }

    /**
     * The label is checked before the radio view, and i names whichever lookup failed first. For
     * example, with the label present but the radio missing, the message names optionRadioInner.
     * The root must be a LinearLayout once both are found.
     */
    public static ItemSettingsOptionBinding bind(View rootView) {
        int i = R.id.optionLabel;
        if (((TextView) ViewFinder.findChildViewById(rootView, R.id.optionLabel)) != null) {
            i = R.id.optionRadioInner;
            View radioInner = ViewFinder.findChildViewById(rootView, R.id.optionRadioInner);
            if (radioInner != null) {
                LinearLayout rootView2 = (LinearLayout) rootView;
                return new ItemSettingsOptionBinding(radioInner);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    public static ItemSettingsOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is used only for inflation and optional attachment; bind works on the inflated
     * root.
     */
    public static ItemSettingsOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_settings_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
