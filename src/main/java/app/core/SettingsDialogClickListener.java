/*
 * Handles a dialog choice whose action depends on which. For 0 and 1 the cache of a settings
 * activity is cleared. Any other value sets the movie player's playback speed from the tapped
 * item. The target must be of the type its case casts to, or a ClassCastException is thrown.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.quarobex.latinchanneltviptvboxOne.GeneralSettingsActivity;
import com.quarobex.latinchanneltviptvboxOne.R;
import com.quarobex.latinchanneltviptvboxOne.SettingsSectionActivity;

import java.io.File;

import kotlin.io.FilesKt;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final Object target;

    public SettingsDialogClickListener(int i, Object obj) {
        which = i;
        target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Cases 0 and 1 do the same work on two different activity classes. The tapped item index
        // i is ignored in both.
        switch (which) {
            case 0:
                GeneralSettingsActivity activity = (GeneralSettingsActivity) target;
                FilesKt.deleteRecursively(activity.getCacheDir());
                File externalCacheDir = activity.getExternalCacheDir();
                // getExternalCacheDir returns null when external storage is unavailable; only the
                // internal cache is cleared then.
                if (externalCacheDir != null)
                    FilesKt.deleteRecursively(externalCacheDir);

                Toast.makeText((Context) activity, R.string.settings_cache_cleared,
                        Toast.LENGTH_SHORT).show();
                break;
            case 1:
                SettingsSectionActivity activity2 = (SettingsSectionActivity) target;
                FilesKt.deleteRecursively(activity2.getCacheDir());
                File externalCacheDir2 = activity2.getExternalCacheDir();
                if (externalCacheDir2 != null)
                    FilesKt.deleteRecursively(externalCacheDir2);

                Toast.makeText((Context) activity2, R.string.settings_cache_cleared,
                        Toast.LENGTH_SHORT).show();
                break;
            default:
                // Here i is the tapped item's position, used directly as an index into
                // PLAYBACK_SPEEDS. The list order must therefore match the dialog's items.
                Object obj = MoviePlayerController.PLAYBACK_SPEEDS.get(i);
                MoviePlayerController moviePlayerController = (MoviePlayerController) target;
                SpeedOption speed = (SpeedOption) obj;
                moviePlayerController.applyPlaybackSpeed(speed, true);
                // The dialog is dismissed after the speed is applied.
                dialogInterface.dismiss();
                break;
        }
    }
}
