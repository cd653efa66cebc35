/*
 * Runnable with two jobs chosen by type: 0 takes a relayout path on the RecyclerView, and any
 * other value starts the item animator's pending removals, moves, changes and additions in staged
 * order. Removals fade out at once, moves and changes wait for removals, and additions wait for
 * every earlier stage that is pending. Each pending list is copied into a batch, recorded and
 * cleared before its runner starts.
 */
package app.core;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class RecyclerTask implements Runnable {
   public final RecyclerView recyclerView;
   public final int type;

   public RecyclerTask(RecyclerView view, int type) {
      this.type = type;
      recyclerView = view;
   }

   public void run() {
    switch(type) {
    case 0: {
        RecyclerView view = recyclerView;
        // Acts only when O8 is set and no layout is already requested; one of three branches then
        // applies, depending on l7 and O9.
        if (view.O8 && !view.isLayoutRequested()) {
          if (!recyclerView.l7) {
              recyclerView.requestLayout();
          } else if (recyclerView.O9) {
            recyclerView.I8 = true;
          } else {
            recyclerView.O5();
          }
       }
     }
     break;
    default: {
        RecyclerView view = recyclerView;
        // The animator is cast to ListItemAnimator; without an animator, only lIl is cleared
        // below.
        if (view.OII != null) {
          ListItemAnimator animator = ((ListItemAnimator) view.OII);
          boolean removalsEmpty = animator.pendingRemovals.isEmpty();
          boolean movesEmpty = animator.pendingMoves.isEmpty();
          boolean changesEmpty = animator.pendingChanges.isEmpty();
          boolean additionsEmpty = animator.pendingAdditions.isEmpty();
          // Nothing is scheduled when all four pending lists are empty.
          if (!removalsEmpty || !movesEmpty || !additionsEmpty || !changesEmpty) {
              long delay = animator.removeDuration;
              Iterator iterator = animator.pendingRemovals.iterator();

              while (iterator.hasNext()) {
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) iterator.next();
                View itemView = holder.itemView;
                ViewPropertyAnimator itemAnimation = itemView.animate();
                // Each holder is recorded in removeAnimations before its fade to alpha 0 over
                // removeDuration starts.
                animator.removeAnimations.add(holder);
                itemAnimation.setDuration(delay).alpha(0.0F).setListener(new RemoveAnimatorListener(animator, holder, itemAnimation, itemView)).start();
              }

              animator.pendingRemovals.clear();
              if (!movesEmpty) {
                ArrayList moves = new ArrayList();
                moves.addAll(animator.pendingMoves);
                // The batch is kept in movesList, and pendingMoves is cleared so that later moves
                // start a fresh batch.
                animator.movesList.add(moves);
                animator.pendingMoves.clear();
                PendingAnimationRunner runner = new PendingAnimationRunner(animator, moves, 0);
                if (removalsEmpty) {
                  runner.run();
                } else {
                  // Posting needs a view, so the first holder's view is used; the batch is
                  // non-empty because movesEmpty was false.
                  View itemView = ((MoveInfo) moves.get(0)).holder.itemView;
                  WeakHashMap map = ViewSupport.animatorMap;
                  ViewPostSupport.postOnAnimationDelayed(itemView, runner, delay);
                }
              }

              if (!changesEmpty) {
                ArrayList changes = new ArrayList();
                changes.addAll(animator.pendingChanges);
                animator.changesList.add(changes);
                animator.pendingChanges.clear();
                // Changes follow the same rule as moves: they run at once when there are no
                // removals and otherwise wait removeDuration.
                PendingAnimationRunner runner = new PendingAnimationRunner(animator, changes, 1);
                if (removalsEmpty) {
                  runner.run();
                } else {
                  View itemView = ((ChangeInfo) changes.get(0)).holder.itemView;
                  WeakHashMap map = ViewSupport.animatorMap;
                  ViewPostSupport.postOnAnimationDelayed(itemView, runner, delay);
                }
              }

              if (!additionsEmpty) {
                ArrayList additions = new ArrayList();
                additions.addAll(animator.pendingAdditions);
                animator.additionsList.add(additions);
                animator.pendingAdditions.clear();
                PendingAnimationRunner runner = new PendingAnimationRunner(animator, additions, 2);
                if (!removalsEmpty || !movesEmpty || !changesEmpty) {
                  long removeDelay = removalsEmpty ? 0L : delay;
                  long moveDelay;
                  if (!movesEmpty) {
                    moveDelay = animator.moveDuration;
                  } else {
                    moveDelay = 0L;
                  }

                  long changeDelay;
                  if (!changesEmpty) {
                    changeDelay = animator.changeDuration;
                  } else {
                    changeDelay = 0L;
                  }

                  // Additions wait for removals plus the longer of moves and changes. For example,
                  // removeDuration 120 and moveDuration 250 with no changes give max(250, 0) + 120
                  // = 370 ms.
                  delay = Math.max(moveDelay, changeDelay) + removeDelay;
                  View itemView = ((RecyclerView.ViewHolder) additions.get(0)).itemView;
                  WeakHashMap map = ViewSupport.animatorMap;
                  ViewPostSupport.postOnAnimationDelayed(itemView, runner, delay);
                } else {
                  runner.run();
                }
              }
          }
       }
       // Cleared whether or not an animator exists or anything was pending.
       recyclerView.lIl = false;
     }
  }
}
}
