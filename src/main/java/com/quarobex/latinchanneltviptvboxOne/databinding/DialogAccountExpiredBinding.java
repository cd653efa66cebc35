/*
 * Validates the dialog_account_expired layout: two AppCompatButton views, a LinearLayout panel and
 * two TextViews must all be found under a FrameLayout root. The inflate methods build the tree and
 * call bind. bind walks the IDs in order and, at the first one ViewFinder returns null for, throws
 * a NullPointerException carrying that ID's resource name. On success it returns a binding that
 * keeps no view references.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class DialogAccountExpiredBinding {
  public static DialogAccountExpiredBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnExpiredLogout;
      AppCompatButton btnExpiredLogout = (AppCompatButton) ViewFinder.findView(rootView, id);
      if (btnExpiredLogout == null) {
        break missingId;
      }

      id = R.id.btnExpiredRetry;
      AppCompatButton btnExpiredRetry = (AppCompatButton) ViewFinder.findView(rootView, id);
      if (btnExpiredRetry == null) {
        break missingId;
      }

      id = R.id.expiredPanel;
      LinearLayout expiredPanel = (LinearLayout) ViewFinder.findView(rootView, id);
      if (expiredPanel == null) {
        break missingId;
      }

      // The root view must be a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      // The root cast above runs before these two lookups. So a non-FrameLayout root fails with
      // ClassCastException even when tvExpiredMessage or tvExpiredTitle is also missing.
      id = R.id.tvExpiredMessage;
      TextView tvExpiredMessage = (TextView) ViewFinder.findView(rootView, id);
      if (tvExpiredMessage == null) {
        break missingId;
      }

      id = R.id.tvExpiredTitle;
      TextView tvExpiredTitle = (TextView) ViewFinder.findView(rootView, id);
      if (tvExpiredTitle == null) {
        break missingId;
      }

      return new DialogAccountExpiredBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogAccountExpiredBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAccountExpiredBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.dialog_account_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
