/*
 * Checks the dialog_account_info layout: a close button, a panel, a LinearLayout for rows and a
 * title TextView must all exist under a FrameLayout root. inflate builds the tree and passes its
 * root to bind. bind throws a NullPointerException naming the first ID that ViewFinder cannot
 * find. The returned binding stores no views.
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

public final class DialogAccountInfoBinding {
  public static DialogAccountInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.accountInfoClose;
      AppCompatButton accountInfoClose = (AppCompatButton) ViewFinder.findView(rootView, id);
      if (accountInfoClose == null) {
        break missingId;
      }

      id = R.id.accountInfoPanel;
      LinearLayout accountInfoPanel = (LinearLayout) ViewFinder.findView(rootView, id);
      if (accountInfoPanel == null) {
        break missingId;
      }

      // The root view must be a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      // Because the root cast above runs first, a wrong root type is reported as
      // ClassCastException ahead of a missing accountInfoRows or accountInfoTitle.
      id = R.id.accountInfoRows;
      LinearLayout accountInfoRows = (LinearLayout) ViewFinder.findView(rootView, id);
      if (accountInfoRows == null) {
        break missingId;
      }

      id = R.id.accountInfoTitle;
      TextView accountInfoTitle = (TextView) ViewFinder.findView(rootView, id);
      if (accountInfoTitle == null) {
        break missingId;
      }

      return new DialogAccountInfoBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogAccountInfoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAccountInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned. Attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_account_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
