/*
 * Turns the app-log layout into a holder of typed view references: inflate builds the tree and
 * passes its root to bind, which finds each required child by ID in a fixed order. The first child
 * not found stops binding with a NullPointerException naming that child's resource, so no partly
 * filled holder is returned.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class ActivityAppLogBinding {
  public final LinearLayout rootView;

  public final NestedScrollView logScroll;

  public final TextView logText;

  public ActivityAppLogBinding(LinearLayout rootView, NestedScrollView logScroll,
      TextView logText) {
    this.rootView = rootView;
    this.logScroll = logScroll;
    this.logText = logText;
  }

  public static ActivityAppLogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAppLogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build LayoutParams for the root; attaching happens
    // below with addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_app_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityAppLogBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.logScroll;
      NestedScrollView logScroll = (NestedScrollView) ViewFinder.findChildViewById(rootView, id);
      if (logScroll == null) {
        break missingId;
      }

      id = R.id.logText;
      TextView logText = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (logText == null) {
        break missingId;
      }

      // logTitle must exist for binding to succeed, though it is not kept in the holder.
      id = R.id.logTitle;
      TextView logTitle = (TextView) ViewFinder.findChildViewById(rootView, id);
      if (logTitle == null) {
        break missingId;
      }

      return new ActivityAppLogBinding((LinearLayout) rootView, logScroll, logText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
