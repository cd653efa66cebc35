/*
 * Refreshable whose refresh cancels a pending DispatchedRunnable by removing it from the owning
 * dispatcher's handler.
 */
package app.core;

public final class RemoveCallbackTask implements Refreshable {
   public final HandlerDispatcher owner;
   public final DispatchedRunnable task;

   public RemoveCallbackTask(HandlerDispatcher dispatcher, DispatchedRunnable runnable) {
      this.owner = dispatcher;
      this.task = runnable;
   }

   @Override
   public final void refresh() {
      this.owner.handler.removeCallbacks(this.task);
   }
}
