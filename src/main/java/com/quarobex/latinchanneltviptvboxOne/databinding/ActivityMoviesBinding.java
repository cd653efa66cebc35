/*
 * Gives typed access to the views of the movies list screen, including bindings for two included
 * sub-layouts. inflate builds activity_movies and delegates to bind, which fetches each required
 * id in turn. bind throws with the resource name of the first id that comes back null; otherwise
 * it builds the immutable holder. The root must be a FrameLayout, because bind casts it without a
 * type check.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ActivityMoviesBinding {
  public final FrameLayout rootFrame;

  public final View categoriesDivider;

  public final RecyclerView categoryList;

  public final TextView emptyMessage;

  /**
   * A nested binding for the included layout found under homeNavRail; bind creates it only after
   * that view is confirmed present.
   */
  public final LayoutHomeNavRailBinding homeNavRail;

  public final FrameLayout loadingOverlay;

  public final RecyclerView moviesGrid;

  public final LayoutSectionToolbarBinding moviesHeader;

  public final EditText searchInput;

  public final FrameLayout searchOverlay;

  public final TextView searchTitle;

  public final FrameLayout sidebarContainer;

  /**
   * Parameter order differs from field order: categoriesDivider and searchInput come first, and
   * rootFrame comes third. Parameters that share a type (four FrameLayouts, two TextViews, two
   * RecyclerViews) can be swapped in the call in bind without a compile error and would silently
   * bind the wrong views.
   */
  public ActivityMoviesBinding(View categoriesDivider, EditText searchInput,
      FrameLayout rootFrame, FrameLayout loadingOverlay,
      FrameLayout searchOverlay, FrameLayout sidebarContainer,
      TextView emptyMessage, TextView searchTitle,
      RecyclerView categoryList, RecyclerView moviesGrid,
      LayoutHomeNavRailBinding homeNavRail,
      LayoutSectionToolbarBinding moviesHeader) {
    this.rootFrame = rootFrame;
    this.categoriesDivider = categoriesDivider;
    this.categoryList = categoryList;
    this.emptyMessage = emptyMessage;
    this.homeNavRail = homeNavRail;
    this.loadingOverlay = loadingOverlay;
    this.moviesGrid = moviesGrid;
    this.moviesHeader = moviesHeader;
    this.searchInput = searchInput;
    this.searchOverlay = searchOverlay;
    this.searchTitle = searchTitle;
    this.sidebarContainer = sidebarContainer;
  }

  public FrameLayout getRoot() {
    return rootFrame;
  }

  public static ActivityMoviesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMoviesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself. The root is added to
    // parent by hand only when asked, and a null parent with attachToParent true throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_movies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMoviesBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.categoriesDivider;
      // There is no cast, so any View type is accepted under this id.
      View categoriesDivider = ViewFinder.findChildViewById(rootView, id);
      if (categoriesDivider == null) {
        break missingId;
      }

      id = R.id.categoryList;
      RecyclerView categoryList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.emptyMessage;
      TextView emptyMessage = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.homeNavRail;
      View homeNavRail = ViewFinder.findChildViewById(rootView, id);
      if (homeNavRail == null) {
        break missingId;
      }
      LayoutHomeNavRailBinding binding_homeNavRail = LayoutHomeNavRailBinding.bind(homeNavRail);

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      // moviesContentHost, and sectionBrandLogo further down, must exist for bind to succeed, yet
      // the constructor takes neither of them.
      id = R.id.moviesContentHost;
      FrameLayout moviesContentHost = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (moviesContentHost == null) {
        break missingId;
      }

      id = R.id.moviesGrid;
      RecyclerView moviesGrid = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (moviesGrid == null) {
        break missingId;
      }

      id = R.id.moviesHeader;
      // A plain View lookup; typed access comes from LayoutSectionToolbarBinding.bind, which is
      // called only once this view is non-null.
      View moviesHeader = ViewFinder.findChildViewById(rootView, id);
      if (moviesHeader == null) {
        break missingId;
      }
      LayoutSectionToolbarBinding binding_moviesHeader = LayoutSectionToolbarBinding.bind(moviesHeader);

      id = R.id.searchInput;
      EditText searchInput = (EditText) ViewFinder.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchOverlay;
      FrameLayout searchOverlay = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (searchOverlay == null) {
        break missingId;
      }

      id = R.id.searchTitle;
      TextView searchTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (searchTitle == null) {
        break missingId;
      }

      id = R.id.sectionBrandLogo;
      ImageView sectionBrandLogo = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (sectionBrandLogo == null) {
        break missingId;
      }

      id = R.id.sidebarContainer;
      FrameLayout sidebarContainer = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (sidebarContainer == null) {
        break missingId;
      }

      // Here rootView is cast only after every lookup has succeeded, so a non-FrameLayout root
      // throws ClassCastException at this point rather than earlier.
      return new ActivityMoviesBinding(categoriesDivider, searchInput, (FrameLayout) rootView, loadingOverlay,
          searchOverlay, sidebarContainer, emptyMessage, searchTitle, categoryList, moviesGrid,
          binding_homeNavRail, binding_moviesHeader);
    }
    // Reached only through a break. With both searchInput and sidebarContainer absent, the message
    // names searchInput, because lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
