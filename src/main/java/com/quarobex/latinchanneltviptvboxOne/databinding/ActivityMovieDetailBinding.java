/*
 * Builds a typed holder for the views of the activity_movie_detail layout, including a nested
 * binding for an included navigation rail. The inflate overloads create the layout and pass its
 * root to bind, which looks up each required id in a fixed order. The first lookup that returns
 * null ends binding with a NullPointerException naming that id. When every lookup succeeds, the
 * found views go to the constructor, which stores them in final fields. Callers then reach each
 * view through those fields.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ActivityMovieDetailBinding {
  /**
   * The outermost view; bind casts the root it is given to FrameLayout, so a root of any other
   * type throws ClassCastException.
   */
  public final FrameLayout root;

  public final LinearLayout actionButtons;

  public final ImageView backdropImage;

  /**
   * Comes from R.id.btnFavorite; playButton, restartButton and trailerButton come from
   * R.id.btnPlay, R.id.btnRestart and R.id.btnTrailer.
   */
  public final MaterialButton favoriteButton;

  public final MaterialButton playButton;

  public final MaterialButton restartButton;

  public final MaterialButton trailerButton;

  public final TextView castText;

  public final LinearLayout detailHeaderRow;

  public final NestedScrollView detailScroll;

  public final TextView directorText;

  public final TextView durationText;

  public final TextView genreText;

  /**
   * Not a view but a binding built from the view found under R.id.homeNavRail; the rail's own
   * children are reached through it.
   */
  public final LayoutHomeNavRailBinding homeNavRail;

  public final LinearLayout infoColumn;

  /**
   * Comes from R.id.loadingOverlay and is a FrameLayout, so the layout entry must be one or the
   * cast in bind fails.
   */
  public final FrameLayout loadingOverlay;

  public final ImageView movieLogo;

  public final TextView movieTitle;

  public final TextView plotText;

  public final FrameLayout posterContainer;

  public final ImageView posterImage;

  public final TextView ratingStars;

  /**
   * Comes from R.id.recommendedList; recommendedSection and recommendedTitle come from ids of the
   * same names.
   */
  public final RecyclerView recommendedList;

  public final LinearLayout recommendedSection;

  public final TextView recommendedTitle;

  public final TextView yearText;

  /**
   * Stores each argument as given, with no null checks; only instances produced by bind are known
   * to have every field filled.
   */
  public ActivityMovieDetailBinding(FrameLayout root,
      LinearLayout actionButtons, ImageView backdropImage,
      MaterialButton favoriteButton, MaterialButton playButton,
      MaterialButton restartButton, MaterialButton trailerButton,
      TextView castText, LinearLayout detailHeaderRow,
      NestedScrollView detailScroll, TextView directorText,
      TextView durationText, TextView genreText,
      LayoutHomeNavRailBinding homeNavRail, LinearLayout infoColumn,
      FrameLayout loadingOverlay, ImageView movieLogo,
      TextView movieTitle, TextView plotText, FrameLayout posterContainer,
      ImageView posterImage, TextView ratingStars,
      RecyclerView recommendedList, LinearLayout recommendedSection,
      TextView recommendedTitle, TextView yearText) {
    this.root = root;
    this.actionButtons = actionButtons;
    this.backdropImage = backdropImage;
    this.favoriteButton = favoriteButton;
    this.playButton = playButton;
    this.restartButton = restartButton;
    this.trailerButton = trailerButton;
    this.castText = castText;
    this.detailHeaderRow = detailHeaderRow;
    this.detailScroll = detailScroll;
    this.directorText = directorText;
    this.durationText = durationText;
    this.genreText = genreText;
    this.homeNavRail = homeNavRail;
    this.infoColumn = infoColumn;
    this.loadingOverlay = loadingOverlay;
    this.movieLogo = movieLogo;
    this.movieTitle = movieTitle;
    this.plotText = plotText;
    this.posterContainer = posterContainer;
    this.posterImage = posterImage;
    this.ratingStars = ratingStars;
    this.recommendedList = recommendedList;
    this.recommendedSection = recommendedSection;
    this.recommendedTitle = recommendedTitle;
    this.yearText = yearText;
  }

  /**
   * Same as the three-argument form with no parent and no attach, so the caller places the
   * returned root.
   */
  public static ActivityMovieDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityMovieDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params while attaching
    // stays under this method's control; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_movie_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional attach, so a missing view still throws even if the root was already
    // added to parent.
    return bind(root);
  }

  /**
   * Each step writes its id into id before the lookup, so a break out of the labeled block leaves
   * id holding the view that was missing. Order matters for the message: if both btnPlay and
   * castText were absent, only btnPlay would be named. A view of the wrong type throws
   * ClassCastException at its cast rather than reaching the null check.
   */
  public static ActivityMovieDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.actionButtons;
      LinearLayout actionButtons = (LinearLayout) ViewFinder.findView(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.backdropImage;
      ImageView backdropImage = (ImageView) ViewFinder.findView(rootView, id);
      if (backdropImage == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      MaterialButton favoriteButton = (MaterialButton) ViewFinder.findView(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      MaterialButton playButton = (MaterialButton) ViewFinder.findView(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.btnRestart;
      MaterialButton restartButton = (MaterialButton) ViewFinder.findView(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      id = R.id.btnTrailer;
      MaterialButton trailerButton = (MaterialButton) ViewFinder.findView(rootView, id);
      if (trailerButton == null) {
        break missingId;
      }

      id = R.id.castText;
      TextView castText = (TextView) ViewFinder.findView(rootView, id);
      if (castText == null) {
        break missingId;
      }

      id = R.id.detailHeaderRow;
      LinearLayout detailHeaderRow = (LinearLayout) ViewFinder.findView(rootView, id);
      if (detailHeaderRow == null) {
        break missingId;
      }

      id = R.id.detailScroll;
      NestedScrollView detailScroll = (NestedScrollView) ViewFinder.findView(rootView, id);
      if (detailScroll == null) {
        break missingId;
      }

      id = R.id.directorText;
      TextView directorText = (TextView) ViewFinder.findView(rootView, id);
      if (directorText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = (TextView) ViewFinder.findView(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.genreText;
      TextView genreText = (TextView) ViewFinder.findView(rootView, id);
      if (genreText == null) {
        break missingId;
      }

      // Fetched as a plain View with no cast, because it is handed to
      // LayoutHomeNavRailBinding.bind rather than stored directly.
      id = R.id.homeNavRail;
      View homeNavRail = ViewFinder.findView(rootView, id);
      if (homeNavRail == null) {
        break missingId;
      }
      // Runs only after the null check above, so bind here always receives a non-null view; its
      // result goes into the homeNavRail field.
      LayoutHomeNavRailBinding binding_homeNavRail = LayoutHomeNavRailBinding.bind(homeNavRail);

      id = R.id.infoColumn;
      LinearLayout infoColumn = (LinearLayout) ViewFinder.findView(rootView, id);
      if (infoColumn == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = (FrameLayout) ViewFinder.findView(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.movieLogo;
      ImageView movieLogo = (ImageView) ViewFinder.findView(rootView, id);
      if (movieLogo == null) {
        break missingId;
      }

      id = R.id.movieTitle;
      TextView movieTitle = (TextView) ViewFinder.findView(rootView, id);
      if (movieTitle == null) {
        break missingId;
      }

      id = R.id.plotText;
      TextView plotText = (TextView) ViewFinder.findView(rootView, id);
      if (plotText == null) {
        break missingId;
      }

      id = R.id.posterContainer;
      FrameLayout posterContainer = (FrameLayout) ViewFinder.findView(rootView, id);
      if (posterContainer == null) {
        break missingId;
      }

      id = R.id.posterImage;
      ImageView posterImage = (ImageView) ViewFinder.findView(rootView, id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.ratingStars;
      TextView ratingStars = (TextView) ViewFinder.findView(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }

      id = R.id.recommendedList;
      RecyclerView recommendedList = (RecyclerView) ViewFinder.findView(rootView, id);
      if (recommendedList == null) {
        break missingId;
      }

      id = R.id.recommendedSection;
      LinearLayout recommendedSection = (LinearLayout) ViewFinder.findView(rootView, id);
      if (recommendedSection == null) {
        break missingId;
      }

      id = R.id.recommendedTitle;
      TextView recommendedTitle = (TextView) ViewFinder.findView(rootView, id);
      if (recommendedTitle == null) {
        break missingId;
      }

      id = R.id.yearText;
      TextView yearText = (TextView) ViewFinder.findView(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the nested rail binding is passed
      // in place of the raw rail view.
      return new ActivityMovieDetailBinding((FrameLayout) rootView, actionButtons, backdropImage,
          favoriteButton, playButton, restartButton, trailerButton, castText, detailHeaderRow,
          detailScroll, directorText, durationText, genreText, binding_homeNavRail, infoColumn,
          loadingOverlay, movieLogo, movieTitle, plotText, posterContainer, posterImage, ratingStars,
          recommendedList, recommendedSection, recommendedTitle, yearText);
    }
    // Reached only through a break; getResourceName turns the numeric id left in id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
