package app.core;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Set;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final CategoryBlockDialog dialog;

    public DialogClickListener(CategoryBlockDialog categoryBlockDialog, int i) {
        this.action = i;
        this.dialog = categoryBlockDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CategoryBlockDialog categoryBlockDialog = this.dialog;
        switch (this.action) {
            case 0:
                categoryBlockDialog.dismiss();
                return;
            case 1:
                categoryBlockDialog.selectTab("");
                return;
            case 2:
                categoryBlockDialog.selectTab("movies");
                return;
            case 3:
                categoryBlockDialog.selectTab("series");
                return;
            case 4:
                LinkedHashMap linkedHashMap = categoryBlockDialog.blockedIdsByTab;
                Set set = (Set) linkedHashMap.get("");
                AppPrefs appPrefs = categoryBlockDialog.blockStore;
                appPrefs.setBlockedCategories("", set);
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
