package app.core;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

/**
 * Opens and closes the category sidebar of the movies and series screens. Expanded, the sidebar
 * has the width it had when this was built; collapsed, it is 0 wide and gone and its list faded
 * out, so the grid takes the screen. content is the view laid over or beside the sidebar; it is laid out
 * again with every width step.
 */
public final class SidebarAnimator {
    public final View sidebar;
    public final View content;
    public final View list;
    public final int expandedWidth;
    public final long durationMs;
    public ValueAnimator animator;

    public SidebarAnimator(View sidebar, View content, View list, Resources resources) {
        this.sidebar = sidebar;
        this.content = content;
        this.list = list;
        ViewGroup.LayoutParams params = sidebar.getLayoutParams();
        this.expandedWidth = params != null && params.width > 0 ? params.width : sidebar.getWidth();
        this.durationMs = resources.getInteger(android.R.integer.config_shortAnimTime);
    }

    public final void setExpanded(boolean expanded) {
        ValueAnimator running = this.animator;
        this.animator = null;
        if (running != null) {
            running.cancel();
        }
        ViewGroup.LayoutParams params = this.sidebar.getLayoutParams();
        int from = params.width >= 0 ? params.width : this.sidebar.getWidth();
        int to = expanded ? this.expandedWidth : 0;
        if (expanded) {
            this.sidebar.setVisibility(View.VISIBLE);
            this.list.setVisibility(View.VISIBLE);
        }
        ValueAnimator next = ValueAnimator.ofInt(from, to);
        next.setDuration(this.durationMs);
        next.addUpdateListener(animation -> {
            int width = (Integer) animation.getAnimatedValue();
            ViewGroup.LayoutParams lp = this.sidebar.getLayoutParams();
            lp.width = width;
            this.sidebar.setLayoutParams(lp);
            this.list.setAlpha(this.expandedWidth > 0 ? width / (float) this.expandedWidth : 1f);
            this.content.requestLayout();
        });
        // The end state (sidebar and list gone, or full width and opaque) is set once it finishes.
        next.addListener(new VisibilityAnimatorListener(this, expanded, params, to));
        this.animator = next;
        next.start();
    }
}
