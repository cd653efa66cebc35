/*
 * Base class for transition helpers. Subclasses implement the abstract operations on transition
 * objects, which are passed as plain Object. The static helpers here gather views that carry a
 * transition name, compute a view's bounds in screen coordinates and test a list for being null or
 * empty. runTransition by default runs its Runnable at once, and a subclass may override it.
 */
package app.core;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public abstract class TransitionBridge {

    // Adds the view and its descendants that have a transition name, unless the view is already listed.
    public static void collectTransitionViews(View view, List list) {
        // size records the list's length on entry; entries from this index on are this call's
        // additions, and only the first size entries are checked for duplicates.
        final int size = list.size();
        for (int index = 0; index < size; index++) {
            // Compares by identity; a view already in the list adds nothing, not even its
            // descendants.
            if (list.get(index) == view) {
                return;
            }
        }
        WeakHashMap map = ViewSupport.viewMap;
        if (ViewTransitions.getTransitionName(view) != null) {
            list.add(view);
        }
        // The list doubles as a breadth-first queue: list.size() is read again on each pass, so
        // children appended below are visited too. Example: with an empty list and a named
        // ViewGroup A holding a named child B, A goes in at index 0, visiting A appends B at index
        // 1, and then B is visited. A view without a transition name is never added, so its
        // descendants are not searched.
        for (int index = size; index < list.size(); index++) {
            View current = (View) list.get(index);
            if (current instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) current;
                int count = viewGroup.getChildCount();
                for (int id = 0; id < count; id++) {
                    View childAt = viewGroup.getChildAt(id);
                    // A child is skipped only when it matches one of the first size entries;
                    // entries added during this call are not checked.
                    int listIndex = 0;
                    while (true) {
                        if (listIndex >= size) {
                            if (ViewTransitions.getTransitionName(childAt) != null) {
                                list.add(childAt);
                            }
                            break;
                        } else if (list.get(listIndex) != childAt) {
                            listIndex++;
                        } else {
                            break;
                        }
                    }
                }
            }
        }
    }

    public static void getBoundsOnScreen(View view, Rect rect) {
        WeakHashMap map = ViewSupport.viewMap;
        // A view not attached to a window leaves rect unchanged.
        if (!ListViewHelper.isAttachedToWindow(view)) {
            return;
        }
        RectF rectF = new RectF();
        // Starts from the view's local bounds, applies its transform matrix, then shifts the
        // result into its parent's coordinates.
        rectF.set(0.0f, 0.0f, (float) view.getWidth(), (float) view.getHeight());
        view.getMatrix().mapRect(rectF);
        rectF.offset((float) view.getLeft(), (float) view.getTop());
        // Each ancestor undoes its scroll, applies its own matrix and adds its position, which
        // moves the rect up one coordinate space per step.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            View parentView = (View) parent;
            rectF.offset((float) (-parentView.getScrollX()), (float) (-parentView.getScrollY()));
            parentView.getMatrix().mapRect(rectF);
            rectF.offset((float) parentView.getLeft(), (float) parentView.getTop());
        }
        int[] location = new int[2];
        // Adding the root view's screen location turns window coordinates into screen coordinates.
        // Example: a 100x50 view at left 10, top 20 under an unscrolled, untransformed root at
        // left 0, top 0, on screen at (0, 40), gives rect (10, 60, 110, 110).
        view.getRootView().getLocationOnScreen(location);
        rectF.offset((float) location[0], (float) location[1]);
        // Each edge is rounded on its own with Math.round.
        rect.set(Math.round(rectF.left), Math.round(rectF.top), Math.round(rectF.right), Math.round(rectF.bottom));
    }

    public static boolean isNullOrEmpty(List list) {
        // Treats null and an empty list the same.
        return list == null || list.isEmpty();
    }

    public abstract void beginDelayedTransition(ViewGroup sceneRoot, Object transition);

    public abstract Object cloneTransition(Object transition);

    public abstract boolean canHandle(Object transition);

    public abstract Object mergeTransitions(Object first, Object second, Object third);

    public abstract Object wrapWithSet(Object transition);

    public abstract void setEpicenter(View view, Object transition);

    public abstract void addTargets(Object transition, View view, ArrayList views);

    public abstract Object mergeTransitionsTogether(Object first, Object second, Object third);

    public abstract void swapSharedElementTargets(Object transition, Object first, ArrayList firstViews, Object second, ArrayList secondViews, Object third, ArrayList thirdViews);

    public abstract void setEpicenterRect(Object transition, Rect rect);

    public abstract void setTargets(Object transition, View view, ArrayList views);

    public abstract void removeTargets(Object transition, ArrayList views);

    public abstract void setSharedTarget(View view, Object transition);

    public abstract void beginSharedElementSwap(Object transition, ArrayList firstViews, ArrayList secondViews);

    /**
     * The default runs the Runnable at once on the calling thread and does not use the transition.
     */
    public void runTransition(Runnable runnable, Object transition) {
        runnable.run();
    }
}
