/*
 * Binds the live player overlay layout to typed fields covering its header, footer, side sliders,
 * lock strip, channel and category lists and settings panel, including a nested binding for the
 * settings content. Callers inflate through either inflate overload or pass an existing tree to
 * bind. bind checks each required child by ID in a fixed order, casts the root to FrameLayout,
 * binds the included settings content through its own binding class, and builds the result through
 * the constructor. The binding holds only final references into the one view tree it was built
 * from.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

 public final class LayoutLivePlayerOverlayBinding {
   /**
    * When built by bind this is the same object as overlayRoot, since the cast root is passed for
    * both parameters.
    */
   public final FrameLayout rootView;

   public final TextView liveAspectHint;

   /**
    * Field names drop the live prefix of the IDs they come from and reword them, so brightnessSeek
    * is found under R.id.liveBrightnessSeek and aspectButton under R.id.liveBtnAspect; look up the
    * ID in bind before renaming either side.
    */
   public final SeekBar brightnessSeek;

   /**
    * Several controls named as buttons are not Button views: aspectButton, channelsListButton,
    * multiScreenButton, nextChannelButton and prevChannelButton are LinearLayouts, and
    * unlockButton is an ImageView.
    */
   public final LinearLayout aspectButton;

   public final ImageButton backButton;

   public final LinearLayout channelsListButton;

   public final ImageButton lockButton;

   public final LinearLayout multiScreenButton;

   public final LinearLayout nextChannelButton;

   public final ImageButton playPauseButton;

   public final LinearLayout prevChannelButton;

   public final ImageButton settingsButton;

   public final ImageView unlockButton;

   public final MediaRouteButton castButton;

   public final ImageButton centerPlayPauseButton;

   public final ImageButton channelListBackButton;

   /**
    * channelListOverlay, screenLockOverlay and settingsOverlay are separate FrameLayouts inside
    * the root, each bound apart from overlayRoot.
    */
   public final FrameLayout channelListOverlay;

   public final LinearLayout controlsChrome;

   public final ImageView footerLogo;

   public final LinearLayout footerMenu;

   public final TextView footerNextTitle;

   /**
    * Only the ProgressBar reference is held; this class sets no range or progress on it.
    */
   public final ProgressBar footerNowProgress;

   public final TextView footerNowTitle;

   public final TextView headerChannelName;

   /**
    * The category and channel lists are two separate RecyclerViews; this class only binds them and
    * gives them no adapter or layout manager.
    */
   public final RecyclerView overlayCategoryList;

   public final RecyclerView overlayChannelList;

   /**
    * When built by bind, this and rootView refer to one FrameLayout.
    */
   public final FrameLayout overlayRoot;

   public final LinearLayout playerHeader;

   public final FrameLayout playerInnerIcons;

   public final FrameLayout screenLockOverlay;

   public final LinearLayout screenLockStrip;

   /**
    * A nested binding, not a view, created by that class's own bind from the view at
    * R.id.liveSettingsContent.
    */
   public final OverlayLivePlayerSettingsContentBinding settingsContent;

   public final FrameLayout settingsOverlay;

   public final LinearLayout settingsPanel;

   public final FrameLayout sideBrightness;

   public final FrameLayout sideVolume;

   public final SeekBar volumeSeek;

   /**
    * Stores every reference without checking it; the parameters are positional and many share a
    * type, so swapping two like-typed arguments compiles and binds the wrong view.
    */
   public LayoutLivePlayerOverlayBinding(FrameLayout rootView,
       TextView liveAspectHint, SeekBar brightnessSeek,
       LinearLayout aspectButton, ImageButton backButton,
       LinearLayout channelsListButton, ImageButton lockButton,
       LinearLayout multiScreenButton, LinearLayout nextChannelButton,
       ImageButton playPauseButton, LinearLayout prevChannelButton,
       ImageButton settingsButton, ImageView unlockButton,
       MediaRouteButton castButton, ImageButton centerPlayPauseButton,
       ImageButton channelListBackButton, FrameLayout channelListOverlay,
       LinearLayout controlsChrome, ImageView footerLogo,
       LinearLayout footerMenu, TextView footerNextTitle,
       ProgressBar footerNowProgress, TextView footerNowTitle,
       TextView headerChannelName, RecyclerView overlayCategoryList,
       RecyclerView overlayChannelList, FrameLayout overlayRoot,
       LinearLayout playerHeader, FrameLayout playerInnerIcons,
       FrameLayout screenLockOverlay, LinearLayout screenLockStrip,
       OverlayLivePlayerSettingsContentBinding settingsContent,
       FrameLayout settingsOverlay, LinearLayout settingsPanel,
       FrameLayout sideBrightness, FrameLayout sideVolume,
       SeekBar volumeSeek) {
     this.rootView = rootView;
     this.liveAspectHint = liveAspectHint;
     this.brightnessSeek = brightnessSeek;
     this.aspectButton = aspectButton;
     this.backButton = backButton;
     this.channelsListButton = channelsListButton;
     this.lockButton = lockButton;
     this.multiScreenButton = multiScreenButton;
     this.nextChannelButton = nextChannelButton;
     this.playPauseButton = playPauseButton;
     this.prevChannelButton = prevChannelButton;
     this.settingsButton = settingsButton;
     this.unlockButton = unlockButton;
     this.castButton = castButton;
     this.centerPlayPauseButton = centerPlayPauseButton;
     this.channelListBackButton = channelListBackButton;
     this.channelListOverlay = channelListOverlay;
     this.controlsChrome = controlsChrome;
     this.footerLogo = footerLogo;
     this.footerMenu = footerMenu;
     this.footerNextTitle = footerNextTitle;
     this.footerNowProgress = footerNowProgress;
     this.footerNowTitle = footerNowTitle;
     this.headerChannelName = headerChannelName;
     this.overlayCategoryList = overlayCategoryList;
     this.overlayChannelList = overlayChannelList;
     this.overlayRoot = overlayRoot;
     this.playerHeader = playerHeader;
     this.playerInnerIcons = playerInnerIcons;
     this.screenLockOverlay = screenLockOverlay;
     this.screenLockStrip = screenLockStrip;
     this.settingsContent = settingsContent;
     this.settingsOverlay = settingsOverlay;
     this.settingsPanel = settingsPanel;
     this.sideBrightness = sideBrightness;
     this.sideVolume = sideVolume;
     this.volumeSeek = volumeSeek;
   }

   /**
    * Inflates with no parent, so the root gets no layout parameters from a container and stays
    * unattached.
    */
   public static LayoutLivePlayerOverlayBinding inflate(LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   public static LayoutLivePlayerOverlayBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // attachToParent is never passed to the inflater, which keeps its return value the overlay
     // root rather than the parent; otherwise bind would receive the wrong view.
     View root = inflater.inflate(R.layout.layout_live_player_overlay, parent, false);
     if (attachToParent) {
       // A null parent with attachToParent set fails here on addView.
       parent.addView(root);
     }
     // Binding runs after any attachment, so if a child is missing the exception is thrown with
     // the overlay already added to the parent.
     return bind(root);
   }

   /**
    * Either returns a binding whose fields are all non-null or throws; the nested settings binding
    * is created only after its container view has been found.
    */
   public static LayoutLivePlayerOverlayBinding bind(View rootView) {
     // Looks up each required child; the first missing one leaves the block and is reported by name.
     int id;
     // id always holds the last ID tried, so a break from any check below reports exactly the
     // child that was missing.
     missingId: {
       // Checks run in the order listed here, not in field order; if liveAspectHint and
       // liveVolumeSeek are both missing, only liveAspectHint is reported.
       id = R.id.liveAspectHint;
       TextView liveAspectHint = ViewFinder.findChildViewById(rootView, id);
       if (liveAspectHint == null) {
         break missingId;
       }

       id = R.id.liveBrightnessSeek;
       SeekBar brightnessSeek = ViewFinder.findChildViewById(rootView, id);
       if (brightnessSeek == null) {
         break missingId;
       }

       id = R.id.liveBtnAspect;
       LinearLayout aspectButton = ViewFinder.findChildViewById(rootView, id);
       if (aspectButton == null) {
         break missingId;
       }

       id = R.id.liveBtnBack;
       ImageButton backButton = ViewFinder.findChildViewById(rootView, id);
       if (backButton == null) {
         break missingId;
       }

       id = R.id.liveBtnChannelsList;
       LinearLayout channelsListButton = ViewFinder.findChildViewById(rootView, id);
       if (channelsListButton == null) {
         break missingId;
       }

       id = R.id.liveBtnLock;
       ImageButton lockButton = ViewFinder.findChildViewById(rootView, id);
       if (lockButton == null) {
         break missingId;
       }

       id = R.id.liveBtnMultiScreen;
       LinearLayout multiScreenButton = ViewFinder.findChildViewById(rootView, id);
       if (multiScreenButton == null) {
         break missingId;
       }

       id = R.id.liveBtnNextChannel;
       LinearLayout nextChannelButton = ViewFinder.findChildViewById(rootView, id);
       if (nextChannelButton == null) {
         break missingId;
       }

       id = R.id.liveBtnPlayPause;
       ImageButton playPauseButton = ViewFinder.findChildViewById(rootView, id);
       if (playPauseButton == null) {
         break missingId;
       }

       id = R.id.liveBtnPrevChannel;
       LinearLayout prevChannelButton = ViewFinder.findChildViewById(rootView, id);
       if (prevChannelButton == null) {
         break missingId;
       }

       id = R.id.liveBtnSettings;
       ImageButton settingsButton = ViewFinder.findChildViewById(rootView, id);
       if (settingsButton == null) {
         break missingId;
       }

       id = R.id.liveBtnUnlock;
       ImageView unlockButton = ViewFinder.findChildViewById(rootView, id);
       if (unlockButton == null) {
         break missingId;
       }

       id = R.id.liveCastButton;
       MediaRouteButton castButton = ViewFinder.findChildViewById(rootView, id);
       if (castButton == null) {
         break missingId;
       }

       id = R.id.liveCenterPlayPause;
       ImageButton centerPlayPauseButton = ViewFinder.findChildViewById(rootView, id);
       if (centerPlayPauseButton == null) {
         break missingId;
       }

       id = R.id.liveChannelListBack;
       ImageButton channelListBackButton = ViewFinder.findChildViewById(rootView, id);
       if (channelListBackButton == null) {
         break missingId;
       }

       id = R.id.liveChannelListOverlay;
       FrameLayout channelListOverlay = ViewFinder.findChildViewById(rootView, id);
       if (channelListOverlay == null) {
         break missingId;
       }

       id = R.id.liveControlsChrome;
       LinearLayout controlsChrome = ViewFinder.findChildViewById(rootView, id);
       if (controlsChrome == null) {
         break missingId;
       }

       id = R.id.liveFooterLogo;
       ImageView footerLogo = ViewFinder.findChildViewById(rootView, id);
       if (footerLogo == null) {
         break missingId;
       }

       id = R.id.liveFooterMenu;
       LinearLayout footerMenu = ViewFinder.findChildViewById(rootView, id);
       if (footerMenu == null) {
         break missingId;
       }

       id = R.id.liveFooterNextTitle;
       TextView footerNextTitle = ViewFinder.findChildViewById(rootView, id);
       if (footerNextTitle == null) {
         break missingId;
       }

       id = R.id.liveFooterNowProgress;
       ProgressBar footerNowProgress = ViewFinder.findChildViewById(rootView, id);
       if (footerNowProgress == null) {
         break missingId;
       }

       id = R.id.liveFooterNowTitle;
       TextView footerNowTitle = ViewFinder.findChildViewById(rootView, id);
       if (footerNowTitle == null) {
         break missingId;
       }

       id = R.id.liveHeaderChannelName;
       TextView headerChannelName = ViewFinder.findChildViewById(rootView, id);
       if (headerChannelName == null) {
         break missingId;
       }

       id = R.id.liveOverlayCategoryList;
       RecyclerView overlayCategoryList = ViewFinder.findChildViewById(rootView, id);
       if (overlayCategoryList == null) {
         break missingId;
       }

       id = R.id.liveOverlayChannelList;
       RecyclerView overlayChannelList = ViewFinder.findChildViewById(rootView, id);
       if (overlayChannelList == null) {
         break missingId;
       }

       // The root is cast only after the list lookups, so a missing child earlier in the order is
       // reported before a wrong root type; a root that is not a FrameLayout throws
       // ClassCastException here.
       FrameLayout overlayRoot = (FrameLayout) rootView;

       id = R.id.livePlayerFooter;
       LinearLayout livePlayerFooter = ViewFinder.findChildViewById(rootView, id);
       if (livePlayerFooter == null) {
         break missingId;
       }

       id = R.id.livePlayerHeader;
       LinearLayout playerHeader = ViewFinder.findChildViewById(rootView, id);
       if (playerHeader == null) {
         break missingId;
       }

       id = R.id.livePlayerInnerIcons;
       FrameLayout playerInnerIcons = ViewFinder.findChildViewById(rootView, id);
       if (playerInnerIcons == null) {
         break missingId;
       }

       id = R.id.liveScreenLockOverlay;
       FrameLayout screenLockOverlay = ViewFinder.findChildViewById(rootView, id);
       if (screenLockOverlay == null) {
         break missingId;
       }

       id = R.id.liveScreenLockStrip;
       LinearLayout screenLockStrip = ViewFinder.findChildViewById(rootView, id);
       if (screenLockStrip == null) {
         break missingId;
       }

       id = R.id.liveSettingsContent;
       // Kept as a plain View because it is passed whole to the nested binding rather than stored.
       View liveSettingsContent = ViewFinder.findChildViewById(rootView, id);
       if (liveSettingsContent == null) {
         break missingId;
       }
       // Runs only once liveSettingsContent is known to be non-null; anything that binding throws
       // leaves this bind unchanged, since nothing here catches it.
       OverlayLivePlayerSettingsContentBinding settingsContent = OverlayLivePlayerSettingsContentBinding.bind(liveSettingsContent);

       id = R.id.liveSettingsOverlay;
       FrameLayout settingsOverlay = ViewFinder.findChildViewById(rootView, id);
       if (settingsOverlay == null) {
         break missingId;
       }

       id = R.id.liveSettingsPanel;
       LinearLayout settingsPanel = ViewFinder.findChildViewById(rootView, id);
       if (settingsPanel == null) {
         break missingId;
       }

       id = R.id.liveSideBrightness;
       FrameLayout sideBrightness = ViewFinder.findChildViewById(rootView, id);
       if (sideBrightness == null) {
         break missingId;
       }

       id = R.id.liveSideVolume;
       FrameLayout sideVolume = ViewFinder.findChildViewById(rootView, id);
       if (sideVolume == null) {
         break missingId;
       }

       // Last required child; passing this check means every lookup above succeeded.
       id = R.id.liveVolumeSeek;
       SeekBar volumeSeek = ViewFinder.findChildViewById(rootView, id);
       if (volumeSeek == null) {
         break missingId;
       }

       // overlayRoot is passed both as the root and as the overlayRoot field, and the argument
       // order follows the constructor, not the lookup order above.
       return new LayoutLivePlayerOverlayBinding(overlayRoot, liveAspectHint,
           brightnessSeek, aspectButton, backButton, channelsListButton, lockButton,
           multiScreenButton, nextChannelButton, playPauseButton, prevChannelButton, settingsButton,
           unlockButton, castButton, centerPlayPauseButton, channelListBackButton, channelListOverlay,
           controlsChrome, footerLogo, footerMenu, footerNextTitle, footerNowProgress, footerNowTitle,
           headerChannelName, overlayCategoryList, overlayChannelList, overlayRoot, playerHeader,
           playerInnerIcons, screenLockOverlay, screenLockStrip, settingsContent, settingsOverlay,
           settingsPanel, sideBrightness, sideVolume, volumeSeek);
     }
     // Turns the failed ID into its full resource name; for example, when the lock button is
     // absent the name ends in :id/liveBtnLock.
     String missingId = rootView.getResources().getResourceName(id);
     // Throwing instead of returning null means no caller gets a binding with an unset field.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
