/*
 * Serves two roles through the same fields. add appends to a growable Object array held in items,
 * and clones the array first when pending is set. The animation callbacks instead treat items as
 * an ActionBarContextView and use pending to remember a cancel, so onAnimationEnd acts only when
 * the animation was not cancelled.
 */
package app.core;

import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.util.Arrays;

public final class ActionModeAnimListener implements ViewAnimationCallback {
  public Object items;
  public int size;
  public boolean pending;

  public void add(Object e) {
    // A null element throws NullPointerException here, before the array or size changes.
    e.getClass();
    int s;
    int newCapacity = (s = size) + 1;
    Object[] items = (Object[]) this.items;

    int len = items.length;
    if (len < newCapacity) {
      // The array grows by half plus one, so a full array of length 4 becomes length 7; a result
      // that overflows to a negative number becomes Integer.MAX_VALUE.
      int newLen = len + (len >> 1) + 1;
      if (newLen < newCapacity) {
        int bit = Integer.highestOneBit(s);
        newLen = bit + bit;
      }
      if (newLen < 0) {
        newLen = Integer.MAX_VALUE;
      }
      this.items = Arrays.copyOf(items, newLen);
      pending = false;
    } else if (pending) {
      this.items = items.clone();
      pending = false;
    }
    ((Object[]) this.items)[size++] = e;
  }

  @Override
  public void onAnimationStart(View view) {
    pending = false;
  }

  @Override
  public void onAnimationCancel() {
    ActionBarContextView.O0((ActionBarContextView) items);
    pending = true;
  }

  @Override
  public void onAnimationEnd() {
    if (pending) {
      return;
    }
    ActionBarContextView view = (ActionBarContextView) items;
    view.O3 = null;
    ActionBarContextView.l0(view, size);
  }
}
