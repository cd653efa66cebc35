/*
 * Runs a deferred task against a target object, choosing the task by id. The only task, id 19,
 * treats the target as a TvActivity. It refreshes that activity's channel adapter and looks up the
 * current channel, first in the activity's channels and then in its playlist. It shows the channel
 * it finds, and in fullscreen it rebinds the overlay. The runnable then posts itself back onto the
 * activity's main handler, so one instance keeps repeating.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

import com.quarobex.latinchanneltviptvboxOne.TvActivity;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/** Runs one of several deferred tasks on {@link #target}, selected by {@link #taskId}. */
public final class DispatchRunnable implements Runnable {
  /**
   * Selects the case in run(); 19 is the only task.
   */
  public final int taskId;
  public final Object target;

  public DispatchRunnable(int i, Object obj) {
    this.taskId = i;
    this.target = obj;
  }

  @Override
  public final void run() {
    // Any id other than 19 matches no case, so run does nothing and does not reschedule.
    int i = this.taskId;
    Object obj = this.target;
    switch (i) {
      case 19:
        // Refreshes the channel list, re-selects the current channel and repeats every minute.
        TvActivity tvActivity = (TvActivity) obj;
        RecyclerView.Adapter channelAdapter = tvActivity.channelAdapter;
        if (channelAdapter != null) {
          channelAdapter.notifyDataSetChanged();
          String currentChannelId = tvActivity.currentChannelId;
          if (currentChannelId != null) {
            // Performs a linear search for the first entry whose id equals the current id.
            // Intrinsics.areEqual compares null-safely, and candidate ends as null when no entry
            // matches.
            Iterator it = tvActivity.channels.iterator();
            Object candidate;
            do {
              if (!it.hasNext()) {
                candidate = null;
                break;
              }
              candidate = it.next();
            } while (!Intrinsics.areEqual(((ChannelEntry) candidate).id, currentChannelId));
            ChannelEntry channelEntry = (ChannelEntry) candidate;
            // The labeled block lets a miss in both lists skip showChannel and the overlay update,
            // while still reaching the reschedule below.
            found: {
              if (channelEntry == null) {
                TvContent tvContent = tvActivity.playlist;
                Iterable playlistChannels;
                // A missing playlist, or a playlist without channels, counts as not found.
                if (tvContent != null && (playlistChannels = tvContent.channels) != null) {
                  Iterator it2 = playlistChannels.iterator();
                  Object playlistCandidate;
                  do {
                    if (!it2.hasNext()) {
                      playlistCandidate = null;
                      break;
                    }
                    playlistCandidate = it2.next();
                  } while (!Intrinsics.areEqual(((ChannelEntry) playlistCandidate).id, currentChannelId));
                  channelEntry = (ChannelEntry) playlistCandidate;
                } else {
                  channelEntry = null;
                }
                if (channelEntry == null) {
                  break found;
                }
              }
              tvActivity.showChannel(channelEntry);
              // The overlay is rebound only in fullscreen with a controller present, and it uses
              // findCurrentChannel rather than the entry just shown.
              if (tvActivity.fullscreen && tvActivity.overlayController != null) {
                ChannelEntry findCurrentChannel = tvActivity.findCurrentChannel();
                if (findCurrentChannel != null) {
                  PlayerOverlayController playerOverlayController = tvActivity.overlayController;
                  playerOverlayController.bindChannelInfo(findCurrentChannel);
                }
              }
            }
          }
        }
        // The reposting happens on every run that reaches this point, even when the adapter is
        // null, so the refresh keeps retrying every 60000 ms.
        tvActivity.mainHandler.postDelayed(this, 60000L);
        return;
    }
  }
}
