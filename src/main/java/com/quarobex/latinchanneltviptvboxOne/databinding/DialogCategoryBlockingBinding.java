/*
 * Verifies the dialog_category_blocking layout: close and save buttons, a LinearLayout panel, a
 * LinearLayout named categoryList, a NestedScrollView, a status TextView and three tab buttons
 * must all exist under a FrameLayout root. bind runs the lookups in a fixed order through
 * ViewFinder and throws a NullPointerException naming the first ID that yields null. The returned
 * binding keeps no references, and inflate always goes through bind.
 */
package com.quarobex.latinchanneltviptvboxOne.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;

import com.quarobex.latinchanneltviptvboxOne.R;

import app.core.ViewFinder;

public final class DialogCategoryBlockingBinding {
  public static DialogCategoryBlockingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnCategoryClose;
      AppCompatButton btnCategoryClose = (AppCompatButton) ViewFinder.findView(rootView, id);
      if (btnCategoryClose == null) {
        break missingId;
      }

      id = R.id.btnCategorySave;
      AppCompatButton btnCategorySave = (AppCompatButton) ViewFinder.findView(rootView, id);
      if (btnCategorySave == null) {
        break missingId;
      }

      id = R.id.categoryBlockPanel;
      LinearLayout categoryBlockPanel = (LinearLayout) ViewFinder.findView(rootView, id);
      if (categoryBlockPanel == null) {
        break missingId;
      }

      // The root view must be a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      // Here categoryList must be a LinearLayout, while ActivityTvBinding casts the same ID to
      // RecyclerView. Each cast holds only for the tree that binding's own layout inflates.
      id = R.id.categoryList;
      LinearLayout categoryList = (LinearLayout) ViewFinder.findView(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.categoryScroll;
      NestedScrollView categoryScroll = (NestedScrollView) ViewFinder.findView(rootView, id);
      if (categoryScroll == null) {
        break missingId;
      }

      id = R.id.categoryStatus;
      TextView categoryStatus = (TextView) ViewFinder.findView(rootView, id);
      if (categoryStatus == null) {
        break missingId;
      }

      id = R.id.tabMovies;
      AppCompatButton tabMovies = (AppCompatButton) ViewFinder.findView(rootView, id);
      if (tabMovies == null) {
        break missingId;
      }

      id = R.id.tabSeries;
      AppCompatButton tabSeries = (AppCompatButton) ViewFinder.findView(rootView, id);
      if (tabSeries == null) {
        break missingId;
      }

      id = R.id.tabTv;
      AppCompatButton tabTv = (AppCompatButton) ViewFinder.findView(rootView, id);
      if (tabTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups and the root cast succeeded.
      return new DialogCategoryBlockingBinding();
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static DialogCategoryBlockingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogCategoryBlockingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that its own root is returned, then added to parent
    // only when requested.
    View root = inflater.inflate(R.layout.dialog_category_blocking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
