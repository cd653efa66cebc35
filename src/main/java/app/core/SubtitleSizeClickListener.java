/*
 * Applies a subtitle size picked from a dialog list: it stores the parsed size, clamped, in the
 * preferences, refreshes the shown label and the player's subtitle style, then closes the dialog.
 */
package app.core;

import android.content.DialogInterface;

import androidx.media3.ui.PlayerView;

import com.quarobex.latinchanneltviptvboxOne.databinding.OverlayLivePlayerSettingsContentBinding;

import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

public final class SubtitleSizeClickListener implements DialogInterface.OnClickListener {
    public final OverlayLivePlayerSettingsContentBinding binding;
    public final AppPrefs player;
    public final PlayerView playerView;
    public final String[] sizeOptions;

    public SubtitleSizeClickListener(AppPrefs player, String[] strArr, OverlayLivePlayerSettingsContentBinding overlayLivePlayerSettingsContentBinding, PlayerView playerView) {
        this.player = player;
        this.sizeOptions = strArr;
        this.binding = overlayLivePlayerSettingsContentBinding;
        this.playerView = playerView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Integer num = StringsKt.toIntOrNull(this.sizeOptions[which]);
        AppPrefs player = this.player;
        // A non-numeric option keeps the current stored size.
        int intValue = num != null ? num.intValue() : player.getSubtitleFontSize();

        // Sizes are clamped to 14..40, so an option of "48" is stored as 40 and "10" as 14.
        player.prefs.edit().putInt("subtitle_font_size_sp", RangesKt.coerceIn(intValue, 14, 40)).apply();

        // The label comes from getSubtitleFontSize after the write, not from the option text.
        String label = String.valueOf(player.getSubtitleFontSize());

        this.binding.subtitleSizeValue.setText(label);

        MathUtils.applySubtitleStyle(this.playerView, player);

        dialog.dismiss();
    }
}
