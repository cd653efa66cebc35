/*
 * A two-argument callback for the TV player overlay, given an item and its index, whose work
 * depends on kind. Kind 0 handles a category picked in the channel list. Kind 1 plays the chosen
 * channel and swaps the list for the controls. Any other kind toggles a channel's favorite state
 * at its position in the activity's channel list.
 */
package app.core;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.os.Handler;

import com.quarobex.latinchanneltviptvboxOne.TvActivity;

import java.util.Iterator;
import java.util.List;

public final class TvActivityLambda extends Lambda implements Function2 {

  public final int kind;
  public final PlayerOverlayController owner;

  public TvActivityLambda(PlayerOverlayController controller, int id) {
    super(2);
    this.kind = id;
    this.owner = controller;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    PlayerOverlayController controller = owner;
    Object entry;

    switch (kind) {
      case 0:
        Channel channel = (Channel) p1;
        int channelIndex = ((Number) p2).intValue();

        Handler handler = controller.handler;
        OverlayActionTask hideChannelListRunnable =
            controller.hideChannelListRunnable;
        // Removing the task and posting it again restarts the hide timer, so the list stays open
        // for channelListTimeoutMs after the latest choice.
        handler.removeCallbacks(hideChannelListRunnable);

        handler.postDelayed(hideChannelListRunnable, controller.channelListTimeoutMs);
        controller.selectedIndex = channelIndex;

        TvActivity activity = controller.playbackController.activity;
        TvContent tvContent = activity.playlist;

        if (tvContent != null) {
          List categories = (List) tvContent.categories;
          if (categories != null) {
            // getOrNull gives null for an index outside the list, so an out-of-range index skips
            // selectCategory.
            Channel channel2 = (Channel) CollectionsKt.getOrNull(categories, channelIndex);

            if (channel2 != null) {
              activity.selectCategory(channelIndex, channel2);
            }
          }
        }

        CategoryList adapter = controller.channelAdapter;
        if (adapter != null) {
          adapter.setSelection(channelIndex);
        }
        // The OverlayActionTask with kind 7 is queued on the root view rather than run inline.
        controller.binding.rootView.post(
            new OverlayActionTask(controller, 7));
        return Unit.INSTANCE;

      case 1:
        entry = (ChannelEntry) p1;
        ((Number) p2).intValue();
        TvFocusController playbackController =
            ((PlayerOverlayController) owner)
                .playbackController;

        int i = TvActivity.defaultIndex;
        ChannelEntry selected = (ChannelEntry) entry;

        TvActivity activity2 = playbackController.activity;

        // Playback starts before the list is hidden and the controls are shown.
        activity2.playChannel(selected);
        ((PlayerOverlayController) owner)
            .hideChannelList();
        ((PlayerOverlayController) owner)
            .showControls();
        return Unit.INSTANCE;

      default:
        {
          ChannelEntry channelEntry = (ChannelEntry) p1;
          ((Number) p2).intValue();
          TvActivity tvActivity = controller.playbackController.activity;

          Iterator iterator =
              (tvActivity.channels).iterator();
          int index = 0;
          // Entries are matched by id with null-safe equality. For ids 5, 9, 12 and an entry with
          // id 9 the index is 1; with no match it is -1.
          int notFound = -1;

          // Position of the entry with the same id, or -1
          while (true) {
            if (!iterator.hasNext()) {
              index = notFound;
              break;
            }

            boolean matches = Intrinsics.areEqual(((ChannelEntry) iterator.next()).id, channelEntry.id);

            if (!matches) {
              index++;
            } else {
              break;
            }
          }

          tvActivity.toggleFavorite(
              channelEntry, index);
          return Unit.INSTANCE;
        }
    }
  }
}
