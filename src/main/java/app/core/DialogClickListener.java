/*
 * Turns a click into a tab switch, a save of blocked categories or a dismissal, chosen by the
 * action code fixed when the listener is built.
 */
package app.core;

import android.app.Dialog;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Set;

/**
 * Clicks of CategoryBlockDialog (0 backdrop, 1-3 tabs, 4 save, 5 close) and, kind 12, of the
 * SeasonPickerDialog backdrop; every other kind closes its dialog.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final Dialog dialog;

    public DialogClickListener(CategoryBlockDialog categoryBlockDialog, int i) {
        this.action = i;
        this.dialog = categoryBlockDialog;
    }

    /**
     * Accepts any Dialog, so with this constructor the action must fall outside 1 to 4 unless the
     * dialog is a CategoryBlockDialog, because those codes cast it.
     */
    public DialogClickListener(int i, Dialog dialog) {
        this.action = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only codes 1 to 4 need CategoryBlockDialog members. Every other code, including 0, 5 and
        // 12, just dismisses.
        if (this.action < 1 || this.action > 4) {
            this.dialog.dismiss();
            return;
        }
        CategoryBlockDialog categoryBlockDialog = (CategoryBlockDialog) this.dialog;
        switch (this.action) {
            case 1:
                categoryBlockDialog.selectTab("tv");
                return;
            case 2:
                categoryBlockDialog.selectTab("movies");
                return;
            case 3:
                categoryBlockDialog.selectTab("series");
                return;
            case 4:
                // Saving writes the current blocked-id set of each tab to blockStore in turn (tv,
                // movies, then series) and only then dismisses. A tab missing from the map is
                // passed on as null.
                LinkedHashMap linkedHashMap = categoryBlockDialog.blockedIdsByTab;
                Set set = (Set) linkedHashMap.get("tv");
                AppPrefs appPrefs = categoryBlockDialog.blockStore;
                appPrefs.setBlockedCategories("tv", set);
                appPrefs.setBlockedCategories("movies", (Set) linkedHashMap.get("movies"));
                appPrefs.setBlockedCategories("series", (Set) linkedHashMap.get("series"));
                categoryBlockDialog.dismiss();
                return;
            default:
                categoryBlockDialog.dismiss();
                return;
        }
    }
}
