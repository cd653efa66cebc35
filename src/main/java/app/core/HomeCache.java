/*
 * Caches home-screen content (hero slides, movies and episodes) as one JSON string in a private
 * SharedPreferences file. The string is stamped with the account key, the app language at save
 * time and the save time. save serialises the content and writes everything in one edit. load and
 * getUpdatedAt return the cached data only while both the stored account key and the stored
 * language still match; otherwise they return null or 0. parse and parseItems read back the same
 * JSON keys that save and toJsonArray write.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class HomeCache {
   public final Context appContext;
   public final SharedPreferences prefs;

   public HomeCache(Context context) {
      // Keeping the application context means the held reference lives as long as the app, not as
      // long as the caller's context.
      this.appContext = context.getApplicationContext();
      // Mode 0 is Context.MODE_PRIVATE.
      this.prefs = this.appContext.getSharedPreferences("latinchannel_home_cache", 0);
   }

   public final HomeContent load(String accountKey) {
      HomeContent content = null;
      // An empty account key never reads the cache and yields null.
      if (!StringUtils.isEmpty(accountKey)) {
         SharedPreferences sharedPreferences = this.prefs;
         String savedKey = sharedPreferences.getString("account_key", null);
         if (Intrinsics.areEqual(savedKey, accountKey)) {
            String languageTag = sharedPreferences.getString("language",
                    null);
            // Content saved under a different language than the current one is ignored, and load
            // returns null.
            if (Intrinsics.areEqual(languageTag, (new AppPrefs(this.appContext, 0)).getLanguage())) {
               String contentJson = sharedPreferences.getString("content_json",
                       null);
               if (contentJson != null) {
                  Object parsed;
                  // Any throwable from malformed JSON or from parsing becomes a Result.Failure,
                  // which leaves content null, so a corrupt entry reads the same as a cache miss.
                  try {
                     parsed = parse(new JSONObject(contentJson));
                  } catch (Throwable error) {
                     parsed = new Result.Failure(error);
                  }

                  if (!(parsed instanceof Result.Failure)) {
                     content = (HomeContent) parsed;
                  }
               }
            }
         }
      }

      return content;
   }

   public static HomeContent parse(JSONObject root) {
      JSONArray hero = root.optJSONArray("hero");
      List heroes;
      if (hero == null) {
         // A missing array yields an empty list, not null.
         heroes = CollectionsKt.emptyList();
      } else {
         ListBuilder slides = new ListBuilder();
         int i = 0;

         for (int size = hero.length(); i < size; ++i) {
            JSONObject item = hero.optJSONObject(i);
            // Entries that are not JSON objects are skipped, so the list can be shorter than the
            // array.
            if (item != null) {
               // optString returns "" for a missing key, so absent text fields become empty
               // strings, not null.
               String id = item.optString("");
               String title = item.optString("title");
               String backdropUrl = item.optString("backdropUrl");
               String posterUrl = item.optString("posterUrl");
               String rating = item.optString("rating");
               String seasonsLabel = item.optString("seasonsLabel");
               String date = item.optString("date");
               String description = item.optString("description");
               boolean isSeries = item.optBoolean("isSeries");
               String logoUrl = item.optString("logoUrl");
               // save writes a null logo as "", and this turns it back into null.
               if (logoUrl.length() <= 0) {
                  logoUrl = null;
               }

               String genre = item.optString("genre");
               String director = item.optString("director");
               String plot = item.optString("plot");
               // -1 stands for a missing seasonCount.
               int seasonCount = item.optInt("seasonCount", -1);
               HeroSlide heroSlide = new HeroSlide(id, title, backdropUrl, posterUrl, rating, seasonsLabel, date, description, isSeries, logoUrl, genre, director, plot, seasonCount);
               slides.add(heroSlide);
            }
         }

         heroes = CollectionsKt.build(slides);
      }

      List movies = parseItems(root.optJSONArray("movies"));
      List episodes = parseItems(root.optJSONArray("episodes"));
      return new HomeContent(heroes, movies, episodes);
   }

   public static List parseItems(JSONArray array) {
      List result;
      if (array == null) {
         result = CollectionsKt.emptyList();
      } else {
         ListBuilder items = new ListBuilder();
         int i = 0;

         for (int size = array.length(); i < size; ++i) {
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
               ContentItem contentItem = new ContentItem(item.optString(""), item.optString("title"), item.optString("imageUrl"), item.optString("rating"), item.optBoolean("isSeries"), item.optString("subtitle"));
               items.add(contentItem);
            }
         }

         result = CollectionsKt.build(items);
      }

      return result;
   }

   public final void save(String accountKey, HomeContent content) {
      try {
         // With an empty key nothing is written, not even the timestamp.
         if (!StringUtils.isEmpty(accountKey)) {
            SharedPreferences.Editor editor = this.prefs
                    .edit()
                    .putString("account_key", accountKey)
                    .putString("language", (new AppPrefs(this.appContext, 0)).getLanguage());
            JSONArray heroArray = new JSONArray();
            Iterator it = ((Iterable) content.heroes).iterator();

            while (it.hasNext()) {
               HeroSlide slide = (HeroSlide) it.next();
               JSONObject value = (new JSONObject()).put("", slide.id).put("title", slide.title).put("backdropUrl", slide.backdropUrl).put("posterUrl", slide.posterUrl).put("rating", slide.rating).put("seasonsLabel", slide.seasonsLabel).put("date", slide.date).put("description", slide.description).put("isSeries", slide.isSeries);
               String logoUrl = slide.logoUrl;
               if (logoUrl == null) {
                  logoUrl = "";
               }

               value = value.put("logoUrl", logoUrl).put("genre", slide.genre).put("director", slide.director).put("plot", slide.plot).put("seasonCount", slide.seasonCount);
               heroArray.put(value);
            }

            JSONObject root = (new JSONObject()).put("hero", heroArray).put("movies", toJsonArray(content.movies)).put("episodes", toJsonArray(content.episodes));
            // apply updates the in-memory preferences at once and writes to disk in the
            // background. updated_at is wall-clock milliseconds.
            editor.putString("content_json", root.toString()).putLong("updated_at", System.currentTimeMillis()).apply();
         }
      } catch (Throwable error) {
         // JSONException from put is a checked exception. This rethrows it unchanged instead of
         // wrapping it.
         throw sneakyThrow(error);
      }
   }

   public final long getUpdatedAt(String accountKey) {
      SharedPreferences sharedPreferences = this.prefs;
      String savedKey = sharedPreferences.getString("account_key", null);
      // Returns 0 when the cache belongs to another account or another language, the same as when
      // nothing was ever saved.
      if (!Intrinsics.areEqual(savedKey, accountKey)) {
         return 0L;
      }
      String languageTag = sharedPreferences.getString("language", null);
      boolean languageMatches = Intrinsics.areEqual(languageTag, (new AppPrefs(this.appContext, 0)).getLanguage());
      return !languageMatches ? 0L : sharedPreferences.getLong("updated_at", 0L);
   }

   public static JSONArray toJsonArray(List items) throws JSONException {
      JSONArray array = new JSONArray();
      // Every element must be a ContentItem, or the cast below throws.
      Iterator it = ((Iterable) items).iterator();

      while (it.hasNext()) {
         ContentItem item = (ContentItem) it.next();
         JSONObject entry = (new JSONObject()).put("", item.id).put("title", item.title).put("imageUrl", item.imageUrl).put("rating", item.rating).put("isSeries", item.isSeries).put("subtitle", item.subtitle);
         array.put(entry);
      }

      return array;
   }

   // Rethrows checked exceptions without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased at runtime, so the original throwable propagates as it is. The
      // RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }
}
