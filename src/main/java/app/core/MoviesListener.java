package app.core;

import com.quarobex.latinchanneltviptvboxOne.MoviesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Registered in CatalogSync.listeners while the movies screen is started: a movie catalog fetched
 * from the server (already filtered) replaces the one shown. An unchanged film list only refreshes
 * the category counts.
 */
public final class MoviesListener extends Lambda<Unit> implements Function1<MovieContent, Unit> {
    public final MoviesActivity activity;

    public MoviesListener(MoviesActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(MovieContent content) {
        this.activity.setCatalog(content);
        return Unit.INSTANCE;
    }
}
