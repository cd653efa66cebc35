/*
 * Binds the views of the home navigation rail layout to typed fields, so callers can reach them
 * without their own lookups. Either inflate overload inflates R.layout.layout_home_nav_rail, adds
 * it to a parent if asked, then passes the root to bind. bind looks up each required child by ID
 * and builds the binding through the constructor. The binding holds only final references into the
 * one view tree it was built from.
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

 public final class LayoutHomeNavRailBinding {
   /**
    * Top-level view of the layout; bind casts the view it is given to LinearLayout and stores it
    * here unchanged.
    */
   public final LinearLayout rootView;

   public final LinearLayout navHome;

   public final TextView navHomeLabel;

   public final LinearLayout navMovies;

   public final TextView navMoviesLabel;

   public final LinearLayout navSeries;

   public final TextView navSeriesLabel;

   public final LinearLayout navSettings;

   public final TextView navSettingsLabel;

   public final LinearLayout navTv;

   public final TextView navTvLabel;

   public final ImageView railFooterBrandLogo;

   public final ImageView railProfileAvatar;

   public final FrameLayout railProfileAvatarClip;

   public final FrameLayout railProfileAvatarRing;

   public final LinearLayout railProfileHeader;

   public final TextView railProfileName;

   public final LinearLayout railProfileTextBlock;

   public final TextView railVersion;

   /**
    * Stores the given references without checking them, so a binding built here directly can hold
    * nulls; bind calls it only after every lookup has returned a non-null view.
    */
   public LayoutHomeNavRailBinding(LinearLayout rootView, LinearLayout navHome,
       TextView navHomeLabel, LinearLayout navMovies,
       TextView navMoviesLabel, LinearLayout navSeries,
       TextView navSeriesLabel, LinearLayout navSettings,
       TextView navSettingsLabel, LinearLayout navTv,
       TextView navTvLabel, ImageView railFooterBrandLogo,
       ImageView railProfileAvatar, FrameLayout railProfileAvatarClip,
       FrameLayout railProfileAvatarRing, LinearLayout railProfileHeader,
       TextView railProfileName, LinearLayout railProfileTextBlock,
       TextView railVersion) {
     this.rootView = rootView;
     this.navHome = navHome;
     this.navHomeLabel = navHomeLabel;
     this.navMovies = navMovies;
     this.navMoviesLabel = navMoviesLabel;
     this.navSeries = navSeries;
     this.navSeriesLabel = navSeriesLabel;
     this.navSettings = navSettings;
     this.navSettingsLabel = navSettingsLabel;
     this.navTv = navTv;
     this.navTvLabel = navTvLabel;
     this.railFooterBrandLogo = railFooterBrandLogo;
     this.railProfileAvatar = railProfileAvatar;
     this.railProfileAvatarClip = railProfileAvatarClip;
     this.railProfileAvatarRing = railProfileAvatarRing;
     this.railProfileHeader = railProfileHeader;
     this.railProfileName = railProfileName;
     this.railProfileTextBlock = railProfileTextBlock;
     this.railVersion = railVersion;
   }

   /**
    * Inflates with no parent, so the root gets no layout parameters from a container and is
    * attached nowhere.
    */
   public static LayoutHomeNavRailBinding inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   public static LayoutHomeNavRailBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // The inflater is always told not to attach, so it returns the layout's own root rather than
     // the parent, which is the view bind needs; attaching is done by hand below.
     View root = inflater.inflate(R.layout.layout_home_nav_rail, parent, false);
     if (attachToParent) {
       // With attachToParent true, parent must be non-null, because addView is called on it
       // directly.
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * Works on any view tree already inflated from this layout; it either returns a binding whose
    * fields are all non-null or throws.
    */
   public static LayoutHomeNavRailBinding bind(View rootView) {
     // Looks up each required child; the first missing one leaves the block and is reported by name.
     int id;
     // A failed lookup breaks out of this labeled block to the error path after it, with id still
     // holding the ID that failed; reaching the return means every lookup succeeded.
     missingId: {
       // The cast comes before any lookup, so a root of another type throws ClassCastException
       // before a missing child can be reported.
       LinearLayout railRoot = (LinearLayout) rootView;

       // Lookups run in this fixed order and stop at the first miss, so if navHome and navMovies
       // are both absent, only navHome is named in the exception.
       id = R.id.navHome;
       LinearLayout navHome = ViewFinder.findChildViewById(rootView, id);
       if (navHome == null) {
         break missingId;
       }

       id = R.id.navHomeLabel;
       TextView navHomeLabel = ViewFinder.findChildViewById(rootView, id);
       if (navHomeLabel == null) {
         break missingId;
       }

       id = R.id.navMovies;
       LinearLayout navMovies = ViewFinder.findChildViewById(rootView, id);
       if (navMovies == null) {
         break missingId;
       }

       id = R.id.navMoviesLabel;
       TextView navMoviesLabel = ViewFinder.findChildViewById(rootView, id);
       if (navMoviesLabel == null) {
         break missingId;
       }

       id = R.id.navSeries;
       LinearLayout navSeries = ViewFinder.findChildViewById(rootView, id);
       if (navSeries == null) {
         break missingId;
       }

       id = R.id.navSeriesLabel;
       TextView navSeriesLabel = ViewFinder.findChildViewById(rootView, id);
       if (navSeriesLabel == null) {
         break missingId;
       }

       id = R.id.navSettings;
       LinearLayout navSettings = ViewFinder.findChildViewById(rootView, id);
       if (navSettings == null) {
         break missingId;
       }

       id = R.id.navSettingsLabel;
       TextView navSettingsLabel = ViewFinder.findChildViewById(rootView, id);
       if (navSettingsLabel == null) {
         break missingId;
       }

       id = R.id.navTv;
       LinearLayout navTv = ViewFinder.findChildViewById(rootView, id);
       if (navTv == null) {
         break missingId;
       }

       id = R.id.navTvLabel;
       TextView navTvLabel = ViewFinder.findChildViewById(rootView, id);
       if (navTvLabel == null) {
         break missingId;
       }

       id = R.id.railFooterBrandLogo;
       ImageView railFooterBrandLogo = ViewFinder.findChildViewById(rootView, id);
       if (railFooterBrandLogo == null) {
         break missingId;
       }

       id = R.id.railNavItems;
       LinearLayout railNavItems = ViewFinder.findChildViewById(rootView, id);
       if (railNavItems == null) {
         break missingId;
       }

       id = R.id.railProfileAvatar;
       ImageView railProfileAvatar = ViewFinder.findChildViewById(rootView, id);
       if (railProfileAvatar == null) {
         break missingId;
       }

       id = R.id.railProfileAvatarClip;
       FrameLayout railProfileAvatarClip = ViewFinder.findChildViewById(rootView, id);
       if (railProfileAvatarClip == null) {
         break missingId;
       }

       id = R.id.railProfileAvatarRing;
       FrameLayout railProfileAvatarRing = ViewFinder.findChildViewById(rootView, id);
       if (railProfileAvatarRing == null) {
         break missingId;
       }

       id = R.id.railProfileChange;
       TextView railProfileChange = ViewFinder.findChildViewById(rootView, id);
       if (railProfileChange == null) {
         break missingId;
       }

       id = R.id.railProfileHeader;
       LinearLayout railProfileHeader = ViewFinder.findChildViewById(rootView, id);
       if (railProfileHeader == null) {
         break missingId;
       }

       id = R.id.railProfileName;
       TextView railProfileName = ViewFinder.findChildViewById(rootView, id);
       if (railProfileName == null) {
         break missingId;
       }

       id = R.id.railProfileTextBlock;
       LinearLayout railProfileTextBlock = ViewFinder.findChildViewById(rootView, id);
       if (railProfileTextBlock == null) {
         break missingId;
       }

       id = R.id.railVersion;
       TextView railVersion = ViewFinder.findChildViewById(rootView, id);
       if (railVersion == null) {
         break missingId;
       }

       // Arguments follow the constructor's parameter order, not the lookup order above; many
       // neighbours share a type, such as navHome and navMovies, so swapping two of them would
       // still compile.
       return new LayoutHomeNavRailBinding(railRoot, navHome, navHomeLabel,
           navMovies, navMoviesLabel, navSeries, navSeriesLabel, navSettings, navSettingsLabel,
           navTv, navTvLabel, railFooterBrandLogo, railProfileAvatar, railProfileAvatarClip,
           railProfileAvatarRing, railProfileHeader, railProfileName, railProfileTextBlock,
           railVersion);
     }
     // getResourceName turns the failed ID into its package:type/entry form, so a missing
     // navHomeLabel gives a message ending in :id/navHomeLabel.
     String missingId = rootView.getResources().getResourceName(id);
     // Throwing here instead of returning null means no caller receives a partly bound object.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
