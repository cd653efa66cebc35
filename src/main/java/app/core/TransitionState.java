/*
 * A mutable holder with no logic of its own, storing per-view animation and transition settings.
 * These cover animation ints, an animator, alpha, enter, return, exit and shared-element
 * transition objects with their Boolean flags, shared element names and targets, and the focused
 * and container views. All fields are public and start at Java defaults.
 */
package app.core;

import android.animation.Animator;
import android.view.View;

import java.util.ArrayList;

public final class TransitionState {

    public boolean isHidden;
    public Animator animator;
    public int transitionStyle;
    public int enterAnim;
    public int exitAnim;
    public int popEnterAnim;
    public int popExitAnim;

    public float alpha;
    public boolean isReady;

    public Object enterTransition;
    public Object returnTransition;
    public Object exitTransition;

    public Object sharedElementEnter;
    public Object sharedElementReturn;

    public Boolean allowReturnTransition;
    public Boolean allowEnterReturn;

    public ArrayList sharedElementNames;
    public ArrayList sharedElementTargets;

    public Object sharedReturnTransition;
    public boolean allowReturnOverlap;

    public View focusedView;
    public View container;
}
