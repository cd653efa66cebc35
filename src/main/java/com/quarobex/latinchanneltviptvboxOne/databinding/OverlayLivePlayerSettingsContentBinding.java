/*
 * Wraps the views of the track and subtitle settings panel so callers reach them as typed fields
 * instead of looking up ids. Both inflate overloads end in bind, which looks up each required
 * child under the given root and builds the binding only when all twelve are present. If one is
 * absent, bind throws and names that id. Every field is final and set once in the constructor, so
 * a binding always describes the one view tree it was built from.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

/**
 * Holds the views of overlay_live_player_settings_content, the track and subtitle panel shared by
 * the live overlay (settingsContent) and the VOD player (vodSettingsContent). The root has no id
 * of its own in the layout; the including layout gives it one.
 */
public final class OverlayLivePlayerSettingsContentBinding {
  public final FrameLayout rootView;

  /**
   * This is the same object as rootView, because the constructor sets both from its first
   * argument, so code may use either name for the panel root.
   */
  public final FrameLayout settingsRoot;

  public final RadioGroup audioOptions;

  public final TextView audioHeader;

  public final LinearLayout settingsContainer;

  public final ScrollView settingsScrollView;

  public final TextView settingsTitle;

  public final TextView subtitleHeader;

  public final RadioGroup subtitleOptions;

  public final FrameLayout subtitleSizeRow;

  public final TextView subtitleSizeValue;

  public final TextView videoHeader;

  public final RadioGroup videoOptions;

  public final LinearLayout videoSection;

  /**
   * The parameter order is not the field order: audioHeader comes before audioOptions. Callers
   * must pass views in this order, as bind does, or views of the same type could end up in the
   * wrong field without any error.
   */
  public OverlayLivePlayerSettingsContentBinding(FrameLayout rootView, TextView audioHeader,
      RadioGroup audioOptions, LinearLayout settingsContainer, ScrollView settingsScrollView,
      TextView settingsTitle, TextView subtitleHeader, RadioGroup subtitleOptions,
      FrameLayout subtitleSizeRow, TextView subtitleSizeValue, TextView videoHeader,
      RadioGroup videoOptions, LinearLayout videoSection) {
    this.rootView = rootView;
    this.settingsRoot = rootView;
    this.audioHeader = audioHeader;
    this.audioOptions = audioOptions;
    this.settingsContainer = settingsContainer;
    this.settingsScrollView = settingsScrollView;
    this.settingsTitle = settingsTitle;
    this.subtitleHeader = subtitleHeader;
    this.subtitleOptions = subtitleOptions;
    this.subtitleSizeRow = subtitleSizeRow;
    this.subtitleSizeValue = subtitleSizeValue;
    this.videoHeader = videoHeader;
    this.videoOptions = videoOptions;
    this.videoSection = videoSection;
  }

  /**
   * Parent is null here, so the root is inflated without layout params from any container and is
   * left unattached.
   */
  public static OverlayLivePlayerSettingsContentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OverlayLivePlayerSettingsContentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; attaching is done by the explicit addView below. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.overlay_live_player_settings_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout that contains every listed id, or the cast before the
   * constructor throws a ClassCastException.
   */
  public static OverlayLivePlayerSettingsContentBinding bind(View rootView) {
    // Looks up each required child; the first missing one leaves the block and is reported by name.
    int id;
    missingId: {
      id = R.id.audioHeader;
      TextView audioHeader = ViewFinder.findChildViewById(rootView, id);
      if (audioHeader == null) {
        break missingId;
      }

      id = R.id.audioOptions;
      RadioGroup audioOptions = ViewFinder.findChildViewById(rootView, id);
      if (audioOptions == null) {
        break missingId;
      }

      id = R.id.settingsContainer;
      LinearLayout settingsContainer = ViewFinder.findChildViewById(rootView, id);
      if (settingsContainer == null) {
        break missingId;
      }

      id = R.id.settingsScrollView;
      ScrollView settingsScrollView = ViewFinder.findChildViewById(rootView, id);
      if (settingsScrollView == null) {
        break missingId;
      }

      id = R.id.settingsTitle;
      TextView settingsTitle = ViewFinder.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      id = R.id.subtitleHeader;
      TextView subtitleHeader = ViewFinder.findChildViewById(rootView, id);
      if (subtitleHeader == null) {
        break missingId;
      }

      id = R.id.subtitleOptions;
      RadioGroup subtitleOptions = ViewFinder.findChildViewById(rootView, id);
      if (subtitleOptions == null) {
        break missingId;
      }

      id = R.id.subtitleSizeRow;
      FrameLayout subtitleSizeRow = ViewFinder.findChildViewById(rootView, id);
      if (subtitleSizeRow == null) {
        break missingId;
      }

      id = R.id.subtitleSizeValue;
      TextView subtitleSizeValue = ViewFinder.findChildViewById(rootView, id);
      if (subtitleSizeValue == null) {
        break missingId;
      }

      id = R.id.videoHeader;
      TextView videoHeader = ViewFinder.findChildViewById(rootView, id);
      if (videoHeader == null) {
        break missingId;
      }

      id = R.id.videoOptions;
      RadioGroup videoOptions = ViewFinder.findChildViewById(rootView, id);
      if (videoOptions == null) {
        break missingId;
      }

      id = R.id.videoSection;
      LinearLayout videoSection = ViewFinder.findChildViewById(rootView, id);
      if (videoSection == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the panel's root is the view passed in.
      return new OverlayLivePlayerSettingsContentBinding((FrameLayout) rootView, audioHeader,
          audioOptions, settingsContainer, settingsScrollView, settingsTitle, subtitleHeader,
          subtitleOptions, subtitleSizeRow, subtitleSizeValue, videoHeader, videoOptions,
          videoSection);
    }
    // id still holds the last id that was tried, which is the missing one. getResourceName turns
    // it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is treated as a fatal layout mismatch, so bind throws instead of returning
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
