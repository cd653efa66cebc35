/*
 * Holds direct, typed references to the views of the movie player screen, so callers can reach
 * them without repeated lookups. Callers get an instance from inflate, which builds the
 * activity_movie_player layout and hands its root to bind, or they call bind on a root that
 * already exists. bind fetches each required id through ViewFinder in a fixed order and stops at
 * the first one that comes back null. In that case it throws with that id's resource name;
 * otherwise it passes every found view to the constructor. All fields are final and set once, so a
 * binding keeps pointing at the tree it was built from, and a new tree needs a new bind call.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;
import androidx.mediarouter.app.MediaRouteButton;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ActivityMoviePlayerBinding {
  /**
   * The layout root. bind casts rootView to FrameLayout without checking its type first, so the
   * layout's top element must be a FrameLayout or a subclass of it.
   */
  public final FrameLayout rootFrame;

  public final ProgressBar playerLoading;

  /**
   * bind passes the cast root itself here, so playerFrame and rootFrame refer to the same
   * FrameLayout object, and a change made through either one affects that single view.
   */
  public final FrameLayout playerFrame;

  public final PlayerView playerView;

  public final TextView streamDebugLog;

  public final TextView vodAspectHint;

  public final LinearLayout vodBrightnessBox;

  public final SeekBar vodBrightnessSeek;

  public final TextView vodBrightnessText;

  public final ImageButton vodBtnAspect;

  public final ImageButton vodBtnBack;

  public final ImageButton vodBtnForward;

  public final ImageButton vodBtnInfo;

  public final ImageButton vodBtnLock;

  public final ImageButton vodBtnNext;

  public final ImageButton vodBtnPlayPause;

  public final ImageButton vodBtnPrev;

  public final ImageButton vodBtnRewind;

  public final LinearLayout vodBtnSpeed;

  public final ImageButton vodBtnTopSettings;

  public final ImageView vodBtnUnlock;

  public final MediaRouteButton vodCastButton;

  public final LinearLayout vodCenterControls;

  public final ImageButton vodCenterForward;

  public final ImageButton vodCenterPlayPause;

  public final ImageButton vodCenterRewind;

  public final FrameLayout vodInfoOverlay;

  public final TextView vodInfoPlot;

  public final TextView vodInfoTitle;

  public final Button vodNextEpisodeCancel;

  public final FrameLayout vodNextEpisodeOverlay;

  public final Button vodNextEpisodePlay;

  public final ImageView vodNextEpisodeThumb;

  public final TextView vodNextEpisodeTitle;

  public final FrameLayout vodPlayerChrome;

  public final FrameLayout vodPlayerInnerIcons;

  public final FrameLayout vodScreenLockOverlay;

  public final LinearLayout vodScreenLockStrip;

  public final TextView vodSeekCenterDelta;

  public final LinearLayout vodSeekCenterHint;

  public final TextView vodSeekCenterTime;

  public final TextView vodSeekHint;

  public final ImageButton vodSeekPlayPause;

  public final SeekBar vodSeekbar;

  /**
   * A nested binding for the included settings subtree rather than a raw view, so the children of
   * that subtree are reached through this object.
   */
  public final OverlayLivePlayerSettingsContentBinding vodSettingsContent;

  public final FrameLayout vodSettingsOverlay;

  public final LinearLayout vodSettingsPanel;

  public final FrameLayout vodSideBrightness;

  public final FrameLayout vodSideVolume;

  public final TextView vodSpeedLabel;

  public final TextView vodTimeElapsed;

  public final TextView vodTimeTotal;

  public final TextView vodTitle;

  public final LinearLayout vodVolumeBox;

  public final SeekBar vodVolumeSeek;

  public final TextView vodVolumeText;

  /**
   * Stores each argument in the field of the same name, except rootView, which goes to rootFrame.
   * No argument is checked for null here, so a caller other than bind must supply every view
   * itself. Arguments are matched only by position, and many share a type (more than a dozen
   * ImageButtons, many TextViews), so swapping two of them still compiles and silently binds the
   * wrong view.
   */
  public ActivityMoviePlayerBinding(FrameLayout rootView,
      ProgressBar playerLoading, FrameLayout playerFrame,
      PlayerView playerView, TextView streamDebugLog,
      TextView vodAspectHint, LinearLayout vodBrightnessBox,
      SeekBar vodBrightnessSeek, TextView vodBrightnessText,
      ImageButton vodBtnAspect, ImageButton vodBtnBack,
      ImageButton vodBtnForward, ImageButton vodBtnInfo,
      ImageButton vodBtnLock, ImageButton vodBtnNext,
      ImageButton vodBtnPlayPause, ImageButton vodBtnPrev,
      ImageButton vodBtnRewind, LinearLayout vodBtnSpeed,
      ImageButton vodBtnTopSettings, ImageView vodBtnUnlock,
      MediaRouteButton vodCastButton, LinearLayout vodCenterControls,
      ImageButton vodCenterForward, ImageButton vodCenterPlayPause,
      ImageButton vodCenterRewind, FrameLayout vodInfoOverlay,
      TextView vodInfoPlot, TextView vodInfoTitle,
      Button vodNextEpisodeCancel, FrameLayout vodNextEpisodeOverlay,
      Button vodNextEpisodePlay, ImageView vodNextEpisodeThumb,
      TextView vodNextEpisodeTitle, FrameLayout vodPlayerChrome,
      FrameLayout vodPlayerInnerIcons, FrameLayout vodScreenLockOverlay,
      LinearLayout vodScreenLockStrip, TextView vodSeekCenterDelta,
      LinearLayout vodSeekCenterHint, TextView vodSeekCenterTime,
      TextView vodSeekHint, ImageButton vodSeekPlayPause,
      SeekBar vodSeekbar,
      OverlayLivePlayerSettingsContentBinding vodSettingsContent,
      FrameLayout vodSettingsOverlay, LinearLayout vodSettingsPanel,
      FrameLayout vodSideBrightness, FrameLayout vodSideVolume,
      TextView vodSpeedLabel, TextView vodTimeElapsed,
      TextView vodTimeTotal, TextView vodTitle,
      LinearLayout vodVolumeBox, SeekBar vodVolumeSeek,
      TextView vodVolumeText) {
    this.rootFrame = rootView;
    this.playerLoading = playerLoading;
    this.playerFrame = playerFrame;
    this.playerView = playerView;
    this.streamDebugLog = streamDebugLog;
    this.vodAspectHint = vodAspectHint;
    this.vodBrightnessBox = vodBrightnessBox;
    this.vodBrightnessSeek = vodBrightnessSeek;
    this.vodBrightnessText = vodBrightnessText;
    this.vodBtnAspect = vodBtnAspect;
    this.vodBtnBack = vodBtnBack;
    this.vodBtnForward = vodBtnForward;
    this.vodBtnInfo = vodBtnInfo;
    this.vodBtnLock = vodBtnLock;
    this.vodBtnNext = vodBtnNext;
    this.vodBtnPlayPause = vodBtnPlayPause;
    this.vodBtnPrev = vodBtnPrev;
    this.vodBtnRewind = vodBtnRewind;
    this.vodBtnSpeed = vodBtnSpeed;
    this.vodBtnTopSettings = vodBtnTopSettings;
    this.vodBtnUnlock = vodBtnUnlock;
    this.vodCastButton = vodCastButton;
    this.vodCenterControls = vodCenterControls;
    this.vodCenterForward = vodCenterForward;
    this.vodCenterPlayPause = vodCenterPlayPause;
    this.vodCenterRewind = vodCenterRewind;
    this.vodInfoOverlay = vodInfoOverlay;
    this.vodInfoPlot = vodInfoPlot;
    this.vodInfoTitle = vodInfoTitle;
    this.vodNextEpisodeCancel = vodNextEpisodeCancel;
    this.vodNextEpisodeOverlay = vodNextEpisodeOverlay;
    this.vodNextEpisodePlay = vodNextEpisodePlay;
    this.vodNextEpisodeThumb = vodNextEpisodeThumb;
    this.vodNextEpisodeTitle = vodNextEpisodeTitle;
    this.vodPlayerChrome = vodPlayerChrome;
    this.vodPlayerInnerIcons = vodPlayerInnerIcons;
    this.vodScreenLockOverlay = vodScreenLockOverlay;
    this.vodScreenLockStrip = vodScreenLockStrip;
    this.vodSeekCenterDelta = vodSeekCenterDelta;
    this.vodSeekCenterHint = vodSeekCenterHint;
    this.vodSeekCenterTime = vodSeekCenterTime;
    this.vodSeekHint = vodSeekHint;
    this.vodSeekPlayPause = vodSeekPlayPause;
    this.vodSeekbar = vodSeekbar;
    this.vodSettingsContent = vodSettingsContent;
    this.vodSettingsOverlay = vodSettingsOverlay;
    this.vodSettingsPanel = vodSettingsPanel;
    this.vodSideBrightness = vodSideBrightness;
    this.vodSideVolume = vodSideVolume;
    this.vodSpeedLabel = vodSpeedLabel;
    this.vodTimeElapsed = vodTimeElapsed;
    this.vodTimeTotal = vodTimeTotal;
    this.vodTitle = vodTitle;
    this.vodVolumeBox = vodVolumeBox;
    this.vodVolumeSeek = vodVolumeSeek;
    this.vodVolumeText = vodVolumeText;
  }

  /**
   * Returns the FrameLayout that bind received. After the one-argument inflate, this view has no
   * parent yet, and the caller must attach it somewhere, for example as content.
   */
  public FrameLayout getRoot() {
    return rootFrame;
  }

  /**
   * Inflates with a null parent, so the root's layout_ attributes are not resolved against any
   * container, and the result is left unattached.
   */
  public static ActivityMoviePlayerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root by hand when asked. This way
   * bind receives the layout root, not the parent that LayoutInflater returns when it attaches.
   * Passing attachToParent true with a null parent throws a NullPointerException at addView.
   */
  public static ActivityMoviePlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_movie_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root already built from activity_movie_player, for example by an earlier inflate.
   * Construction happens only after every lookup below has returned non-null, so each view handed
   * to the constructor is non-null.
   */
  public static ActivityMoviePlayerBinding bind(View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id of the view that
    // was missing, and the error message can name it.
    int id;
    // Leaves the block with the id of the first required view that is missing.
    missingId: {
      id = R.id.playerLoading;
      // The cast runs before the null check. A null result passes the cast, but a view of another
      // class under this id throws ClassCastException instead of the missing-view error.
      ProgressBar playerLoading = (ProgressBar) ViewFinder.findChildViewById(rootView, id);
      if (playerLoading == null) {
        break missingId;
      }

      // Casting the root right after the first lookup means a non-FrameLayout root throws
      // ClassCastException here. For example, with a LinearLayout root this line fails even though
      // playerLoading was found.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.playerView;
      PlayerView playerView = (PlayerView) ViewFinder.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.streamDebugLog;
      TextView streamDebugLog = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (streamDebugLog == null) {
        break missingId;
      }

      id = R.id.vodAspectHint;
      TextView vodAspectHint = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (vodAspectHint == null) {
        break missingId;
      }

      id = R.id.vodBrightnessBox;
      LinearLayout vodBrightnessBox = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (vodBrightnessBox == null) {
        break missingId;
      }

      id = R.id.vodBrightnessSeek;
      SeekBar vodBrightnessSeek = (SeekBar) ViewFinder.findChildViewById(rootView, id);
      if (vodBrightnessSeek == null) {
        break missingId;
      }

      id = R.id.vodBrightnessText;
      TextView vodBrightnessText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (vodBrightnessText == null) {
        break missingId;
      }

      id = R.id.vodBtnAspect;
      ImageButton vodBtnAspect = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (vodBtnAspect == null) {
        break missingId;
      }

      id = R.id.vodBtnBack;
      ImageButton vodBtnBack = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (vodBtnBack == null) {
        break missingId;
      }

      id = R.id.vodBtnForward;
      ImageButton vodBtnForward = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (vodBtnForward == null) {
        break missingId;
      }

      id = R.id.vodBtnInfo;
      ImageButton vodBtnInfo = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (vodBtnInfo == null) {
        break missingId;
      }

      id = R.id.vodBtnLock;
      ImageButton vodBtnLock = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (vodBtnLock == null) {
        break missingId;
      }

      id = R.id.vodBtnNext;
      ImageButton vodBtnNext = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (vodBtnNext == null) {
        break missingId;
      }

      id = R.id.vodBtnPlayPause;
      ImageButton vodBtnPlayPause = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (vodBtnPlayPause == null) {
        break missingId;
      }

      id = R.id.vodBtnPrev;
      ImageButton vodBtnPrev = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (vodBtnPrev == null) {
        break missingId;
      }

      id = R.id.vodBtnRewind;
      ImageButton vodBtnRewind = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (vodBtnRewind == null) {
        break missingId;
      }

      // vodBtnSpeed is cast to LinearLayout, so the layout must hold a LinearLayout or a subclass
      // of it under this id; a plain Button there would throw ClassCastException.
      id = R.id.vodBtnSpeed;
      LinearLayout vodBtnSpeed = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (vodBtnSpeed == null) {
        break missingId;
      }

      id = R.id.vodBtnTopSettings;
      ImageButton vodBtnTopSettings = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (vodBtnTopSettings == null) {
        break missingId;
      }

      // The cast is to ImageView, which an ImageButton in the layout also satisfies, because
      // ImageButton extends ImageView.
      id = R.id.vodBtnUnlock;
      ImageView vodBtnUnlock = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (vodBtnUnlock == null) {
        break missingId;
      }

      id = R.id.vodCastButton;
      // The cast requires the androidx.mediarouter MediaRouteButton or a subclass of it. The
      // framework class android.app.MediaRouteButton under this id would throw ClassCastException.
      MediaRouteButton vodCastButton = (MediaRouteButton) ViewFinder.findChildViewById(rootView, id);
      if (vodCastButton == null) {
        break missingId;
      }

      id = R.id.vodCenterControls;
      LinearLayout vodCenterControls = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (vodCenterControls == null) {
        break missingId;
      }

      id = R.id.vodCenterForward;
      ImageButton vodCenterForward = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (vodCenterForward == null) {
        break missingId;
      }

      id = R.id.vodCenterPlayPause;
      ImageButton vodCenterPlayPause = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (vodCenterPlayPause == null) {
        break missingId;
      }

      id = R.id.vodCenterRewind;
      ImageButton vodCenterRewind = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (vodCenterRewind == null) {
        break missingId;
      }

      // vodControlsChrome must exist for bind to succeed, yet this class stores no field for it.
      // The same holds for vodControlsRow, vodSeekRow, vodSubtitle and vodTopBar below: removing
      // any of them from the layout makes bind throw.
      id = R.id.vodControlsChrome;
      LinearLayout vodControlsChrome = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (vodControlsChrome == null) {
        break missingId;
      }

      id = R.id.vodControlsRow;
      LinearLayout vodControlsRow = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (vodControlsRow == null) {
        break missingId;
      }

      id = R.id.vodInfoOverlay;
      FrameLayout vodInfoOverlay = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (vodInfoOverlay == null) {
        break missingId;
      }

      id = R.id.vodInfoPlot;
      TextView vodInfoPlot = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (vodInfoPlot == null) {
        break missingId;
      }

      id = R.id.vodInfoTitle;
      TextView vodInfoTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (vodInfoTitle == null) {
        break missingId;
      }

      id = R.id.vodNextEpisodeCancel;
      Button vodNextEpisodeCancel = (Button) ViewFinder.findChildViewById(rootView, id);
      if (vodNextEpisodeCancel == null) {
        break missingId;
      }

      id = R.id.vodNextEpisodeOverlay;
      FrameLayout vodNextEpisodeOverlay = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (vodNextEpisodeOverlay == null) {
        break missingId;
      }

      id = R.id.vodNextEpisodePlay;
      Button vodNextEpisodePlay = (Button) ViewFinder.findChildViewById(rootView, id);
      if (vodNextEpisodePlay == null) {
        break missingId;
      }

      id = R.id.vodNextEpisodeThumb;
      ImageView vodNextEpisodeThumb = (ImageView) ViewFinder.findChildViewById(rootView, id);
      if (vodNextEpisodeThumb == null) {
        break missingId;
      }

      id = R.id.vodNextEpisodeTitle;
      TextView vodNextEpisodeTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (vodNextEpisodeTitle == null) {
        break missingId;
      }

      id = R.id.vodPlayerChrome;
      FrameLayout vodPlayerChrome = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (vodPlayerChrome == null) {
        break missingId;
      }

      id = R.id.vodPlayerInnerIcons;
      FrameLayout vodPlayerInnerIcons = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (vodPlayerInnerIcons == null) {
        break missingId;
      }

      id = R.id.vodScreenLockOverlay;
      FrameLayout vodScreenLockOverlay = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (vodScreenLockOverlay == null) {
        break missingId;
      }

      id = R.id.vodScreenLockStrip;
      LinearLayout vodScreenLockStrip = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (vodScreenLockStrip == null) {
        break missingId;
      }

      id = R.id.vodSeekCenterDelta;
      TextView vodSeekCenterDelta = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (vodSeekCenterDelta == null) {
        break missingId;
      }

      id = R.id.vodSeekCenterHint;
      LinearLayout vodSeekCenterHint = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (vodSeekCenterHint == null) {
        break missingId;
      }

      id = R.id.vodSeekCenterTime;
      TextView vodSeekCenterTime = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (vodSeekCenterTime == null) {
        break missingId;
      }

      id = R.id.vodSeekHint;
      TextView vodSeekHint = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (vodSeekHint == null) {
        break missingId;
      }

      id = R.id.vodSeekPlayPause;
      ImageButton vodSeekPlayPause = (ImageButton) ViewFinder.findChildViewById(rootView, id);
      if (vodSeekPlayPause == null) {
        break missingId;
      }

      id = R.id.vodSeekRow;
      LinearLayout vodSeekRow = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (vodSeekRow == null) {
        break missingId;
      }

      id = R.id.vodSeekbar;
      SeekBar vodSeekbar = (SeekBar) ViewFinder.findChildViewById(rootView, id);
      if (vodSeekbar == null) {
        break missingId;
      }

      id = R.id.vodSettingsContent;
      // Looked up as a plain View with no cast, because it is the root of an included layout; its
      // typed access comes from the nested binding created next.
      View vodSettingsContent = ViewFinder.findChildViewById(rootView, id);
      if (vodSettingsContent == null) {
        break missingId;
      }
      // The nested bind runs only after its root is confirmed non-null, so an include that is
      // absent from the layout is reported under this layout's vodSettingsContent id.
      OverlayLivePlayerSettingsContentBinding binding_vodSettingsContent = OverlayLivePlayerSettingsContentBinding.bind(vodSettingsContent);

      id = R.id.vodSettingsOverlay;
      FrameLayout vodSettingsOverlay = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (vodSettingsOverlay == null) {
        break missingId;
      }

      id = R.id.vodSettingsPanel;
      LinearLayout vodSettingsPanel = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (vodSettingsPanel == null) {
        break missingId;
      }

      id = R.id.vodSideBrightness;
      FrameLayout vodSideBrightness = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (vodSideBrightness == null) {
        break missingId;
      }

      id = R.id.vodSideVolume;
      FrameLayout vodSideVolume = (FrameLayout) ViewFinder.findChildViewById(rootView, id);
      if (vodSideVolume == null) {
        break missingId;
      }

      id = R.id.vodSpeedLabel;
      TextView vodSpeedLabel = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (vodSpeedLabel == null) {
        break missingId;
      }

      // Required like vodControlsChrome: its absence ends bind with an exception, even though the
      // constructor below takes no such argument.
      id = R.id.vodSubtitle;
      TextView vodSubtitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (vodSubtitle == null) {
        break missingId;
      }

      id = R.id.vodTimeElapsed;
      TextView vodTimeElapsed = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (vodTimeElapsed == null) {
        break missingId;
      }

      id = R.id.vodTimeTotal;
      TextView vodTimeTotal = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (vodTimeTotal == null) {
        break missingId;
      }

      id = R.id.vodTitle;
      TextView vodTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (vodTitle == null) {
        break missingId;
      }

      id = R.id.vodTopBar;
      LinearLayout vodTopBar = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (vodTopBar == null) {
        break missingId;
      }

      id = R.id.vodVolumeBox;
      LinearLayout vodVolumeBox = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (vodVolumeBox == null) {
        break missingId;
      }

      id = R.id.vodVolumeSeek;
      SeekBar vodVolumeSeek = (SeekBar) ViewFinder.findChildViewById(rootView, id);
      if (vodVolumeSeek == null) {
        break missingId;
      }

      // This is the last required lookup, so reaching the return below means every id checked in
      // this block was found.
      id = R.id.vodVolumeText;
      TextView vodVolumeText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (vodVolumeText == null) {
        break missingId;
      }

      // Passes (FrameLayout) rootView as the root and the already cast rootFrame as playerFrame,
      // so both parameters receive the same object. The order must match the constructor's
      // parameter list exactly.
      return new ActivityMoviePlayerBinding((FrameLayout) rootView, playerLoading, rootFrame,
          playerView, streamDebugLog, vodAspectHint, vodBrightnessBox, vodBrightnessSeek,
          vodBrightnessText, vodBtnAspect, vodBtnBack, vodBtnForward, vodBtnInfo, vodBtnLock,
          vodBtnNext, vodBtnPlayPause, vodBtnPrev, vodBtnRewind, vodBtnSpeed, vodBtnTopSettings,
          vodBtnUnlock, vodCastButton, vodCenterControls, vodCenterForward, vodCenterPlayPause,
          vodCenterRewind, vodInfoOverlay, vodInfoPlot, vodInfoTitle, vodNextEpisodeCancel,
          vodNextEpisodeOverlay, vodNextEpisodePlay, vodNextEpisodeThumb, vodNextEpisodeTitle,
          vodPlayerChrome, vodPlayerInnerIcons, vodScreenLockOverlay, vodScreenLockStrip,
          vodSeekCenterDelta, vodSeekCenterHint, vodSeekCenterTime, vodSeekHint, vodSeekPlayPause,
          vodSeekbar, binding_vodSettingsContent, vodSettingsOverlay, vodSettingsPanel,
          vodSideBrightness, vodSideVolume, vodSpeedLabel, vodTimeElapsed, vodTimeTotal, vodTitle,
          vodVolumeBox, vodVolumeSeek, vodVolumeText);
    }
    // Reached only through a break. getResourceName turns the numeric id into package:type/entry
    // form, so with vodTitle missing the message ends in vodTitle's full resource name. Only the
    // first missing view in lookup order is reported: with both vodBtnBack and vodTitle absent,
    // the message names vodBtnBack.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing an unchecked exception here means an incomplete layout fails at bind time, before
    // any caller touches a view, and callers need no throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
