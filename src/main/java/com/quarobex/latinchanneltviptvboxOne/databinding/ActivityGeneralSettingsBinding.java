/*
 * Binds the general settings layout into a holder of seven buttons and eight checkboxes. inflate
 * builds the tree and passes the root to bind, which looks up all fifteen views in field order and
 * returns the holder only if each is found. A missing view stops the run at that view with a
 * NullPointerException carrying its resource name; later views are not looked up.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ActivityGeneralSettingsBinding {
  public final LinearLayout rootView;

  public final Button btnAutoplaySeconds;

  public final Button btnBack;

  public final Button btnChannelsHistory;

  public final Button btnClearNow;

  public final Button btnLanguage;

  public final Button btnRecentlyAdded;

  public final Button btnSaveChanges;

  public final CheckBox cbAutoClearCache;

  public final CheckBox cbAutoPlayLive;

  public final CheckBox cbAutoStart;

  public final CheckBox cbAutoplayEpisode;

  public final CheckBox cbFullEpg;

  public final CheckBox cbPictureInPicture;

  public final CheckBox cbShowEpgInList;

  public final CheckBox cbSubtitleActive;

  /**
   * Public constructor stores each reference unchecked; bind verifies every one is present before
   * calling it.
   */
  public ActivityGeneralSettingsBinding(LinearLayout rootView,
      Button btnAutoplaySeconds, Button btnBack,
      Button btnChannelsHistory, Button btnClearNow, Button btnLanguage,
      Button btnRecentlyAdded, Button btnSaveChanges,
      CheckBox cbAutoClearCache, CheckBox cbAutoPlayLive,
      CheckBox cbAutoStart, CheckBox cbAutoplayEpisode,
      CheckBox cbFullEpg, CheckBox cbPictureInPicture,
      CheckBox cbShowEpgInList, CheckBox cbSubtitleActive) {
    this.rootView = rootView;
    this.btnAutoplaySeconds = btnAutoplaySeconds;
    this.btnBack = btnBack;
    this.btnChannelsHistory = btnChannelsHistory;
    this.btnClearNow = btnClearNow;
    this.btnLanguage = btnLanguage;
    this.btnRecentlyAdded = btnRecentlyAdded;
    this.btnSaveChanges = btnSaveChanges;
    this.cbAutoClearCache = cbAutoClearCache;
    this.cbAutoPlayLive = cbAutoPlayLive;
    this.cbAutoStart = cbAutoStart;
    this.cbAutoplayEpisode = cbAutoplayEpisode;
    this.cbFullEpg = cbFullEpg;
    this.cbPictureInPicture = cbPictureInPicture;
    this.cbShowEpgInList = cbShowEpgInList;
    this.cbSubtitleActive = cbSubtitleActive;
  }

  public static ActivityGeneralSettingsBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is not yet in any view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  public static ActivityGeneralSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here instead of by the inflater, so bind always receives the
    // inflated root itself; parent must be non-null when attachToParent is true or addView throws
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_general_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityGeneralSettingsBinding bind(View rootView) {
    int id;
    // id tracks the ID being looked up; a null result breaks out with id unchanged, so for a
    // layout missing cbFullEpg the exception names that resource and the three checkbox lookups
    // after it are skipped.
    missingId: {
      id = R.id.btnAutoplaySeconds;
      Button btnAutoplaySeconds = (Button) ViewFinder.findChildViewById(rootView, id);
      if (btnAutoplaySeconds == null) {
        break missingId;
      }

      id = R.id.btnBack;
      Button btnBack = (Button) ViewFinder.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChannelsHistory;
      Button btnChannelsHistory = (Button) ViewFinder.findChildViewById(rootView, id);
      if (btnChannelsHistory == null) {
        break missingId;
      }

      id = R.id.btnClearNow;
      Button btnClearNow = (Button) ViewFinder.findChildViewById(rootView, id);
      if (btnClearNow == null) {
        break missingId;
      }

      id = R.id.btnLanguage;
      Button btnLanguage = (Button) ViewFinder.findChildViewById(rootView, id);
      if (btnLanguage == null) {
        break missingId;
      }

      id = R.id.btnRecentlyAdded;
      Button btnRecentlyAdded = (Button) ViewFinder.findChildViewById(rootView, id);
      if (btnRecentlyAdded == null) {
        break missingId;
      }

      id = R.id.btnSaveChanges;
      Button btnSaveChanges = (Button) ViewFinder.findChildViewById(rootView, id);
      if (btnSaveChanges == null) {
        break missingId;
      }

      id = R.id.cbAutoClearCache;
      // A null from the lookup passes the cast; only a non-null view that is not a CheckBox throws
      // ClassCastException.
      CheckBox cbAutoClearCache = (CheckBox) ViewFinder.findChildViewById(rootView, id);
      if (cbAutoClearCache == null) {
        break missingId;
      }

      id = R.id.cbAutoPlayLive;
      CheckBox cbAutoPlayLive = (CheckBox) ViewFinder.findChildViewById(rootView, id);
      if (cbAutoPlayLive == null) {
        break missingId;
      }

      id = R.id.cbAutoStart;
      CheckBox cbAutoStart = (CheckBox) ViewFinder.findChildViewById(rootView, id);
      if (cbAutoStart == null) {
        break missingId;
      }

      id = R.id.cbAutoplayEpisode;
      CheckBox cbAutoplayEpisode = (CheckBox) ViewFinder.findChildViewById(rootView, id);
      if (cbAutoplayEpisode == null) {
        break missingId;
      }

      id = R.id.cbFullEpg;
      CheckBox cbFullEpg = (CheckBox) ViewFinder.findChildViewById(rootView, id);
      if (cbFullEpg == null) {
        break missingId;
      }

      id = R.id.cbPictureInPicture;
      CheckBox cbPictureInPicture = (CheckBox) ViewFinder.findChildViewById(rootView, id);
      if (cbPictureInPicture == null) {
        break missingId;
      }

      id = R.id.cbShowEpgInList;
      CheckBox cbShowEpgInList = (CheckBox) ViewFinder.findChildViewById(rootView, id);
      if (cbShowEpgInList == null) {
        break missingId;
      }

      id = R.id.cbSubtitleActive;
      CheckBox cbSubtitleActive = (CheckBox) ViewFinder.findChildViewById(rootView, id);
      if (cbSubtitleActive == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another class throws ClassCastException
      // even after all fifteen lookups succeed; arguments must follow constructor order, since
      // swapping two adjacent buttons or checkboxes compiles but fills the wrong fields.
      return new ActivityGeneralSettingsBinding((LinearLayout) rootView, btnAutoplaySeconds, btnBack,
          btnChannelsHistory, btnClearNow, btnLanguage, btnRecentlyAdded, btnSaveChanges,
          cbAutoClearCache, cbAutoPlayLive, cbAutoStart, cbAutoplayEpisode, cbFullEpg,
          cbPictureInPicture, cbShowEpgInList, cbSubtitleActive);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name of the missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
