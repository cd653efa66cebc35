/*
 * Each click reads the stored subtitle font size, looks up its text among the fixed size labels
 * and opens a new single-choice dialog with that entry preselected.
 */
package app.core;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.media3.ui.PlayerView;

import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.databinding.OverlayLivePlayerSettingsContentBinding;

/**
 * The subtitle size row of the live settings panel (kind 0): offers the sizes in sp, with the
 * current one checked; SubtitleSizeClickListener stores and applies the choice.
 */
public final class OverlayClickListener implements View.OnClickListener {
    /**
     * Kept as text because the dialog shows these strings directly and the stored size is matched
     * against them by string equality.
     */
    public static final String[] SIZES = {"14", "16", "18", "20", "22", "24", "28", "32", "36", "40"};

    public final Activity activity;
    public final AppPrefs prefs;
    public final OverlayLivePlayerSettingsContentBinding content;
    public final PlayerView playerView;
    public final int kind;

    public OverlayClickListener(Activity activity, AppPrefs prefs, OverlayLivePlayerSettingsContentBinding content, PlayerView playerView, int kind) {
        this.activity = activity;
        this.prefs = prefs;
        this.content = content;
        this.playerView = playerView;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // A stored size missing from the list, e.g. 30, leaves checked at -1, and the dialog then
        // opens with no row checked.
        String current = String.valueOf(prefs.getSubtitleFontSize());
        int checked = -1;
        // The entries are distinct, so at most one index can match.
        for (int i = 0; i < SIZES.length; i++) {
            if (SIZES[i].equals(current)) {
                checked = i;
            }
        }
        // The same SIZES array goes to the listener, so the chosen index maps back to the label
        // shown.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.player_subtitle_size)
                .setSingleChoiceItems(SIZES, checked, new SubtitleSizeClickListener(prefs, SIZES, content, playerView))
                .show();
    }
}
