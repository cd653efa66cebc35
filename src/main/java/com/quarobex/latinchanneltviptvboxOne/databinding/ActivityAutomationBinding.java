/*
 * Binds the automation settings layout into a holder of four buttons and two checkboxes. inflate
 * creates the view tree and hands the root to bind, which checks each required ID in declaration
 * order and returns the holder only when all six are found; otherwise it throws for the first
 * missing one.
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

public final class ActivityAutomationBinding {
  public final LinearLayout rootView;

  public final Button btnBack;

  public final Button btnChannelsDays;

  public final Button btnEpgDays;

  public final Button btnSaveChanges;

  public final CheckBox cbAutomationEpg;

  public final CheckBox cbAutomationLiveVod;

  public ActivityAutomationBinding(LinearLayout rootView, Button btnBack,
      Button btnChannelsDays, Button btnEpgDays, Button btnSaveChanges,
      CheckBox cbAutomationEpg, CheckBox cbAutomationLiveVod) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChannelsDays = btnChannelsDays;
    this.btnEpgDays = btnEpgDays;
    this.btnSaveChanges = btnSaveChanges;
    this.cbAutomationEpg = cbAutomationEpg;
    this.cbAutomationLiveVod = cbAutomationLiveVod;
  }

  public static ActivityAutomationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAutomationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so bind always receives the inflated root itself, whether
    // or not it is then added to parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_automation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAutomationBinding bind(View rootView) {
    // id always holds the ID currently being looked up, so after a break it names the missing
    // view; for example a layout lacking btnEpgDays leaves id at R.id.btnEpgDays and the later
    // button and checkbox lookups never run.
    int id;
    missingId: {
      id = R.id.btnBack;
      Button btnBack = (Button) ViewFinder.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChannelsDays;
      Button btnChannelsDays = (Button) ViewFinder.findChildViewById(rootView, id);
      if (btnChannelsDays == null) {
        break missingId;
      }

      id = R.id.btnEpgDays;
      Button btnEpgDays = (Button) ViewFinder.findChildViewById(rootView, id);
      if (btnEpgDays == null) {
        break missingId;
      }

      id = R.id.btnSaveChanges;
      Button btnSaveChanges = (Button) ViewFinder.findChildViewById(rootView, id);
      if (btnSaveChanges == null) {
        break missingId;
      }

      id = R.id.cbAutomationEpg;
      CheckBox cbAutomationEpg = (CheckBox) ViewFinder.findChildViewById(rootView, id);
      if (cbAutomationEpg == null) {
        break missingId;
      }

      id = R.id.cbAutomationLiveVod;
      CheckBox cbAutomationLiveVod = (CheckBox) ViewFinder.findChildViewById(rootView, id);
      if (cbAutomationLiveVod == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root class fails here with
      // a ClassCastException rather than the NullPointerException below.
      return new ActivityAutomationBinding((LinearLayout) rootView, btnBack, btnChannelsDays,
          btnEpgDays, btnSaveChanges, cbAutomationEpg, cbAutomationLiveVod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
