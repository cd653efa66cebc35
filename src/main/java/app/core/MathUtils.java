package app.core;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;

import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

/**
 * The subtitle style taken from the settings.
 */
public abstract class MathUtils {

    public static void applyPreferences(PlayerView playerView, AppPrefs prefs) {
        applySubtitleStyle(playerView, prefs);
    }

    /**
     * Applies the subtitle settings: size in sp ("subtitle_font_size_sp"), text colour
     * ("subtitle_color", a colour name) and typeface ("subtitle_style", the caption typeface names
     * of Android's caption settings), drawn without background and with a black outline.
     */
    public static void applySubtitleStyle(PlayerView playerView, AppPrefs prefs) {
        SubtitleView subtitleView = playerView.getSubtitleView();
        if (subtitleView == null) {
            return;
        }
        String colorName = prefs.prefs.getString("subtitle_color", "white");
        int color;
        try {
            color = Color.parseColor(colorName != null ? colorName : "white");
        } catch (IllegalArgumentException e) {
            color = Color.WHITE;
        }
        String style = prefs.prefs.getString("subtitle_style", "default");
        Typeface typeface;
        switch (style != null ? style : "default") {
            case "mono_serif": typeface = Typeface.create("serif-monospace", Typeface.NORMAL); break;
            case "serif": typeface = Typeface.SERIF; break;
            case "mono_sans": typeface = Typeface.MONOSPACE; break;
            case "sans": typeface = Typeface.SANS_SERIF; break;
            case "casual": typeface = Typeface.create("casual", Typeface.NORMAL); break;
            case "cursive": typeface = Typeface.create("cursive", Typeface.NORMAL); break;
            default: typeface = null; break;
        }
        subtitleView.setStyle(new CaptionStyleCompat(color, Color.TRANSPARENT, Color.TRANSPARENT,
                CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.BLACK, typeface));
        subtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.getSubtitleFontSize());
    }
}
