/*
 * A list adapter that shows a menu's items but skips the currently expanded one.
 * refreshHiddenIndex finds the expanded item's position. getCount then reports one fewer item, and
 * getItem shifts positions at or after the hidden one up by one. Each read refreshes the menu's
 * items first, and notifyDataSetChanged recomputes the hidden position before notifying observers.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quarobex.latinchanneltviptvboxOne.R;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter {
    public final MenuHolder menu;
    /**
     * -1 means no item is hidden.
     */
    public int hiddenIndex;

    public MenuAdapter(MenuHolder menuHolder) {
        this.menu = menuHolder;
        hiddenIndex = -1;
        refreshHiddenIndex();
    }

    public final void refreshHiddenIndex() {
        ListItem menuBuilder = menu.menuBuilder;
        MenuItem2 menuItem2 = menuBuilder.expandedItem;
        if (menuItem2 != null) {
            menuBuilder.refreshItems();
            ArrayList<MenuItem2> newItems = menuBuilder.items;
            for (int i = 0; i < newItems.size(); i++) {
                // Matches by identity, so an equal but distinct item is not hidden.
                if (newItems.get(i) == menuItem2) {
                    hiddenIndex = i;
                    return;
                }
            }
        }
        hiddenIndex = -1;
    }

    @Override
    public final int getCount() {
        ListItem menuBuilder;
        menuBuilder = menu.menuBuilder;
        menuBuilder.refreshItems();
        int count = menuBuilder.items.size();
        menu.getClass();
        // Subtracts one only when an expanded item was found in the list.
        return hiddenIndex < 0 ? count : count - 1;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View v = view;
        if (v == null) {
            // Reuses the recycled row when one is given, and inflates a new row only when it is
            // null.
            v = menu.inflater.inflate(R.layout.abc_list_menu_item_layout, viewGroup, false);
        }
        ((MenuItemView) v).bind(getItem(i));
        return v;
    }

    @Override
    public final MenuItem2 getItem(int i) {
        ListItem menuBuilder;
        menuBuilder = menu.menuBuilder;
        menuBuilder.refreshItems();
        ArrayList<MenuItem2> newItems = menuBuilder.items;
        menu.getClass();
        int index = i;
        // Example: with items [A, B, C] and hiddenIndex 1, position 0 maps to A and position 1
        // maps to index 2, which is C.
        if (hiddenIndex >= 0 && i >= hiddenIndex) {
            index = i + 1;
        }
        return newItems.get(index);
    }

    @Override
    public final void notifyDataSetChanged() {
        refreshHiddenIndex();
        super.notifyDataSetChanged();
    }
}
