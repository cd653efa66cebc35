package app.core;

import com.quarobex.latinchanneltviptvboxOne.MultiScreenActivity;

import java.util.List;

/**
 * The channel picker's category lookup (kind 1, multi-screen): the channels a category shows,
 * with the same favourites, recent and guide filters as Live TV.
 */
public final class ClickAction {
    public final int kind;
    public final MultiScreenActivity activity;

    public ClickAction(int kind, MultiScreenActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    public final List apply(TvContent content, Object category) {
        return activity.contentHub.filterChannelsForCategory(content, (Channel) category);
    }
}
