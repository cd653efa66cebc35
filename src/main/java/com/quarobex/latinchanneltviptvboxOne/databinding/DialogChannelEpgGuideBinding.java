/*
 * Checks that dialog_channel_epg_guide contains the guide views (title, logo, hint, empty-state
 * text and a RecyclerView list). It also checks the detail overlay with its panel, logo, channel,
 * title, start, end, description and live-badge views. bind looks the IDs up alphabetically
 * through ViewFinder, stops at the first null and throws a NullPointerException carrying that ID's
 * resource name. Only after all fourteen views are found is the root cast to FrameLayout, and then
 * a binding with no stored references is returned.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class DialogChannelEpgGuideBinding {
  public static DialogChannelEpgGuideBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.epgDetailChannel;
      TextView epgDetailChannel = (TextView) ViewFinder.findView(rootView, id);
      if (epgDetailChannel == null) {
        break missingId;
      }

      id = R.id.epgDetailDesc;
      TextView epgDetailDesc = (TextView) ViewFinder.findView(rootView, id);
      if (epgDetailDesc == null) {
        break missingId;
      }

      id = R.id.epgDetailEnd;
      TextView epgDetailEnd = (TextView) ViewFinder.findView(rootView, id);
      if (epgDetailEnd == null) {
        break missingId;
      }

      id = R.id.epgDetailLiveBadge;
      TextView epgDetailLiveBadge = (TextView) ViewFinder.findView(rootView, id);
      if (epgDetailLiveBadge == null) {
        break missingId;
      }

      id = R.id.epgDetailLogo;
      ImageView epgDetailLogo = (ImageView) ViewFinder.findView(rootView, id);
      if (epgDetailLogo == null) {
        break missingId;
      }

      id = R.id.epgDetailOverlay;
      FrameLayout epgDetailOverlay = (FrameLayout) ViewFinder.findView(rootView, id);
      if (epgDetailOverlay == null) {
        break missingId;
      }

      id = R.id.epgDetailPanel;
      LinearLayout epgDetailPanel = (LinearLayout) ViewFinder.findView(rootView, id);
      if (epgDetailPanel == null) {
        break missingId;
      }

      id = R.id.epgDetailStart;
      TextView epgDetailStart = (TextView) ViewFinder.findView(rootView, id);
      if (epgDetailStart == null) {
        break missingId;
      }

      id = R.id.epgDetailTitle;
      TextView epgDetailTitle = (TextView) ViewFinder.findView(rootView, id);
      if (epgDetailTitle == null) {
        break missingId;
      }

      id = R.id.epgGuideEmpty;
      TextView epgGuideEmpty = (TextView) ViewFinder.findView(rootView, id);
      if (epgGuideEmpty == null) {
        break missingId;
      }

      id = R.id.epgGuideHint;
      TextView epgGuideHint = (TextView) ViewFinder.findView(rootView, id);
      if (epgGuideHint == null) {
        break missingId;
      }

      id = R.id.epgGuideList;
      // The guide list must be a RecyclerView. A view of another class under this ID throws
      // ClassCastException rather than the missing-view error.
      RecyclerView epgGuideList = (RecyclerView) ViewFinder.findView(rootView, id);
      if (epgGuideList == null) {
        break missingId;
      }

      id = R.id.epgGuideLogo;
      ImageView epgGuideLogo = (ImageView) ViewFinder.findView(rootView, id);
      if (epgGuideLogo == null) {
        break missingId;
      }

      id = R.id.epgGuideTitle;
      TextView epgGuideTitle = (TextView) ViewFinder.findView(rootView, id);
      if (epgGuideTitle == null) {
        break missingId;
      }

      // The root view must be a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;
      return new DialogChannelEpgGuideBinding();
    }
    // For example, if epgDetailLogo is absent, the four detail lookups before it passed, id is
    // R.id.epgDetailLogo, and the message ends with that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogChannelEpgGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogChannelEpgGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root comes back. Attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_channel_epg_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
