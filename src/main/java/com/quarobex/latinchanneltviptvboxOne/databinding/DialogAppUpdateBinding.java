/*
 * Binds the dialog_app_update layout and keeps typed references to its FrameLayout root, its panel
 * and its two buttons. inflate builds the tree and passes its root to bind. bind requires
 * btnUpdateLater, btnUpdateNow and updatePanel in that order and throws a NullPointerException
 * naming the first ID it cannot find. The root cast comes last, so a root that is not a
 * FrameLayout is reported only after all three views were found.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

/**
 * Binding for dialog_app_update: a FrameLayout root, the panel and its two buttons.
 */
public final class DialogAppUpdateBinding {
  public final FrameLayout root;

  public final AppCompatButton btnUpdateLater;

  public final AppCompatButton btnUpdateNow;

  public final LinearLayout updatePanel;

  /**
   * Assigns the arguments as given, with no checks. Going through bind is what guarantees all four
   * are non-null.
   */
  public DialogAppUpdateBinding(FrameLayout root, AppCompatButton btnUpdateLater,
      AppCompatButton btnUpdateNow, LinearLayout updatePanel) {
    this.root = root;
    this.btnUpdateLater = btnUpdateLater;
    this.btnUpdateNow = btnUpdateNow;
    this.updatePanel = updatePanel;
  }

  public static DialogAppUpdateBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnUpdateLater;
      AppCompatButton btnUpdateLater = (AppCompatButton) ViewFinder.findView(rootView, id);
      if (btnUpdateLater == null) {
        break missingId;
      }

      id = R.id.btnUpdateNow;
      AppCompatButton btnUpdateNow = (AppCompatButton) ViewFinder.findView(rootView, id);
      if (btnUpdateNow == null) {
        break missingId;
      }

      id = R.id.updatePanel;
      LinearLayout updatePanel = (LinearLayout) ViewFinder.findView(rootView, id);
      if (updatePanel == null) {
        break missingId;
      }

      // The root view must be a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;
      // Reached only when all three lookups and the root cast succeed.
      return new DialogAppUpdateBinding(root, btnUpdateLater, btnUpdateNow, updatePanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogAppUpdateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogAppUpdateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
