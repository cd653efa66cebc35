/*
 * Binds the home screen layout, whose root is a FrameLayout, into a holder of plain views,
 * recycler lists and three nested bindings for the caption, hero carousel and nav rail. inflate
 * builds the tree and bind looks up thirteen required IDs in order; when one of the three included
 * views is found, it is passed straight to its own binding's bind before the next lookup. A
 * missing ID ends binding with a NullPointerException naming it.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ActivityHomeBinding {
  public final FrameLayout rootView;

  /**
   * Built by LayoutHomeCarouselCaptionBinding.bind from the view with ID carouselCaption, rather
   * than holding that view directly.
   */
  public final LayoutHomeCarouselCaptionBinding carouselCaption;

  public final LinearLayout carouselDots;

  /**
   * Kept as a plain View with no cast, so any view class at this ID is accepted; the same holds
   * for homeOverlay.
   */
  public final View contentRowsHost;

  public final LayoutHeroCarouselBinding heroCarouselContainer;

  public final LayoutHomeNavRailBinding homeNavRail;

  public final View homeOverlay;

  public final FrameLayout loadingOverlay;

  public final RecyclerView moviesRecycler;

  public final LinearLayout rowEpisodesPanel;

  public final LinearLayout rowMoviesPanel;

  public final TextView sectionNewEpisodesTitle;

  public final TextView sectionNewMoviesTitle;

  public final RecyclerView seriesRecycler;

  public ActivityHomeBinding(FrameLayout rootView,
      LayoutHomeCarouselCaptionBinding carouselCaption,
      LinearLayout carouselDots, View contentRowsHost,
      LayoutHeroCarouselBinding heroCarouselContainer,
      LayoutHomeNavRailBinding homeNavRail, View homeOverlay,
      FrameLayout loadingOverlay, RecyclerView moviesRecycler,
      LinearLayout rowEpisodesPanel, LinearLayout rowMoviesPanel,
      TextView sectionNewEpisodesTitle, TextView sectionNewMoviesTitle,
      RecyclerView seriesRecycler) {
    this.rootView = rootView;
    this.carouselCaption = carouselCaption;
    this.carouselDots = carouselDots;
    this.contentRowsHost = contentRowsHost;
    this.heroCarouselContainer = heroCarouselContainer;
    this.homeNavRail = homeNavRail;
    this.homeOverlay = homeOverlay;
    this.loadingOverlay = loadingOverlay;
    this.moviesRecycler = moviesRecycler;
    this.rowEpisodesPanel = rowEpisodesPanel;
    this.rowMoviesPanel = rowMoviesPanel;
    this.sectionNewEpisodesTitle = sectionNewEpisodesTitle;
    this.sectionNewMoviesTitle = sectionNewMoviesTitle;
    this.seriesRecycler = seriesRecycler;
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Root is inflated with parent only for LayoutParams; when attachToParent is true, parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityHomeBinding bind(View rootView) {
    int id;
    // Each step records its ID in id before looking it up, so a break leaves id on the absent
    // view; for example, a layout without homeNavRail throws with that resource name after
    // carouselCaption, carouselDots, contentRowsHost and heroCarouselContainer were found and the
    // first two nested bindings built.
    missingId: {
      id = R.id.carouselCaption;
      View carouselCaption = ViewFinder.findChildViewById(rootView, id);
      if (carouselCaption == null) {
        break missingId;
      }
      // The nested bind runs immediately, so any exception it throws for the included layout
      // propagates from here before any later ID is checked.
      LayoutHomeCarouselCaptionBinding binding_carouselCaption = LayoutHomeCarouselCaptionBinding.bind(carouselCaption);

      id = R.id.carouselDots;
      LinearLayout carouselDots = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (carouselDots == null) {
        break missingId;
      }

      id = R.id.contentRowsHost;
      View contentRowsHost = ViewFinder.findChildViewById(rootView, id);
      if (contentRowsHost == null) {
        break missingId;
      }

      id = R.id.heroCarouselContainer;
      View heroCarouselContainer = ViewFinder.findChildViewById(rootView, id);
      if (heroCarouselContainer == null) {
        break missingId;
      }
      LayoutHeroCarouselBinding binding_heroCarouselContainer = LayoutHeroCarouselBinding.bind(heroCarouselContainer);

      id = R.id.homeNavRail;
      View homeNavRail = ViewFinder.findChildViewById(rootView, id);
      if (homeNavRail == null) {
        break missingId;
      }
      LayoutHomeNavRailBinding binding_homeNavRail = LayoutHomeNavRailBinding.bind(homeNavRail);

      id = R.id.homeOverlay;
      View homeOverlay = ViewFinder.findChildViewById(rootView, id);
      if (homeOverlay == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.moviesRecycler;
      RecyclerView moviesRecycler = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (moviesRecycler == null) {
        break missingId;
      }

      id = R.id.rowEpisodesPanel;
      LinearLayout rowEpisodesPanel = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (rowEpisodesPanel == null) {
        break missingId;
      }

      id = R.id.rowMoviesPanel;
      LinearLayout rowMoviesPanel = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (rowMoviesPanel == null) {
        break missingId;
      }

      id = R.id.sectionNewEpisodesTitle;
      TextView sectionNewEpisodesTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (sectionNewEpisodesTitle == null) {
        break missingId;
      }

      id = R.id.sectionNewMoviesTitle;
      TextView sectionNewMoviesTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (sectionNewMoviesTitle == null) {
        break missingId;
      }

      id = R.id.seriesRecycler;
      RecyclerView seriesRecycler = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (seriesRecycler == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, matching the rootView field; the three nested bindings
      // are passed in place of their raw views.
      return new ActivityHomeBinding((FrameLayout) rootView, binding_carouselCaption, carouselDots,
          contentRowsHost, binding_heroCarouselContainer, binding_homeNavRail, homeOverlay,
          loadingOverlay, moviesRecycler, rowEpisodesPanel, rowMoviesPanel, sectionNewEpisodesTitle,
          sectionNewMoviesTitle, seriesRecycler);
    }
    // id still holds the ID whose lookup came back null, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
