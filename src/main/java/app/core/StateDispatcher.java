/*
 * Delivers one lifecycle event to its single observer. During the callback, the state is the lower
 * of the old and target states by compareTo; afterwards, it is the target state.
 */
package app.core;

public final class StateDispatcher {
   public LifecycleState mState;
   public OnStateChangedListener mObserver;

   public final void dispatchEvent(LifecycleHolder owner, LifecycleEvent event) {
      LifecycleState newState = event.getTargetState();
      LifecycleState current = this.mState;
      this.mState = newState.compareTo(current) < 0 ? newState : current;
      this.mObserver.onStateChanged(owner, event);
      this.mState = newState;
   }
}
