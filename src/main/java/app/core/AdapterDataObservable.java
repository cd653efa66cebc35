/*
 * Fans adapter change notifications out to every registered observer, each of which holds a
 * RecyclerView, visiting them from last to first. The insert, remove, change and move calls queue
 * an update op in that view's update helper and OR a per-kind bit into its updateTypes mask. They
 * wake the update processor only when the queue goes from empty to one entry. onChanged marks the
 * whole structure as changed instead of queueing ops, and onStateRestored only requests a layout.
 */
package app.core;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class AdapterDataObservable extends Observable {
   public final void notifyItemMoved(int fromPosition, int toPosition) {
      for(int index = this.mObservers.size() - 1; index >= 0; --index) {
         RecyclerView recyclerView = ((RecyclerViewObserver)this.mObservers.get(index)).recyclerView;
         recyclerView.l3(null);
         AdapterUpdateHelper helper = recyclerView.I2;
         // getClass() here only forces a NullPointerException if the view has no helper; nothing
         // has been queued at that point.
         helper.getClass();
         // A move onto its own position queues nothing; the op stores toPosition where the range
         // methods store an item count, and type bit 8 marks it as a move.
         if (fromPosition != toPosition) {
            ArrayList pending = (ArrayList)helper.pendingUpdates;
            pending.add(helper.obtainUpdateOp(null, 8, fromPosition, toPosition));
            helper.updateTypes |= 8;
            // only the first queued update needs to wake the processor
            if (pending.size() == 1) {
               ((RecyclerViewObserver)this.mObservers.get(index)).triggerUpdateProcessor();
            }
         }
      }

   }

   public final void notifyItemRangeInserted(int positionStart, int itemCount) {
      for(int index = this.mObservers.size() - 1; index >= 0; --index) {
         RecyclerView recyclerView = ((RecyclerViewObserver)this.mObservers.get(index)).recyclerView;
         recyclerView.l3(null);
         AdapterUpdateHelper helper = recyclerView.I2;
         // A count below one is ignored apart from the null check, so notifying zero inserted
         // items queues no op; otherwise an op of type 1 is queued with start and count.
         if (itemCount < 1) {
            helper.getClass();
         } else {
            ArrayList pending = (ArrayList)helper.pendingUpdates;
            pending.add(helper.obtainUpdateOp(null, 1, positionStart, itemCount));
            helper.updateTypes |= 1;
            if (pending.size() == 1) {
               ((RecyclerViewObserver)this.mObservers.get(index)).triggerUpdateProcessor();
            }
         }
      }

   }

   public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
      for(int index = this.mObservers.size() - 1; index >= 0; --index) {
         RecyclerView recyclerView = ((RecyclerViewObserver)this.mObservers.get(index)).recyclerView;
         recyclerView.l3(null);
         AdapterUpdateHelper helper = recyclerView.I2;
         // Same shape as insertion with type bit 2: removing 3 items at 5 queues one op (2, 5, 3)
         // and wakes the processor only if it is the sole pending op.
         if (itemCount < 1) {
            helper.getClass();
         } else {
            ArrayList pending = (ArrayList)helper.pendingUpdates;
            pending.add(helper.obtainUpdateOp(null, 2, positionStart, itemCount));
            helper.updateTypes |= 2;
            if (pending.size() == 1) {
               ((RecyclerViewObserver)this.mObservers.get(index)).triggerUpdateProcessor();
            }
         }
      }

   }

   public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
      for(int index = this.mObservers.size() - 1; index >= 0; --index) {
         RecyclerView recyclerView = ((RecyclerViewObserver)this.mObservers.get(index)).recyclerView;
         recyclerView.l3(null);
         AdapterUpdateHelper helper = recyclerView.I2;
         // Change ops, type bit 4, are the only ones that carry the payload; the other kinds pass
         // null.
         if (itemCount < 1) {
            helper.getClass();
         } else {
            ArrayList pending = (ArrayList)helper.pendingUpdates;
            pending.add(helper.obtainUpdateOp(payload, 4, positionStart, itemCount));
            helper.updateTypes |= 4;
            if (pending.size() == 1) {
               ((RecyclerViewObserver)this.mObservers.get(index)).triggerUpdateProcessor();
            }
         }
      }

   }

   /**
    * False while no observer is registered, in which case every notify method loops zero times.
    */
   public final boolean hasObservers() {
      return !this.mObservers.isEmpty();
   }

   public final void onChanged() {
      for(int index = this.mObservers.size() - 1; index >= 0; --index) {
         RecyclerView recyclerView = ((RecyclerViewObserver)this.mObservers.get(index)).recyclerView;
         recyclerView.l3(null);
         recyclerView.llO.structureChanged = true;
         recyclerView.O1I(true);
         if (!recyclerView.I2.hasPendingUpdates()) {
            recyclerView.requestLayout();
         }
      }

   }

   public final void onStateRestored() {
      for(int index = this.mObservers.size() - 1; index >= 0; --index) {
         RecyclerView recyclerView = ((RecyclerViewObserver)this.mObservers.get(index)).recyclerView;
         // Layout is requested only when l2 is set and the adapter allows restoring state; a null
         // adapter or one that refuses leaves the view untouched.
         if (recyclerView.l2 != null) {
            androidx.recyclerview.widget.I0 adapter = recyclerView.l5;
            if (adapter != null && adapter.canRestoreState()) {
               recyclerView.requestLayout();
            }
         }
      }

   }
}
