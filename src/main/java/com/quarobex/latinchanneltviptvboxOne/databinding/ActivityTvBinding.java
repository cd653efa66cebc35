/*
 * Holds typed, final references to the views of the activity_tv layout, with three nested layout
 * bindings for the nav rail, the live player overlay and the header. The inflate methods build the
 * tree from R.layout.activity_tv and hand its root to bind. bind looks up each required ID in a
 * fixed order through ViewFinder and passes the results to the constructor. A lookup that yields
 * null stops binding with a NullPointerException naming that ID, so an instance returned by bind
 * has every field set.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ActivityTvBinding {
  /**
   * Root of the inflated layout. bind casts the view it is given to FrameLayout, so a root of any
   * other class fails with ClassCastException.
   */
  public final FrameLayout rootView;

  public final View categoriesDivider;

  public final RecyclerView categoryList;

  public final LinearLayout channelInfoContent;

  public final TextView channelInfoName;

  public final FrameLayout channelInfoPanel;

  public final ScrollView channelInfoScroll;

  public final RecyclerView channelList;

  public final LinearLayout epgNextCard;

  public final TextView epgNextDesc;

  public final TextView epgNextTitle;

  public final LinearLayout epgNowCard;

  public final TextView epgNowDesc;

  public final ProgressBar epgNowProgress;

  public final TextView epgNowTitle;

  public final FrameLayout fullscreenOverlay;

  /**
   * This holds the nested binding that LayoutHomeNavRailBinding.bind builds from the view with ID
   * homeNavRail, not that view itself.
   */
  public final LayoutHomeNavRailBinding homeNavRail;

  /**
   * This is the nested binding built from the livePlayerOverlay view.
   */
  public final LayoutLivePlayerOverlayBinding livePlayerOverlay;

  public final FrameLayout loadingOverlay;

  public final LinearLayout mainContent;

  public final FrameLayout playerContainer;

  public final TextView playerMessageSubtitle;

  public final TextView playerMessageTitle;

  public final LinearLayout playerPlaceholder;

  public final ImageView playerPlaceholderIcon;

  public final PlayerView playerView;

  public final EditText searchInput;

  public final FrameLayout searchOverlay;

  public final FrameLayout sidebarContainer;

  public final LinearLayout topSection;

  /**
   * This is the nested binding built from the tvHeader view.
   */
  public final LayoutTvHeaderBinding tvHeader;

  /**
   * Stores each argument unchanged in the matching field and does no null or type checks. Only
   * instances made through bind are sure to have all fields non-null.
   */
  public ActivityTvBinding(FrameLayout rootView, View categoriesDivider,
      RecyclerView categoryList, LinearLayout channelInfoContent,
      TextView channelInfoName, FrameLayout channelInfoPanel,
      ScrollView channelInfoScroll, RecyclerView channelList,
      LinearLayout epgNextCard, TextView epgNextDesc,
      TextView epgNextTitle, LinearLayout epgNowCard,
      TextView epgNowDesc, ProgressBar epgNowProgress,
      TextView epgNowTitle, FrameLayout fullscreenOverlay,
      LayoutHomeNavRailBinding homeNavRail,
      LayoutLivePlayerOverlayBinding livePlayerOverlay,
      FrameLayout loadingOverlay, LinearLayout mainContent,
      FrameLayout playerContainer, TextView playerMessageSubtitle,
      TextView playerMessageTitle, LinearLayout playerPlaceholder,
      ImageView playerPlaceholderIcon, PlayerView playerView,
      EditText searchInput, FrameLayout searchOverlay,
      FrameLayout sidebarContainer, LinearLayout topSection,
      LayoutTvHeaderBinding tvHeader) {
    this.rootView = rootView;
    this.categoriesDivider = categoriesDivider;
    this.categoryList = categoryList;
    this.channelInfoContent = channelInfoContent;
    this.channelInfoName = channelInfoName;
    this.channelInfoPanel = channelInfoPanel;
    this.channelInfoScroll = channelInfoScroll;
    this.channelList = channelList;
    this.epgNextCard = epgNextCard;
    this.epgNextDesc = epgNextDesc;
    this.epgNextTitle = epgNextTitle;
    this.epgNowCard = epgNowCard;
    this.epgNowDesc = epgNowDesc;
    this.epgNowProgress = epgNowProgress;
    this.epgNowTitle = epgNowTitle;
    this.fullscreenOverlay = fullscreenOverlay;
    this.homeNavRail = homeNavRail;
    this.livePlayerOverlay = livePlayerOverlay;
    this.loadingOverlay = loadingOverlay;
    this.mainContent = mainContent;
    this.playerContainer = playerContainer;
    this.playerMessageSubtitle = playerMessageSubtitle;
    this.playerMessageTitle = playerMessageTitle;
    this.playerPlaceholder = playerPlaceholder;
    this.playerPlaceholderIcon = playerPlaceholderIcon;
    this.playerView = playerView;
    this.searchInput = searchInput;
    this.searchOverlay = searchOverlay;
    this.sidebarContainer = sidebarContainer;
    this.topSection = topSection;
    this.tvHeader = tvHeader;
  }

  /**
   * Same as inflate(inflater, null, false). With no parent, the inflater has no container to build
   * layout params for the root, and nothing is attached.
   */
  public static ActivityTvBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTvBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent, which bind needs. Passing parent still lets the inflater create layout params
    // that suit it.
    View root = inflater.inflate(R.layout.activity_tv, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attachment, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView in a fixed order and builds the binding only when
   * all of them are found. The first one missing is reported and the rest are not checked.
   */
  public static ActivityTvBinding bind(View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was not
    // found.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the throw
    // below. Only the return inside the block exits normally.
    missingId: {
      id = R.id.categoriesDivider;
      View categoriesDivider = ViewFinder.findView(rootView, id);
      if (categoriesDivider == null) {
        break missingId;
      }

      id = R.id.categoryList;
      // Each lookup casts to the widget type the field expects. A view with the right ID but
      // another class throws ClassCastException rather than the missing-ID error.
      RecyclerView categoryList = (RecyclerView) ViewFinder.findView(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.channelInfoContent;
      LinearLayout channelInfoContent = (LinearLayout) ViewFinder.findView(rootView, id);
      if (channelInfoContent == null) {
        break missingId;
      }

      id = R.id.channelInfoName;
      TextView channelInfoName = (TextView) ViewFinder.findView(rootView, id);
      if (channelInfoName == null) {
        break missingId;
      }

      id = R.id.channelInfoPanel;
      FrameLayout channelInfoPanel = (FrameLayout) ViewFinder.findView(rootView, id);
      if (channelInfoPanel == null) {
        break missingId;
      }

      id = R.id.channelInfoScroll;
      ScrollView channelInfoScroll = (ScrollView) ViewFinder.findView(rootView, id);
      if (channelInfoScroll == null) {
        break missingId;
      }

      id = R.id.channelList;
      RecyclerView channelList = (RecyclerView) ViewFinder.findView(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      id = R.id.epgNextCard;
      LinearLayout epgNextCard = (LinearLayout) ViewFinder.findView(rootView, id);
      if (epgNextCard == null) {
        break missingId;
      }

      id = R.id.epgNextDesc;
      TextView epgNextDesc = (TextView) ViewFinder.findView(rootView, id);
      if (epgNextDesc == null) {
        break missingId;
      }

      id = R.id.epgNextTitle;
      TextView epgNextTitle = (TextView) ViewFinder.findView(rootView, id);
      if (epgNextTitle == null) {
        break missingId;
      }

      id = R.id.epgNowCard;
      LinearLayout epgNowCard = (LinearLayout) ViewFinder.findView(rootView, id);
      if (epgNowCard == null) {
        break missingId;
      }

      id = R.id.epgNowDesc;
      TextView epgNowDesc = (TextView) ViewFinder.findView(rootView, id);
      if (epgNowDesc == null) {
        break missingId;
      }

      id = R.id.epgNowProgress;
      ProgressBar epgNowProgress = (ProgressBar) ViewFinder.findView(rootView, id);
      if (epgNowProgress == null) {
        break missingId;
      }

      id = R.id.epgNowTitle;
      TextView epgNowTitle = (TextView) ViewFinder.findView(rootView, id);
      if (epgNowTitle == null) {
        break missingId;
      }

      id = R.id.fullscreenOverlay;
      FrameLayout fullscreenOverlay = (FrameLayout) ViewFinder.findView(rootView, id);
      if (fullscreenOverlay == null) {
        break missingId;
      }

      id = R.id.homeNavRail;
      View homeNavRail = ViewFinder.findView(rootView, id);
      if (homeNavRail == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root view is found, so anything it throws ends
      // this bind before the later IDs are looked up.
      LayoutHomeNavRailBinding binding_homeNavRail = LayoutHomeNavRailBinding.bind(homeNavRail);

      id = R.id.livePlayerOverlay;
      View livePlayerOverlay = ViewFinder.findView(rootView, id);
      if (livePlayerOverlay == null) {
        break missingId;
      }
      LayoutLivePlayerOverlayBinding binding_livePlayerOverlay = LayoutLivePlayerOverlayBinding.bind(livePlayerOverlay);

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = (FrameLayout) ViewFinder.findView(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.mainContent;
      LinearLayout mainContent = (LinearLayout) ViewFinder.findView(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.playerContainer;
      FrameLayout playerContainer = (FrameLayout) ViewFinder.findView(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.playerMessageSubtitle;
      TextView playerMessageSubtitle = (TextView) ViewFinder.findView(rootView, id);
      if (playerMessageSubtitle == null) {
        break missingId;
      }

      id = R.id.playerMessageTitle;
      TextView playerMessageTitle = (TextView) ViewFinder.findView(rootView, id);
      if (playerMessageTitle == null) {
        break missingId;
      }

      id = R.id.playerPlaceholder;
      LinearLayout playerPlaceholder = (LinearLayout) ViewFinder.findView(rootView, id);
      if (playerPlaceholder == null) {
        break missingId;
      }

      id = R.id.playerPlaceholderIcon;
      ImageView playerPlaceholderIcon = (ImageView) ViewFinder.findView(rootView, id);
      if (playerPlaceholderIcon == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = (PlayerView) ViewFinder.findView(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.searchInput;
      EditText searchInput = (EditText) ViewFinder.findView(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchOverlay;
      FrameLayout searchOverlay = (FrameLayout) ViewFinder.findView(rootView, id);
      if (searchOverlay == null) {
        break missingId;
      }

      // A missing sectionBrandLogo fails the whole bind in the same way as the views stored in
      // fields.
      id = R.id.sectionBrandLogo;
      ImageView sectionBrandLogo = (ImageView) ViewFinder.findView(rootView, id);
      if (sectionBrandLogo == null) {
        break missingId;
      }

      id = R.id.sidebarContainer;
      FrameLayout sidebarContainer = (FrameLayout) ViewFinder.findView(rootView, id);
      if (sidebarContainer == null) {
        break missingId;
      }

      id = R.id.topSection;
      LinearLayout topSection = (LinearLayout) ViewFinder.findView(rootView, id);
      if (topSection == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      View tvHeader = ViewFinder.findView(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }
      LayoutTvHeaderBinding binding_tvHeader = LayoutTvHeaderBinding.bind(tvHeader);

      // Reached only after every lookup succeeded. The root cast here is the final check, so a
      // non-FrameLayout root fails with ClassCastException only after all IDs were found.
      return new ActivityTvBinding((FrameLayout) rootView, categoriesDivider, categoryList,
          channelInfoContent, channelInfoName, channelInfoPanel, channelInfoScroll, channelList,
          epgNextCard, epgNextDesc, epgNextTitle, epgNowCard, epgNowDesc, epgNowProgress,
          epgNowTitle, fullscreenOverlay, binding_homeNavRail, binding_livePlayerOverlay,
          loadingOverlay, mainContent, playerContainer, playerMessageSubtitle, playerMessageTitle,
          playerPlaceholder, playerPlaceholderIcon, playerView, searchInput, searchOverlay,
          sidebarContainer, topSection, binding_tvHeader);
    }
    // getResourceName gives the ID in package:type/entry form. For example, if epgNowTitle is
    // absent, id still holds R.id.epgNowTitle, and the message ends with that resource's full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces to callers as NullPointerException, and only for the first absent
    // ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
