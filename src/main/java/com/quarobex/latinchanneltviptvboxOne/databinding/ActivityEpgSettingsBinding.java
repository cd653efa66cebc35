/*
 * Binds the EPG settings layout, which holds three panels for sources, timeline and timeshift,
 * into a holder of typed references. inflate produces the tree and bind looks up twenty-two
 * required views in a fixed order, returning the holder only when every one is present and of the
 * cast type. The first absent view ends binding with a NullPointerException naming its resource; a
 * view of the wrong class ends it with a ClassCastException.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ActivityEpgSettingsBinding {
  public final LinearLayout rootView;

  /**
   * Typed as TextView rather than Button, so any TextView subclass at this ID satisfies the cast
   * in bind.
   */
  public final TextView btnAddSource;

  /**
   * Only btnEpgSources, btnEpgTimeline and btnEpgTimeshift are held as Button; the other btn
   * fields are TextView, and bind casts each view to exactly its declared type.
   */
  public final Button btnEpgSources;

  public final Button btnEpgTimeline;

  public final Button btnEpgTimeshift;

  public final TextView btnRefreshEpg;

  public final TextView btnSaveTimeline;

  public final TextView btnSaveTimeshift;

  public final TextView btnTimeshiftMinus;

  public final TextView btnTimeshiftPlus;

  public final LinearLayout panelSources;

  public final LinearLayout panelTimeline;

  public final LinearLayout panelTimeshift;

  public final RadioButton rbAllChannels;

  public final RadioButton rbWithEpg;

  public final RecyclerView sourcesList;

  public final TextView timeshiftValue;

  public final TextView toggleShowInList;

  public final TextView tvEpgFoundFor;

  public final TextView tvEpgSourcesHint;

  public final TextView tvEpgTimelineHint;

  public final TextView tvEpgTimeshiftHint;

  /**
   * Stores each reference as given, with no null checks; only references that come through bind
   * have been checked non-null.
   */
  public ActivityEpgSettingsBinding(LinearLayout rootView, TextView btnAddSource,
      Button btnEpgSources, Button btnEpgTimeline, Button btnEpgTimeshift,
      TextView btnRefreshEpg, TextView btnSaveTimeline,
      TextView btnSaveTimeshift, TextView btnTimeshiftMinus,
      TextView btnTimeshiftPlus, LinearLayout panelSources,
      LinearLayout panelTimeline, LinearLayout panelTimeshift,
      RadioButton rbAllChannels, RadioButton rbWithEpg,
      RecyclerView sourcesList, TextView timeshiftValue,
      TextView toggleShowInList, TextView tvEpgFoundFor,
      TextView tvEpgSourcesHint, TextView tvEpgTimelineHint,
      TextView tvEpgTimeshiftHint) {
    this.rootView = rootView;
    this.btnAddSource = btnAddSource;
    this.btnEpgSources = btnEpgSources;
    this.btnEpgTimeline = btnEpgTimeline;
    this.btnEpgTimeshift = btnEpgTimeshift;
    this.btnRefreshEpg = btnRefreshEpg;
    this.btnSaveTimeline = btnSaveTimeline;
    this.btnSaveTimeshift = btnSaveTimeshift;
    this.btnTimeshiftMinus = btnTimeshiftMinus;
    this.btnTimeshiftPlus = btnTimeshiftPlus;
    this.panelSources = panelSources;
    this.panelTimeline = panelTimeline;
    this.panelTimeshift = panelTimeshift;
    this.rbAllChannels = rbAllChannels;
    this.rbWithEpg = rbWithEpg;
    this.sourcesList = sourcesList;
    this.timeshiftValue = timeshiftValue;
    this.toggleShowInList = toggleShowInList;
    this.tvEpgFoundFor = tvEpgFoundFor;
    this.tvEpgSourcesHint = tvEpgSourcesHint;
    this.tvEpgTimelineHint = tvEpgTimelineHint;
    this.tvEpgTimeshiftHint = tvEpgTimeshiftHint;
  }

  /**
   * Single-argument form inflates with no parent and no attachment, so the root gets no
   * LayoutParams derived from a parent.
   */
  public static ActivityEpgSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEpgSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but never attached by the inflater; attachment, when
    // asked for, is a plain addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_epg_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEpgSettingsBinding bind(View rootView) {
    // Each lookup first writes its ID into id, so when a lookup returns null and breaks out, id
    // names the absent view; for example, if panelTimeline is missing, id equals
    // R.id.panelTimeline, the message names that resource, and panelTimeshift and every later view
    // are never looked up.
    int id;
    missingId: {
      id = R.id.btnAddSource;
      // A null result passes the cast unchanged, so the null test after it still runs; a non-null
      // view of another class throws ClassCastException here instead.
      TextView btnAddSource = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (btnAddSource == null) {
        break missingId;
      }

      id = R.id.btnEpgSources;
      Button btnEpgSources = (Button) ViewFinder.findChildViewById(rootView, id);
      if (btnEpgSources == null) {
        break missingId;
      }

      id = R.id.btnEpgTimeline;
      Button btnEpgTimeline = (Button) ViewFinder.findChildViewById(rootView, id);
      if (btnEpgTimeline == null) {
        break missingId;
      }

      id = R.id.btnEpgTimeshift;
      Button btnEpgTimeshift = (Button) ViewFinder.findChildViewById(rootView, id);
      if (btnEpgTimeshift == null) {
        break missingId;
      }

      id = R.id.btnRefreshEpg;
      TextView btnRefreshEpg = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (btnRefreshEpg == null) {
        break missingId;
      }

      id = R.id.btnSaveTimeline;
      TextView btnSaveTimeline = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (btnSaveTimeline == null) {
        break missingId;
      }

      id = R.id.btnSaveTimeshift;
      TextView btnSaveTimeshift = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (btnSaveTimeshift == null) {
        break missingId;
      }

      id = R.id.btnTimeshiftMinus;
      TextView btnTimeshiftMinus = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (btnTimeshiftMinus == null) {
        break missingId;
      }

      id = R.id.btnTimeshiftPlus;
      TextView btnTimeshiftPlus = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (btnTimeshiftPlus == null) {
        break missingId;
      }

      id = R.id.panelSources;
      LinearLayout panelSources = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (panelSources == null) {
        break missingId;
      }

      id = R.id.panelTimeline;
      LinearLayout panelTimeline = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (panelTimeline == null) {
        break missingId;
      }

      id = R.id.panelTimeshift;
      LinearLayout panelTimeshift = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (panelTimeshift == null) {
        break missingId;
      }

      id = R.id.rbAllChannels;
      RadioButton rbAllChannels = (RadioButton) ViewFinder.findChildViewById(rootView, id);
      if (rbAllChannels == null) {
        break missingId;
      }

      id = R.id.rbWithEpg;
      RadioButton rbWithEpg = (RadioButton) ViewFinder.findChildViewById(rootView, id);
      if (rbWithEpg == null) {
        break missingId;
      }

      // rgTimeline is required for binding to succeed but is not stored in the holder, so callers
      // reach only rbAllChannels and rbWithEpg.
      id = R.id.rgTimeline;
      RadioGroup rgTimeline = (RadioGroup) ViewFinder.findChildViewById(rootView, id);
      if (rgTimeline == null) {
        break missingId;
      }

      id = R.id.sourcesList;
      // Cast to the AndroidX RecyclerView, so the layout must use that class or a subclass at this
      // ID.
      RecyclerView sourcesList = (RecyclerView) ViewFinder.findChildViewById(rootView, id);
      if (sourcesList == null) {
        break missingId;
      }

      id = R.id.timeshiftValue;
      TextView timeshiftValue = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (timeshiftValue == null) {
        break missingId;
      }

      id = R.id.toggleShowInList;
      TextView toggleShowInList = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (toggleShowInList == null) {
        break missingId;
      }

      id = R.id.tvEpgFoundFor;
      TextView tvEpgFoundFor = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvEpgFoundFor == null) {
        break missingId;
      }

      id = R.id.tvEpgSourcesHint;
      TextView tvEpgSourcesHint = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvEpgSourcesHint == null) {
        break missingId;
      }

      id = R.id.tvEpgTimelineHint;
      TextView tvEpgTimelineHint = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvEpgTimelineHint == null) {
        break missingId;
      }

      id = R.id.tvEpgTimeshiftHint;
      TextView tvEpgTimeshiftHint = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (tvEpgTimeshiftHint == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches field order; reordering
      // one without the other would put views in the wrong fields, and swaps between same-typed
      // neighbours such as the TextViews would still compile.
      return new ActivityEpgSettingsBinding((LinearLayout) rootView, btnAddSource, btnEpgSources,
          btnEpgTimeline, btnEpgTimeshift, btnRefreshEpg, btnSaveTimeline, btnSaveTimeshift,
          btnTimeshiftMinus, btnTimeshiftPlus, panelSources, panelTimeline, panelTimeshift,
          rbAllChannels, rbWithEpg, sourcesList, timeshiftValue, toggleShowInList, tvEpgFoundFor,
          tvEpgSourcesHint, tvEpgTimelineHint, tvEpgTimeshiftHint);
    }
    // Reached only through a break, with id set to the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
