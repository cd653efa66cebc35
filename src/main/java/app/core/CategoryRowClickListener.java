package app.core;

import android.view.View;
import android.widget.TextView;

/**
 * A row of the category-blocking dialog: a click blocks or allows the category in its tab's set
 * (saved with the dialog's Save) and redraws the row.
 */
public final class CategoryRowClickListener implements View.OnClickListener {
    public final java.util.Set blockedIds;
    public final CategoryItem item;
    public final View row;
    public final TextView badgeView;
    public final CategoryBlockDialog dialog;

    public CategoryRowClickListener(java.util.Set blockedIds, CategoryItem item, View row, TextView badgeView, CategoryBlockDialog dialog) {
        this.blockedIds = blockedIds;
        this.item = item;
        this.row = row;
        this.badgeView = badgeView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (!blockedIds.remove(item.id)) {
            blockedIds.add(item.id);
        }
        CategoryBlockDialog.bindCategoryRow(blockedIds, item, row, badgeView, dialog);
    }
}
