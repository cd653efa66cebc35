/*
 * Finishes a sidebar show or hide animation by applying the final width, the visibility and the
 * list alpha when the animator ends.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {

  public final SidebarAnimator holder;
  public final boolean isVisible;
  public final ViewGroup.LayoutParams layoutParams;
  public final int targetWidth;

  public VisibilityAnimatorListener(
      SidebarAnimator request, boolean visibility, ViewGroup.LayoutParams layoutParams, int width) {
    this.holder = request;
    this.isVisible = visibility;
    this.layoutParams = layoutParams;
    this.targetWidth = width;
  }

  @Override
  public final void onAnimationEnd(Animator animation) {
    SidebarAnimator request = this.holder;
    Object heightAnimator = request.animator;
    // An end event from an animator that is no longer the holder's current one is ignored, so a
    // superseded animation cannot overwrite the final state of a newer one.
    if (!Intrinsics.areEqual((ValueAnimator) heightAnimator, animation)) {
      return;
    }
    ViewGroup.LayoutParams layoutParams = this.layoutParams;
    View container = request.sidebar;
    View view = request.list;
    // Showing fixes the sidebar at targetWidth and makes the list fully opaque and visible.
    if (this.isVisible) {
      layoutParams.width = this.targetWidth;
      container.setLayoutParams(layoutParams);
      view.setAlpha(1.0f);
      view.setVisibility(View.VISIBLE);
    } else {
      // Hiding sets both views to GONE, sets the sidebar width to 0 and sets the list alpha to 0.
      container.setVisibility(View.GONE);
      view.setVisibility(View.GONE);
      layoutParams.width = 0;
      container.setLayoutParams(layoutParams);
      view.setAlpha(0.0f);
    }
  }
}
