/*
 * Checks that an inflated header tree contains each required child and that its root is a
 * LinearLayout, then returns a binding object with no view fields. inflate creates
 * R.layout.layout_tv_header and attaches it by hand when asked; bind runs the checks in a fixed
 * order and throws on the first failure.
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

 /**
  * Declares no fields and no constructor, so a caller that needs the header views must keep the
  * inflated root itself, because inflate returns only this object.
  */
 public final class LayoutTvHeaderBinding {
   public static LayoutTvHeaderBinding inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   public static LayoutTvHeaderBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // Inflated without attaching, so the inflater returns the header root for bind; attaching
     // uses addView on parent, which must then be non-null.
     View root = inflater.inflate(R.layout.layout_tv_header, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   public static LayoutTvHeaderBinding bind(View rootView) {
     // Looks up each required child; the first missing one leaves the block and is reported by name.
     int id;
     // Runs ten lookups in this order and stops at the first null, so if clockLabel and topIcons
     // are both absent, the message names clockLabel.
     missingId: {
       id = R.id.btnSearch;
       FrameLayout btnSearch = ViewFinder.findChildViewById(rootView, id);
       if (btnSearch == null) {
         break missingId;
       }

       id = R.id.btnSettings;
       FrameLayout btnSettings = ViewFinder.findChildViewById(rootView, id);
       if (btnSettings == null) {
         break missingId;
       }

       id = R.id.clockLabel;
       TextView clockLabel = ViewFinder.findChildViewById(rootView, id);
       if (clockLabel == null) {
         break missingId;
       }

       id = R.id.headerLogo;
       ImageView headerLogo = ViewFinder.findChildViewById(rootView, id);
       if (headerLogo == null) {
         break missingId;
       }

       // navHome, navMovies, navSeries and navTv are taken as TextViews here, while the nav rail
       // binding takes the same ID names as LinearLayouts, so each layout keeps its own type for
       // them.
       id = R.id.navHome;
       TextView navHome = ViewFinder.findChildViewById(rootView, id);
       if (navHome == null) {
         break missingId;
       }

       id = R.id.navMenu;
       LinearLayout navMenu = ViewFinder.findChildViewById(rootView, id);
       if (navMenu == null) {
         break missingId;
       }

       id = R.id.navMovies;
       TextView navMovies = ViewFinder.findChildViewById(rootView, id);
       if (navMovies == null) {
         break missingId;
       }

       id = R.id.navSeries;
       TextView navSeries = ViewFinder.findChildViewById(rootView, id);
       if (navSeries == null) {
         break missingId;
       }

       id = R.id.navTv;
       TextView navTv = ViewFinder.findChildViewById(rootView, id);
       if (navTv == null) {
         break missingId;
       }

       id = R.id.topIcons;
       LinearLayout topIcons = ViewFinder.findChildViewById(rootView, id);
       if (topIcons == null) {
         break missingId;
       }

       // The root must be a LinearLayout even though the binding keeps no views.
       LinearLayout rootView_ = (LinearLayout) rootView;

       return new LayoutTvHeaderBinding();
     }
     // Resolves the failed ID to its resource name for the exception message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
