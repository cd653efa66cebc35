/*
 * Handles clicks in a history dialog, choosing behaviour by the action code given at construction.
 * Action 1 reads the selected history kinds from the dialog, wipes the matching per-profile shared
 * preferences, empties the selection, runs the dialog's payload callback and closes the dialog;
 * every other action just dismisses it.
 */
package app.core;

import android.content.Context;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public final class ClearPrefsClickListener implements View.OnClickListener {
    public final int action;
    public final ChannelDialog dialog;

    public ClearPrefsClickListener(ChannelDialog channelDialog, int action) {
        this.action = action;
        this.dialog = channelDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1: {
                // Clears the stored history of every selected kind, then closes the dialog.
                ChannelDialog channelDialog = this.dialog;
                Set set = (LinkedHashSet) channelDialog.secondary;
                // With nothing selected the click does nothing and the dialog stays open.
                if (!set.isEmpty()) {
                    if (set.contains(HistoryType.TV)) {
                        Context applicationContext = channelDialog.getContext().getApplicationContext();
                        // Each preferences file name ends with the active or default profile, so
                        // only that profile's history is touched; TV history loses just the
                        // recent_tv key, while the movie and series playback files are cleared
                        // entirely.
                        applicationContext.getSharedPreferences("latinchannel_tv_"
                                .concat(new ProfileStore(applicationContext, 16).getActiveOrDefaultProfile()), 0).edit().remove("recent_tv")
                                .apply();
                    }
                    if (set.contains(HistoryType.MOVIES)) {
                        Context context = channelDialog.getContext();
                        context.getSharedPreferences("latinchannel_movies_playback_"
                                .concat(new ProfileStore(context, 16).getActiveOrDefaultProfile()), 0).edit().clear().apply();
                    }
                    if (set.contains(HistoryType.SERIES)) {
                        Context context = channelDialog.getContext();
                        context.getSharedPreferences("latinchannel_series_playback_"
                                .concat(new ProfileStore(context, 16).getActiveOrDefaultProfile()), 0).edit().clear().apply();
                    }
                    set.clear();
                    ((Function0) channelDialog.payload).invoke();
                    channelDialog.dismiss();
                }
                return;
            }
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
