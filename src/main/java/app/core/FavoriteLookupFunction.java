/*
 * A single Kotlin function reference class whose kind field picks the behaviour, with the bound
 * receiver cast to a type that depends on that kind. Kinds 0 and 2 report whether a content item
 * is a favourite, and kinds 1 and 3 open its detail screen on the home activity. Kinds 4 and 7,
 * and any unlisted kind, test a trimmed id against a stored string set, kind 5 looks up a
 * channel's track list, and kind 6 asks a favourites store directly. Every kind returns a boxed
 * Boolean except 1, 3 and 5.
 */
package app.core;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

import com.quarobex.latinchanneltviptvboxOne.HomeActivity;

public final class FavoriteLookupFunction extends FunctionReferenceImpl implements Function1 {
    /**
     * Chooses the branch in invoke; the receiver and argument must have the types that branch
     * casts to, or a ClassCastException follows.
     */
    public final int kind;

    public FavoriteLookupFunction(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        // Arity, bound receiver, owner class, name, signature and flags go to
        // FunctionReferenceImpl; i3 only selects the branch.
        super(i, obj, cls, str, str2, i2);
        this.kind = i3;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                ContentItem item = (ContentItem) obj;
                HomeActivity activity = (HomeActivity) this.receiver;
                // Read for its class-initialization side effect.
                int classInit = HomeActivity.CLASS_INIT;
                boolean isSeries = item.isSeries;
                String id = item.id;
                boolean contains;
                // Series ids are trimmed and matched exactly against the favorites_series set,
                // while movie ids go through the store's own isFavorite.
                if (isSeries) {
                    FavoritesStore seriesFavorites = activity.seriesFavorites;
                    contains = ViewFinder.getStringSet(seriesFavorites.prefs, "favorites_series").contains(StringsKt.trim(id).toString());
                } else {
                    FavoritesStore movieFavorites = activity.movieFavorites;
                    contains = movieFavorites.isFavorite(id);
                }
                return Boolean.valueOf(contains);
            }
            case 1:
                HomeActivity.openDetail((HomeActivity) this.receiver, (ContentItem) obj);
                return Unit.INSTANCE;
            // The same check as kind 0.
            case 2: {
                ContentItem item = (ContentItem) obj;
                HomeActivity activity = (HomeActivity) this.receiver;
                // Read for its class-initialization side effect.
                int classInit = HomeActivity.CLASS_INIT;
                boolean isSeries = item.isSeries;
                String id = item.id;
                boolean contains;
                if (isSeries) {
                    FavoritesStore seriesFavorites = activity.seriesFavorites;
                    contains = ViewFinder.getStringSet(seriesFavorites.prefs, "favorites_series").contains(StringsKt.trim(id).toString());
                } else {
                    FavoritesStore movieFavorites = activity.movieFavorites;
                    contains = movieFavorites.isFavorite(id);
                }
                return Boolean.valueOf(contains);
            }
            // The same action as kind 1.
            case 3:
                HomeActivity.openDetail((HomeActivity) this.receiver, (ContentItem) obj);
                return Unit.INSTANCE;
            case 4: {
                String s = (String) obj;
                // The receiver here is a TvFocusController, and the trimmed id is matched against
                // its activity's favorites_channel set.
                PreferencesStore channelFavorites = ((TvFocusController) this.receiver).activity.channelFavorites;
                return Boolean.valueOf(ViewFinder.getStringSet(channelFavorites.prefs, "favorites_channel").contains(StringsKt.trim(s).toString()));
            }
            case 5: {
                ChannelEntry channel = (ChannelEntry) obj;
                TvContent content = ((TvFocusController) this.receiver).activity.playlist;
                // With no playlist loaded, or when selectTrackList returns null, an empty list is
                // returned instead of null.
                Object selectTrackList = content != null ? MediaUtils.selectTrackList(channel, content.epgByChannelId) : null;
                return selectTrackList == null ? CollectionsKt.emptyList() : selectTrackList;
            }
            case 6: {
                String s = (String) obj;
                return Boolean.valueOf(((FavoritesStore) this.receiver).isFavorite(s));
            }
            case 7: {
                String s = (String) obj;
                return Boolean.valueOf(ViewFinder.getStringSet(((FavoritesStore) this.receiver).prefs, "favorites_series").contains(StringsKt.trim(s).toString()));
            }
            // Any unlisted kind treats the receiver as a PreferencesStore and runs the same
            // channel check as kind 4.
            default: {
                String s = (String) obj;
                return Boolean.valueOf(ViewFinder.getStringSet(((PreferencesStore) this.receiver).prefs, "favorites_channel").contains(StringsKt.trim(s).toString()));
            }
        }
    }
}
