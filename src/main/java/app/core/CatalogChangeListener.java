package app.core;

import com.quarobex.latinchanneltviptvboxOne.SeriesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Registered in CatalogSync.seriesCallbacks while the series screen is started: a series catalog
 * fetched from the server (already filtered) replaces the one shown. An unchanged series list only
 * refreshes the category counts, so favourites changed elsewhere are counted again.
 */
public final class CatalogChangeListener extends Lambda<Unit> implements Function1<SeriesContent, Unit> {
    public final SeriesActivity activity;

    public CatalogChangeListener(SeriesActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(SeriesContent content) {
        this.activity.updateState(content);
        return Unit.INSTANCE;
    }
}
