/*
 * Full-screen dialog where the user marks categories as blocked, with separate lists for the tv,
 * movies and series tabs. The constructor copies each tab's stored blocked ids into a mutable set.
 * onCreate binds the views and opens the tv tab. selectTab shows a cached list for the tab, or
 * clears the list and launches a CategoryLoader coroutine on the lifecycle scope of store.
 * renderCategories builds one row per category and hands that tab's blocked set to each row's
 * click listener, so toggling a row edits the set held in blockedIdsByTab. fetchCategories turns
 * the server's JSON array into CategoryItem objects.
 */
package app.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.quarobex.latinchanneltviptvboxOne.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CategoryBlockDialog extends BaseDialog {
    public static final int STABILITY = 0;

    /**
     * These keys serve as map keys in both maps and are also passed to
     * blockStore.getBlockedCategories.
     */
    private static final String TAB_TV = "tv";
    private static final String TAB_MOVIES = "movies";
    private static final String TAB_SERIES = "series";

    /**
     * Used only for its lifecycle scope, which runs the category-loading coroutines.
     */
    public final LifecycleOwner store;
    public final AppPrefs blockStore;
    /**
     * Supplies the server info, URL, username and password that fetchCategories puts into the
     * request URL.
     */
    public final AppPrefs apiClient;

    /**
     * Maps a tab key to a mutable Set of blocked ids, and each row of that tab shares the same Set
     * instance.
     */
    public final LinkedHashMap blockedIdsByTab;
    /**
     * Maps a tab key to its List of CategoryItem, and selectTab reads it as a cache: a tab with no
     * entry is requested again.
     */
    public final LinkedHashMap loadedCategoriesByTab;
    /**
     * renderCategories picks the blocked set by this value, so it must name the tab whose list is
     * being rendered.
     */
    public String selectedTab;

    public TextView statusText;
    public LinearLayout categoryList;
    public View categoryScroll;
    public AppCompatButton tvTab;
    public AppCompatButton moviesTab;
    public AppCompatButton seriesTab;

    public CategoryBlockDialog(Context context, LifecycleOwner store, AppPrefs blockStore, AppPrefs apiClient) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.store = store;
        this.blockStore = blockStore;
        this.apiClient = apiClient;
        this.selectedTab = TAB_TV;
        // Sized for the three tabs filled below.
        blockedIdsByTab = new LinkedHashMap(MapsKt.mapCapacity(3));
        loadedCategoriesByTab = new LinkedHashMap();

        // Blocked category ids per content tab, taken from the stored preferences.
        String[] tabs = {TAB_TV, TAB_MOVIES, TAB_SERIES};
        for (String tab : tabs) {
            // toMutableSet makes a new set, so toggling rows never writes into the collection that
            // blockStore returned.
            blockedIdsByTab.put(tab, CollectionsKt.toMutableSet(blockStore.getBlockedCategories(tab)));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_category_blocking);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // The window fills the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The window adds no background or dimming of its own, so everything visible comes
            // from the layout.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        View root = findViewById(R.id.categoryBlockRoot);
        if (root != null) {
            // The second argument tells apart the actions of this shared listener class, and the
            // buttons below use indices 1 to 5.
            root.setOnClickListener(new DialogClickListener(this, 0));
        }
        View panel = findViewById(R.id.categoryBlockPanel);
        if (panel != null) {
            // Giving the panel a click listener makes it clickable, so taps inside it are handled
            // there instead of reaching the root's listener.
            panel.setOnClickListener(new ConsumeClickListener(3));
        }
        categoryList = (LinearLayout) findViewById(R.id.categoryList);
        statusText = (TextView) findViewById(R.id.categoryStatus);
        categoryScroll = findViewById(R.id.categoryScroll);
        tvTab = (AppCompatButton) findViewById(R.id.tabTv);
        moviesTab = (AppCompatButton) findViewById(R.id.tabMovies);
        seriesTab = (AppCompatButton) findViewById(R.id.tabSeries);

        ((AppCompatButton) tvTab).setOnClickListener(new DialogClickListener(this, 1));
        ((AppCompatButton) moviesTab).setOnClickListener(new DialogClickListener(this, 2));
        ((AppCompatButton) seriesTab).setOnClickListener(new DialogClickListener(this, 3));
        ((AppCompatButton) findViewById(R.id.btnCategorySave)).setOnClickListener(new DialogClickListener(this, 4));
        ((AppCompatButton) findViewById(R.id.btnCategoryClose)).setOnClickListener(new DialogClickListener(this, 5));
        // Opening on the tv tab also fills the list straight away.
        selectTab(TAB_TV);
    }

    public final void selectTab(String tab) {
        selectedTab = tab;
        tvTab.setSelected(tab.equals(TAB_TV));
        moviesTab.setSelected(tab.equals(TAB_MOVIES));
        seriesTab.setSelected(tab.equals(TAB_SERIES));
        // Categories already loaded for this tab are shown without another request.
        List cached = (List) loadedCategoriesByTab.get(tab);
        if (cached != null) {
            renderCategories(cached);
            return;
        }
        // The status text and the scroll area are never shown together.
        statusText.setVisibility(View.VISIBLE);
        categoryScroll.setVisibility(View.GONE);
        statusText.setText(R.string.settings_category_loading);
        // Rows of the previous tab are cleared so they are not shown while the new tab loads.
        categoryList.removeAllViews();
        // The coroutine is bound to the lifecycle scope of store, so it is cancelled when that
        // owner is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(store), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CategoryLoader(this, tab, null));
    }

    public final void renderCategories(List list) {
        categoryList.removeAllViews();
        if (list.isEmpty()) {
            statusText.setText(R.string.settings_category_empty);
            statusText.setVisibility(View.VISIBLE);
            categoryScroll.setVisibility(View.GONE);
            return;
        }
        statusText.setVisibility(View.GONE);
        categoryScroll.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Every row below receives this same Set instance, so a change made through one row is
        // seen by the whole tab.
        Set blockedIds = (Set) blockedIdsByTab.get(selectedTab);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            CategoryItem item = (CategoryItem) it.next();
            View row = inflater.inflate(R.layout.item_category_block_row, categoryList, false);
            TextView nameView = (TextView) row.findViewById(R.id.categoryName);
            TextView badgeView = (TextView) row.findViewById(R.id.categoryBadge);
            nameView.setText(item.name);
            // Sets the row's starting state, and the click listener then gets the same set, item,
            // row, badge and dialog.
            bindCategoryRow(blockedIds, item, row, badgeView, this);
            row.setOnClickListener(new CategoryRowClickListener(blockedIds, item, row, badgeView, this));
            categoryList.addView(row);
        }
    }

    /**
     * A row counts as blocked when item.id is in the set: for example, with the set {"5"}, item id
     * "5" gives a selected row with the blocked text and its color, and id "7" gives the allowed
     * text and color.
     */
    public static final void bindCategoryRow(Set blockedIds, CategoryItem item, View row, TextView badgeView, CategoryBlockDialog dialog) {
        boolean blocked = blockedIds.contains(item.id);
        row.setSelected(blocked);
        badgeView.setText(blocked ? dialog.getContext().getString(R.string.settings_category_blocked) : dialog.getContext().getString(R.string.settings_category_allowed));
        badgeView.setTextColor(Color.parseColor(blocked ? "#EF4444" : "#10B981"));
    }

    public static final ArrayList fetchCategories(CategoryBlockDialog dialog, String tab) throws IOException, JSONException {
        // Any tab other than movies or series, including "tv", asks for live categories.
        String action = tab.equals(TAB_MOVIES) ? "get_vod_categories" : tab.equals(TAB_SERIES) ? "get_series_categories" : "get_live_categories";
        AppPrefs prefs = dialog.apiClient;
        // The response is trimmed so that leading whitespace does not defeat the first-character
        // checks below.
        String response = StringsKt.trim(IptvApi.fetchWithRetry(20000, 60000, IptvApi.buildPlayerApiUrl(prefs.getServerInfo(), prefs.getServerUrl(), prefs.getUsername(), prefs.getIptvPassword(), action))).toString();
        if (response.length() == 0) {
            throw new IOException("Empty response");
        }
        // Only a JSON array is accepted, and an object or any other text fails with its own
        // message.
        if (!StringsKt.startsWith(response, "[", false)) {
            if (StringsKt.startsWith(response, "{", false)) {
                throw new IOException("Invalid API response");
            }
            throw new IOException("Invalid API response format");
        }
        JSONArray array = new JSONArray(response);
        ArrayList categories = new ArrayList();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            // Entries that are not objects are skipped.
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                String categoryId = object.optString("category_id");
                if (StringsKt.isBlank(categoryId)) {
                    // When the string form is blank, the numeric form is used only if it is above
                    // zero. For example, a category_id of "" gives optInt 0, which becomes "", so
                    // the entry is dropped.
                    int numericId = object.optInt("category_id");
                    categoryId = numericId > 0 ? String.valueOf(numericId) : "";
                }
                String categoryName = object.optString("category_name");
                // Entries with a blank id or a blank name are left out of the list.
                if (!StringsKt.isBlank(categoryId) && !StringsKt.isBlank(categoryName)) {
                    String normalizedId = AppPrefs.normalizeId(categoryId);
                    // The id from normalizeId replaces the raw id unless it is null, and in that
                    // case the raw id is kept.
                    if (normalizedId != null) {
                        categoryId = normalizedId;
                    }
                    categories.add(new CategoryItem(categoryId, categoryName));
                }
            }
        }
        return categories;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the dialog, and every other key goes to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        dismiss();
        return true;
    }
}
