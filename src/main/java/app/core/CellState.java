/*
 * Value holder that ties one grid cell's view to its PlayerView, its ExoPlayer and the channel it
 * currently shows, with field-by-field equality.
 */
package app.core;

import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import kotlin.jvm.internal.Intrinsics;

public final class CellState {
    public final View cellView;
    public final PlayerView playerView;
    public final ExoPlayer player;
    /**
     * This is the only mutable field. It starts null and is compared and hashed like the other
     * fields.
     */
    public ChannelEntry channel;

    public CellState(View view, PlayerView playerView, ExoPlayer sessionController) {
        this.cellView = view;
        this.playerView = playerView;
        this.player = sessionController;
        this.channel = null;
    }

    /**
     * Two cells are equal only when all four fields match by Intrinsics.areEqual, which treats two
     * nulls as equal. Two cells with no channel can therefore still match.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CellState)) {
            return false;
        }
        CellState cellState = (CellState)object;
        if (!Intrinsics.areEqual(this.cellView, cellState.cellView)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.playerView, cellState.playerView)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.player, cellState.player)) {
            return false;
        }
        return Intrinsics.areEqual(this.channel, cellState.channel);
    }

    @Override
    public final int hashCode() {
        int cellHash = this.cellView.hashCode();
        int playerViewHash = this.playerView.hashCode();
        int playerHash = this.player.hashCode();
        ChannelEntry channelEntry = this.channel;
        int channelHash = channelEntry == null ? 0 : channelEntry.hashCode();
        // Uses the usual multiply-by-31 chain over the four hashes in declaration order, with a
        // null channel counting as 0, so it stays consistent with equals. The first three fields
        // are dereferenced and must be non-null.
        return ((cellHash * 31 + playerViewHash) * 31 + playerHash) * 31 + channelHash;
    }

    @Override
    public final String toString() {
        View view = this.cellView;
        PlayerView playerView = this.playerView;
        ExoPlayer sessionController = this.player;
        ChannelEntry channelEntry = this.channel;
        return "CellState(cellView=" + view + ", playerView=" + playerView + ", player=" + sessionController + ", channel=" + channelEntry + ")";
    }
}
