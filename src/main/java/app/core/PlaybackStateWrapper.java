/*
 * Static pass-through helpers over android.media.session.PlaybackState and its builders, each
 * making one platform call and keeping no state. A state is built in three steps:
 * newPlaybackStateBuilder, then the set and add methods on that builder, then build. A custom
 * action follows the same pattern through newCustomActionBuilder, setCustomActionExtras and
 * buildCustomAction, and is attached with addCustomAction before the state is built. The getters
 * read fields back from a built state or action.
 */
package app.core;

import android.media.session.PlaybackState;
import android.os.Bundle;

import java.util.List;

public abstract class PlaybackStateWrapper {

    /**
     * @see PlaybackState.CustomAction#getAction()
     */
    public static String getCustomActionAction(PlaybackState.CustomAction customAction) {
        return customAction.getAction();
    }

    /**
     * @see PlaybackState#getBufferedPosition()
     */
    public static long getBufferedPosition(PlaybackState playbackState) {
        return playbackState.getBufferedPosition();
    }

    /**
     * @see PlaybackState.CustomAction#getExtras()
     */
    public static Bundle getCustomActionExtras(PlaybackState.CustomAction customAction) {
        return customAction.getExtras();
    }

    /**
     * @see PlaybackState.CustomAction#getName()
     */
    public static CharSequence getCustomActionName(PlaybackState.CustomAction customAction) {
        return customAction.getName();
    }

    /**
     * @see PlaybackState#getState()
     */
    public static int getPlaybackState(PlaybackState playbackState) {
        return playbackState.getState();
    }

    /**
     * The buffered position is in milliseconds and marks how far content is loaded ahead of
     * playback.
     */
    public static void setBufferedPosition(PlaybackState.Builder builder, long bufferedPosition) {
        builder.setBufferedPosition(bufferedPosition);
    }

    /**
     * Each call returns a new builder, so states built from different calls share no settings.
     */
    public static PlaybackState.Builder newPlaybackStateBuilder() {
        return new PlaybackState.Builder();
    }

    /**
     * Stores the text that describes an error on the state being built.
     */
    public static void setErrorMessage(PlaybackState.Builder builder, CharSequence errorMessage) {
        builder.setErrorMessage(errorMessage);
    }

    public static PlaybackState build(PlaybackState.Builder builder) {
        return builder.build();
    }

    /**
     * position is in milliseconds and updateTime is the elapsed-realtime moment it was sampled;
     * together with playbackSpeed they let readers extrapolate the current position.
     */
    public static void setPlaybackState(PlaybackState.Builder builder, int state, long position, float playbackSpeed, long updateTime) {
        builder.setState(state, position, playbackSpeed, updateTime);
    }

    /**
     * actions is a bit mask of PlaybackState ACTION_ constants combined with bitwise or.
     */
    public static void setPlaybackActions(PlaybackState.Builder builder, long actions) {
        builder.setActions(actions);
    }

    /**
     * Takes an action already finished by buildCustomAction and adds it to the builder's list of
     * custom actions.
     */
    public static void addCustomAction(PlaybackState.Builder builder, PlaybackState.CustomAction customAction) {
        builder.addCustomAction(customAction);
    }

    /**
     * Finishes the action builder into a CustomAction ready for addCustomAction.
     */
    public static PlaybackState.CustomAction buildCustomAction(PlaybackState.CustomAction.Builder builder) {
        return builder.build();
    }

    /**
     * Marks the current queue item by its queue id.
     */
    public static void setActiveQueueItemId(PlaybackState.Builder builder, long activeQueueItemId) {
        builder.setActiveQueueItemId(activeQueueItemId);
    }

    public static void setCustomActionExtras(PlaybackState.CustomAction.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    /**
     * action is the string that identifies the action, name is its display text and icon is a
     * drawable resource id.
     */
    public static PlaybackState.CustomAction.Builder newCustomActionBuilder(String action, CharSequence name, int icon) {
        return new PlaybackState.CustomAction.Builder(action, name, icon);
    }

    /**
     * @see PlaybackState#getActions()
     */
    public static long getPlaybackActions(PlaybackState playbackState) {
        return playbackState.getActions();
    }

    /**
     * @see PlaybackState#getCustomActions()
     */
    public static List<PlaybackState.CustomAction> getCustomActions(PlaybackState playbackState) {
        return playbackState.getCustomActions();
    }

    /**
     * @see PlaybackState.CustomAction#getIcon()
     */
    public static int getCustomActionIcon(PlaybackState.CustomAction customAction) {
        return customAction.getIcon();
    }

    /**
     * @see PlaybackState#getPlaybackSpeed()
     */
    public static float getPlaybackSpeed(PlaybackState playbackState) {
        return playbackState.getPlaybackSpeed();
    }

    /**
     * @see PlaybackState#getActiveQueueItemId()
     */
    public static long getActiveQueueItemId(PlaybackState playbackState) {
        return playbackState.getActiveQueueItemId();
    }

    /**
     * @see PlaybackState#getErrorMessage()
     */
    public static CharSequence getErrorMessage(PlaybackState playbackState) {
        return playbackState.getErrorMessage();
    }

    /**
     * @see PlaybackState#getLastPositionUpdateTime()
     */
    public static long getLastPositionUpdateTime(PlaybackState playbackState) {
        return playbackState.getLastPositionUpdateTime();
    }

    /**
     * @see PlaybackState#getPosition()
     */
    public static long getPlaybackPosition(PlaybackState playbackState) {
        return playbackState.getPosition();
    }

}
