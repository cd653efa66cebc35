/*
 * Callback that passes one field of a playback state object to a ParentalPinView listener. The
 * opcode set in the constructor picks both the field to read and the listener method to call, so
 * one class serves every notification below.
 */
package app.core;

public final class ConsumerAdapter implements ConsumerCallback {
    public final int opcode;
    public final PlaybackState2 owner;

    public ConsumerAdapter(PlaybackState2 playbackState, int opcode) {
        this.opcode = opcode;
        this.owner = playbackState;
    }

    @Override
    public final void invoke(Object obj) {
        // The argument must be a ParentalPinView; any other type throws ClassCastException.
        ParentalPinView parentalPinView = (ParentalPinView) obj;
        switch (this.opcode) {
            case 0:
                parentalPinView.setPlaying(this.owner.isPlaying());
                return;
            case 1:
                parentalPinView.setPlaybackParameters(this.owner.playbackParameters);
                return;
            case 2:
                parentalPinView.setPlaybackError(this.owner.playbackError);
                return;
            case 3:
                parentalPinView.notifyPlaybackError(this.owner.playbackError);
                return;
            case 4:
                // The metadata payload is cast to MetadataEntry, so it must hold that type
                // whenever opcode 4 is used.
                parentalPinView.setMetadata((MetadataEntry) this.owner.metadata.payload);
                return;
            case 5:
                PlaybackState2 playbackState = this.owner;
                boolean z = playbackState.isLoading;
                parentalPinView.getClass();
                parentalPinView.setLoading(playbackState.isLoading);
                return;
            case 6:
                PlaybackState2 playbackState2 = this.owner;
                boolean z2 = playbackState2.playWhenReady;
                // The listener gets the playback state and the play-when-ready flag together in
                // one call.
                parentalPinView.onPlayerStateChanged(playbackState2.playbackState, z2);
                return;
            case 7:
                parentalPinView.onPlaybackStateChanged(this.owner.playbackState);
                return;
            // Every opcode from 8 up, and any negative one, ends here and reports the suppression
            // reason.
            default:
                parentalPinView.onPlaybackSuppressionReasonChanged(this.owner.playbackSuppressionReason);
                return;
        }
    }
}
