/*
 * Binds the section toolbar layout, a FrameLayout root holding a search button and a category
 * title, to typed fields, either by inflating R.layout.layout_section_toolbar or from an existing
 * tree passed to bind.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

 public final class LayoutSectionToolbarBinding {
   public final FrameLayout rootView;

   /**
    * Bound from R.id.btnSearch; the field name and the ID differ.
    */
   public final FrameLayout searchButton;

   public final TextView categoryTitle;

   public LayoutSectionToolbarBinding(FrameLayout rootView,
       FrameLayout searchButton, TextView categoryTitle) {
     this.rootView = rootView;
     this.searchButton = searchButton;
     this.categoryTitle = categoryTitle;
   }

   public static LayoutSectionToolbarBinding inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   public static LayoutSectionToolbarBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // Inflated without attaching, so the call returns the toolbar root; an attach, if asked for,
     // is done by addView and needs a non-null parent.
     View root = inflater.inflate(R.layout.layout_section_toolbar, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static LayoutSectionToolbarBinding bind(View rootView) {
     // Looks up each required child; the first missing one leaves the block and is reported by name.
     int id;
     // A missing btnSearch is reported before categoryTitle is checked, and the root is cast only
     // after both are found, so a root that is not a FrameLayout throws ClassCastException only at
     // that point.
     missingId: {
       id = R.id.btnSearch;
       FrameLayout btnSearch = ViewFinder.findChildViewById(rootView, id);
       if (btnSearch == null) {
         break missingId;
       }

       id = R.id.categoryTitle;
       TextView categoryTitle = ViewFinder.findChildViewById(rootView, id);
       if (categoryTitle == null) {
         break missingId;
       }

       FrameLayout rootView_ = (FrameLayout) rootView;

       return new LayoutSectionToolbarBinding(rootView_, btnSearch, categoryTitle);
     }
     // The message names the failed ID, ending in :id/categoryTitle when the title is missing.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
