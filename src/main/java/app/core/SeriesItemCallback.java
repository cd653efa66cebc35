package app.core;

import android.content.Intent;

import com.quarobex.latinchanneltviptvboxOne.SeriesActivity;
import com.quarobex.latinchanneltviptvboxOne.SeriesDetailActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * The two list callbacks of the series screen, taking (item, position): 0 selects a category, any
 * other kind opens a series.
 */
public final class SeriesItemCallback extends Lambda implements Function2 {
    public final SeriesActivity activity;
    public final int kind;

    public SeriesItemCallback(SeriesActivity activity, int kind) {
        super(2);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SeriesActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                SeriesCategory category = (SeriesCategory) obj;
                int position = ((Number) obj2).intValue();
                // The selected index is stored and highlighted, then the search is cleared before
                // the category is shown.
                activity.selectedIndex = position;
                activity.categoryAdapter.setSelected(position);
                activity.searchQuery = "";
                activity.binding.searchInput.setText("");
                activity.selectCategory(category);
                // On television the focus change is posted, so it runs after the rebind.
                if (ViewFinder.isTelevision(activity)) {
                    activity.binding.categoryList.post(new SeriesFocusRunnable(activity, position, 3));
                }
                return Unit.INSTANCE;
            }
            default: {
                SeriesItem series = (SeriesItem) obj;
                FavoritesStore store = activity.prefs;
                String id = StringsKt.trim(series.seriesId).toString();
                // The id moves to the front of the recent list, without duplicates, capped at 50.
                if (id.length() != 0) {
                    List<String> recent = new ArrayList<>(ViewFinder.readStringList(store.prefs, "recent_series"));
                    recent.remove(id);
                    recent.add(0, id);
                    store.put("recent_series", CollectionsKt.take(recent, 50));
                }
                activity.startActivity(new Intent(activity, SeriesDetailActivity.class).putExtra("series_id", series.seriesId));
                return Unit.INSTANCE;
            }
        }
    }
}
