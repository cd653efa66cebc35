/*
 * Assembles the diagnostic text as a coroutine body: invoke calls create, which copies the
 * activity into a fresh instance, and then runs invokeSuspend. The only state shared between
 * instances is that activity. invokeSuspend fills one StringBuilder in a fixed order: build and
 * device lines, then the LOGIN, HOME, TV, movies and series sections. Each cache-backed section
 * rebuilds the same account key from the session preferences and loads its catalog. It turns that
 * catalog into an id-to-name map, which then names each profile's favorite, recent and progress
 * ids. Any exception is rethrown unchanged through sneakyThrow.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.core.math.MathUtils;

import com.quarobex.latinchanneltviptvboxOne.AppLogActivity;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds a plain-text diagnostic report covering the app version, device, login state, home cache
 * and per-profile TV, movie and series data. invokeSuspend returns it as a String with trailing whitespace
 * removed.
 */
public final class DiagnosticReport extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The activity only supplies the application context. create passes it to every new instance,
     * so each run reads the same app.
     */
    public final AppLogActivity activity;

    public DiagnosticReport(AppLogActivity activity, Continuation continuation) {
        // Arity 2 matches the two arguments that invoke receives through Function2.
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ViewFinder.throwOnFailure(obj);
            SimpleDateFormat dateFormat = ReportFormatter.dateFormat;
            // All package, preference and cache lookups below go through this application context.
            final Context applicationContext = activity.getApplicationContext();
            StringBuilder sb = new StringBuilder();
            // getPackageInfo can throw NameNotFoundException. The outer catch rethrows it as is,
            // so no partial report is returned.
            PackageInfo packageInfo = applicationContext.getPackageManager().getPackageInfo(applicationContext.getPackageName(), 0);
            String versionName = packageInfo.versionName;
            // versionName can be null. It is replaced with an empty string, so the line reads
            // "App:  (code)" rather than printing "null".
            if (versionName == null) {
                versionName = "";
            }
            // Despite its name, this variable holds the device SDK level. It picks the
            // version-code API and also feeds the "SDK" line.
            int versionCode = Build.VERSION.SDK_INT;
            // From API 28, getLongVersionCode gives the full long code, including the major bits.
            // Older devices only have the deprecated int field.
            long code = (versionCode >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
            sb.append("Acme TV — registro del dispositivo\n");
            StringBuilder sb2 = new StringBuilder("Generado: ");
            // This one shared formatter renders every date in the report: generation time, expiry,
            // cache times and progress timestamps.
            DateFormat dateFormat2 = ReportFormatter.dateFormat;
            sb.append(sb2.append(dateFormat2.format(new Date())).toString());
            sb.append('\n');
            sb.append("App: " + versionName + " (" + code + ")");
            sb.append('\n');
            sb.append("Dispositivo: " + Build.MANUFACTURER + " " + Build.MODEL);
            sb.append('\n');
            sb.append("Android: " + Build.VERSION.RELEASE + " (SDK " + versionCode + ")");
            sb.append('\n');
            ReportFormatter.appendHeader(sb, "LOGIN");
            AppPrefs appPrefs = new AppPrefs(applicationContext, 3);
            // Without a session, the whole account block and the profile list are skipped. The
            // HOME section and later ones still run.
            if (!appPrefs.isLoggedIn()) {
                sb.append("Estado: no hay sesión");
                sb.append('\n');
            } else {
                JSONObject userInfo = appPrefs.getUserInfo();
                ProfileStore profileStore = new ProfileStore(applicationContext, 16);
                UserProfile activeProfile = profileStore.getActiveProfile();
                sb.append("Estado: sesión activa");
                sb.append('\n');
                String username = appPrefs.getUsername();
                // Here and below, a blank value is shown as an em dash, so every label always has
                // something after it.
                sb.append("Usuario: " + (StringsKt.isBlank(username) ? "—" : username));
                sb.append('\n');
                String serverUrl = appPrefs.getServerUrl();
                if (serverUrl == null) {
                    serverUrl = "";
                }
                sb.append("Servidor: " + (StringsKt.isBlank(serverUrl) ? "—" : serverUrl));
                sb.append('\n');
                // optString returns an empty string for a missing key, so an absent "status" also
                // ends up as the em dash.
                String optString = userInfo.optString("status");
                sb.append("Estado cuenta: " + (StringsKt.isBlank(optString) ? "—" : optString));
                sb.append('\n');
                // exp_date is in seconds since the epoch.
                Long optLongOrNull = CloseableHelper.optLongOrNull(appPrefs.getUserInfo(), "exp_date");
                // The value is multiplied to get milliseconds for Date. For example, 1700000000
                // becomes 1700000000000 ms. A missing or non-numeric field gives null and shows
                // the dash.
                sb.append("Caducidad: " + (optLongOrNull != null ? dateFormat2.format(new Date(optLongOrNull.longValue() * 1000L)) : "—"));
                sb.append('\n');
                String optString2 = userInfo.optString("active_cons");
                if (StringsKt.isBlank(optString2)) {
                    optString2 = "—";
                }
                String optString3 = userInfo.optString("max_connections");
                if (StringsKt.isBlank(optString3)) {
                    optString3 = "—";
                }
                // Both halves fall back on their own. Active "2" with no maximum prints
                // "Conexiones: 2 / —".
                sb.append("Conexiones: " + optString2 + " / " + optString3);
                sb.append('\n');
                // No active profile, a null name or a blank name all lead to the em dash.
                String str = activeProfile != null ? activeProfile.name : null;
                if (str != null) {
                    if (StringsKt.isBlank(str)) {
                        str = null;
                    }
                    if (str == null) {
                        str = "—";
                    }
                } else {
                    str = "—";
                }
                sb.append("Perfil activo: ".concat(str));
                sb.append('\n');
                List<UserProfile> profiles = profileStore.getProfiles();
                // With an empty profile list, even the "Perfiles (n):" heading is left out.
                if (!profiles.isEmpty()) {
                    sb.append("Perfiles (" + profiles.size() + "):");
                    sb.append('\n');
                    for (UserProfile userProfile : profiles) {
                        // The active profile gets a star and the others a bullet. If there is no
                        // active profile, each id is compared with null.
                        sb.append("  " + (Intrinsics.areEqual(userProfile.id, activeProfile != null ? activeProfile.id : null) ? "★" : "•") + " " + userProfile.name);
                        sb.append('\n');
                    }
                }
            }
            ReportFormatter.appendHeader(sb, "HOME");
            // Mode 0 is MODE_PRIVATE. The same session file is read again for each later section
            // to rebuild the identical key.
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("latinchannel_session", 0);
            String string = sharedPreferences.getString("server_url", null);
            String url = string == null ? null : StringsKt.trim(string).toString();
            String userJson = sharedPreferences.getString("user_info", "{}");
            String key = JsonUtils.buildKey((url == null ? "" : url).toLowerCase(Locale.ROOT), "|", StringsKt.trim(new JSONObject(userJson == null ? "{}" : userJson).optString("username", "")).toString().toLowerCase(Locale.ROOT));
            HomeCache homeCache = new HomeCache(applicationContext);
            long updatedAt = homeCache.getUpdatedAt(key);
            // A timestamp of zero or less means nothing was ever cached for this key, so load is
            // not attempted.
            if (updatedAt <= 0) {
                sb.append("Caché: vacía");
                sb.append('\n');
            } else {
                HomeContent load = homeCache.load(key);
                // A timestamp without loadable content is reported separately, and the timestamp
                // is still shown to help tell the two states apart.
                if (load == null) {
                    sb.append("Caché: no disponible para esta cuenta/idioma");
                    sb.append('\n');
                    sb.append("Última actualización: " + dateFormat2.format(new Date(updatedAt)));
                    sb.append('\n');
                } else {
                    sb.append("Última actualización: " + dateFormat2.format(new Date(updatedAt)));
                    sb.append('\n');
                    List<HeroSlide> slides = load.slides;
                    sb.append("Carrusel: " + slides.size() + " slides");
                    sb.append('\n');
                    // Only the first 40 slides are listed. With 55 slides, 40 lines appear, then
                    // "… y 15 más". A blank title falls back to the slide id.
                    for (HeroSlide heroSlide : (List<HeroSlide>) CollectionsKt.take(slides, 40)) {
                        sb.append("  • " + (StringsKt.isBlank(heroSlide.title) ? heroSlide.id : heroSlide.title) + " (" + (heroSlide.isSeries ? "serie" : "película") + ")");
                        sb.append('\n');
                    }
                    if (slides.size() > 40) {
                        sb.append("  … y " + (slides.size() - 40) + " más");
                        sb.append('\n');
                    }
                    List<ContentItem> list3 = load.newMovies;
                    sb.append("Nuevas películas: " + list3.size());
                    sb.append('\n');
                    // New movies and new episodes use a smaller cap of 12. With 20 items, 12 are
                    // listed, then "… y 8 más".
                    for (ContentItem contentItem : (List<ContentItem>) CollectionsKt.take(list3, 12)) {
                        sb.append("  • " + (StringsKt.isBlank(contentItem.title) ? contentItem.id : contentItem.title));
                        sb.append('\n');
                    }
                    if (list3.size() > 12) {
                        sb.append("  … y " + (list3.size() - 12) + " más");
                        sb.append('\n');
                    }
                    List<ContentItem> list4 = load.newEpisodes;
                    sb.append("Nuevos episodios: " + list4.size());
                    sb.append('\n');
                    for (ContentItem contentItem2 : (List<ContentItem>) CollectionsKt.take(list4, 12)) {
                        sb.append("  • " + (StringsKt.isBlank(contentItem2.title) ? contentItem2.id : contentItem2.title));
                        sb.append('\n');
                    }
                    if (list4.size() > 12) {
                        sb.append("  … y " + (list4.size() - 12) + " más");
                        sb.append('\n');
                    }
                }
            }
            ReportFormatter.appendHeader(sb, "CANALES (TV)");
            SharedPreferences sharedPreferences2 = applicationContext.getSharedPreferences("latinchannel_session", 0);
            String string2 = sharedPreferences2.getString("server_url", null);
            String url2 = string2 == null ? null : StringsKt.trim(string2).toString();
            String userJson2 = sharedPreferences2.getString("user_info", "{}");
            // This key is built exactly as in the HOME section, so the TV catalog is looked up for
            // the same account.
            String key2 = JsonUtils.buildKey((url2 == null ? "" : url2).toLowerCase(Locale.ROOT), "|", StringsKt.trim(new JSONObject(userJson2 == null ? "{}" : userJson2).optString("username", "")).toString().toLowerCase(Locale.ROOT));
            TvContent loadTv = new CatalogHelper(applicationContext, 1).loadTv(key2);
            Iterable channels;
            Map map2;
            if (loadTv != null && (channels = loadTv.channels) != null) {
                // mapCapacity turns the channel count into an initial capacity, using 10 when the
                // size is unknown. The result is raised to at least 16.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(channels, 10));
                map2 = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                for (ChannelEntry channelEntry : (Iterable<ChannelEntry>) channels) {
                    // Insertion order is kept. If a channel id repeats, the later channel's name
                    // replaces the earlier one.
                    map2.put(channelEntry.id, channelEntry.name);
                }
            } else {
                map2 = null;
            }
            // This one empty map is the fallback for the TV, movie and series lookups, so
            // appendList never gets a null map.
            Map emptyMap = MapsKt.emptyMap();
            if (map2 == null) {
                map2 = emptyMap;
            }
            if (loadTv != null) {
                // Groups are counted as categories with a non-null group. The i < 0 check catches
                // the int counter wrapping around, as Kotlin's count helpers do.
                int size = loadTv.channels.size();
                List<Channel> list5 = loadTv.categories;
                int i = 0;
                if (list5 == null || !list5.isEmpty()) {
                    for (Channel channel : list5) {
                        if (channel.group != null) {
                            i++;
                            if (i < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                }
                sb.append("Catálogo en caché: " + size + " canales, " + i + " grupos");
                sb.append('\n');
                Context applicationContext2 = applicationContext.getApplicationContext();
                new File(applicationContext2.getFilesDir(), "catalog_cache");
                // The refresh time is stored in a separate metadata preferences file under
                // CatalogHelper.cacheKey for the TV type. The default 0 means the "Actualizado"
                // line is left out.
                long j = applicationContext2.getSharedPreferences("latinchannel_catalog_meta", 0).getLong(CatalogHelper.cacheKey(ContentType.TV, key2), 0L);
                if (j > 0) {
                    sb.append("Actualizado: " + dateFormat2.format(new Date(j)));
                    sb.append('\n');
                }
            } else {
                sb.append("Catálogo en caché: no disponible");
                sb.append('\n');
            }
            ProfileStore profileStore2 = new ProfileStore(applicationContext, 16);
            // The value from getActiveProfileName is compared with each profile id to mark the
            // matching profile " (activo)".
            String activeProfileName = profileStore2.getActiveProfileName();
            // The profiles come from ReportFormatter.listOrDefault rather than getProfiles
            // directly. This list drives the per-profile blocks in all three media sections.
            List<UserProfile> tvProfiles = ReportFormatter.listOrDefault(profileStore2);
            sb.append("Favoritos y vistos por perfil:");
            sb.append('\n');
            for (UserProfile profile : tvProfiles) {
                String str3 = Intrinsics.areEqual(profile.id, activeProfileName) ? " (activo)" : "";
                sb.append('\n');
                sb.append("▸ " + profile.name + str3);
                sb.append('\n');
                SimpleDateFormat simpleDateFormat3 = ReportFormatter.dateFormat;
                Context applicationContext3 = applicationContext.getApplicationContext();
                String str5 = profile.id;
                // Each profile has its own preferences file: the prefix plus the profile id.
                // Favorites and recents are id lists that appendList resolves to names through
                // map2.
                ReportFormatter.appendList(sb, "Favoritos", ViewFinder.readIdList(applicationContext3.getSharedPreferences("latinchannel_tv_".concat(str5), 0), "favorites_channel"), map2);
                ReportFormatter.appendList(sb, "Vistos recientemente", ViewFinder.readIdList(applicationContext.getApplicationContext().getSharedPreferences("latinchannel_tv_".concat(str5), 0), "recent_tv"), map2);
            }
            ReportFormatter.appendHeader(sb, "PELÍCULAS");
            SharedPreferences sharedPreferences3 = applicationContext.getSharedPreferences("latinchannel_session", 0);
            String string3 = sharedPreferences3.getString("server_url", null);
            String url3 = string3 == null ? null : StringsKt.trim(string3).toString();
            String userJson3 = sharedPreferences3.getString("user_info", "{}");
            String key3 = JsonUtils.buildKey((url3 == null ? "" : url3).toLowerCase(Locale.ROOT), "|", StringsKt.trim(new JSONObject(userJson3 == null ? "{}" : userJson3).optString("username", "")).toString().toLowerCase(Locale.ROOT));
            // The movies catalog uses a key built the same way. Its id-to-name map, map3, names
            // the favorites, recents and progress entries below.
            MovieContent loadMovies = new CatalogHelper(applicationContext, 1).loadMovies(key3);
            Iterable movies;
            Map map3;
            if (loadMovies != null && (movies = loadMovies.movies) != null) {
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(movies, 10));
                map3 = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                for (LiveStream liveStream : (Iterable<LiveStream>) movies) {
                    map3.put(liveStream.id, liveStream.name);
                }
            } else {
                map3 = null;
            }
            if (map3 == null) {
                map3 = emptyMap;
            }
            if (loadMovies != null) {
                sb.append("Catálogo en caché: " + loadMovies.movies.size() + " películas");
                sb.append('\n');
                Context applicationContext4 = applicationContext.getApplicationContext();
                new File(applicationContext4.getFilesDir(), "catalog_cache");
                long j2 = applicationContext4.getSharedPreferences("latinchannel_catalog_meta", 0).getLong(CatalogHelper.cacheKey(ContentType.MOVIES, key3), 0L);
                if (j2 > 0) {
                    sb.append("Actualizado: " + dateFormat2.format(new Date(j2)));
                    sb.append('\n');
                }
            } else {
                sb.append("Catálogo en caché: no disponible");
                sb.append('\n');
            }
            ProfileStore profileStore3 = new ProfileStore(applicationContext, 16);
            String activeProfileName2 = profileStore3.getActiveProfileName();
            List<UserProfile> movieProfiles = ReportFormatter.listOrDefault(profileStore3);
            sb.append("Favoritos, vistos y progreso por perfil:");
            sb.append('\n');
            for (UserProfile Dispatcher3 : movieProfiles) {
                String str6 = Intrinsics.areEqual(Dispatcher3.id, activeProfileName2) ? " (activo)" : "";
                sb.append('\n');
                sb.append("▸ " + Dispatcher3.name + str6);
                sb.append('\n');
                SimpleDateFormat simpleDateFormat6 = ReportFormatter.dateFormat;
                Context applicationContext5 = applicationContext.getApplicationContext();
                String str8 = Dispatcher3.id;
                // Movie id lists are read with PendingState.readStringList, while TV and series
                // lists use ViewFinder.readIdList.
                ReportFormatter.appendList(sb, "Favoritos", PendingState.readStringList(applicationContext5.getSharedPreferences("latinchannel_movies_".concat(str8), 0), "favorites_movies"), map3);
                ReportFormatter.appendList(sb, "Vistos recientemente", PendingState.readStringList(applicationContext.getApplicationContext().getSharedPreferences("latinchannel_movies_".concat(str8), 0), "recent_movies"), map3);
                SharedPreferences sharedPreferences6 = applicationContext.getApplicationContext().getSharedPreferences("latinchannel_movies_playback_".concat(str8), 0);
                JSONObject jSONObject;
                // Unreadable or non-JSON progress data falls back to an empty object. The profile
                // then shows "(0)" and "(ninguno)" instead of the whole report failing.
                try {
                    String string5 = sharedPreferences6.getString("movies_playback_progress", "{}");
                    if (string5 == null) {
                        string5 = "{}";
                    }
                    jSONObject = new JSONObject(string5);
                } catch (Exception e) {
                    jSONObject = new JSONObject();
                }
                Iterator<String> keys = jSONObject.keys();
                ListBuilder listBuilder = new ListBuilder(10);
                while (keys.hasNext()) {
                    String str9 = keys.next();
                    JSONObject optJSONObject = jSONObject.optJSONObject(str9);
                    // Keys whose value is not a JSON object are skipped silently, so they do not
                    // count toward the total.
                    if (optJSONObject == null) {
                        continue;
                    }
                    // Position and duration are floored at 0, so -500 becomes 0. The timestamp is
                    // kept raw, and a value of 0 or less hides the date suffix later.
                    listBuilder.add(new ProgressEntry(str9, Math.max(optJSONObject.optLong("position", 0), 0), Math.max(optJSONObject.optLong("duration", 0), 0), optJSONObject.optLong("timestamp", 0)));
                }
                // The entries are ordered with RecencyComparator mode 1 before the 40-entry cap.
                // The cap therefore keeps the first 40 in that order, and the heading count still
                // covers all of them.
                List sortedWith = CollectionsKt.sortedWith(CollectionsKt.build(listBuilder), new RecencyComparator(1));
                sb.append("Progreso de reproducción (" + sortedWith.size() + "):");
                sb.append('\n');
                if (sortedWith.isEmpty()) {
                    sb.append("  (ninguno)");
                    sb.append('\n');
                } else {
                    for (ProgressEntry progressEntry2 : (List<ProgressEntry>) CollectionsKt.take(sortedWith, 40)) {
                        // Movies missing from the cached catalog are shown by id, for example "ID
                        // 123".
                        String str11 = (String) map3.get(progressEntry2.movieId);
                        if (str11 == null) {
                            str11 = "ID " + progressEntry2.movieId;
                        }
                        String formatDuration = ReportFormatter.formatDuration(progressEntry2.positionMs);
                        long j3 = progressEntry2.durationMs;
                        // The duration is added only when positive. A line reads "• Name —
                        // <position> / <duration> · <date>", and the last two parts are optional.
                        String str12 = j3 > 0 ? " / ".concat(ReportFormatter.formatDuration(j3)) : "";
                        long j4 = progressEntry2.timestamp;
                        // JsonUtils.concat joins the separator and the formatted date. It is used
                        // only when the timestamp is positive.
                        sb.append("  • " + str11 + " — " + formatDuration + str12 + (j4 > 0 ? JsonUtils.concat(" · ", dateFormat2.format(new Date(j4))) : ""));
                        sb.append('\n');
                    }
                    if (sortedWith.size() > 40) {
                        sb.append("  … y " + (sortedWith.size() - 40) + " más");
                        sb.append('\n');
                    }
                }
            }
            ReportFormatter.appendHeader(sb, "SERIES");
            SharedPreferences sharedPreferences7 = applicationContext.getSharedPreferences("latinchannel_session", 0);
            String string6 = sharedPreferences7.getString("server_url", null);
            String url4 = string6 == null ? null : StringsKt.trim(string6).toString();
            String userJson4 = sharedPreferences7.getString("user_info", "{}");
            String key4 = JsonUtils.buildKey((url4 == null ? "" : url4).toLowerCase(Locale.ROOT), "|", StringsKt.trim(new JSONObject(userJson4 == null ? "{}" : userJson4).optString("username", "")).toString().toLowerCase(Locale.ROOT));
            // The series catalog uses the same key scheme. map4 maps each series id to its name
            // for the lists and progress lines below.
            SeriesContent loadSeries = new CatalogHelper(applicationContext, 1).loadSeries(key4);
            Iterable seriesList;
            Map map4;
            if (loadSeries != null && (seriesList = loadSeries.series) != null) {
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(seriesList, 10));
                map4 = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                for (SeriesItem seriesItem : (Iterable<SeriesItem>) seriesList) {
                    map4.put(seriesItem.id, seriesItem.name);
                }
            } else {
                map4 = null;
            }
            if (map4 == null) {
                map4 = emptyMap;
            }
            if (loadSeries != null) {
                sb.append("Catálogo en caché: " + loadSeries.series.size() + " series");
                sb.append('\n');
                Context applicationContext6 = applicationContext.getApplicationContext();
                new File(applicationContext6.getFilesDir(), "catalog_cache");
                long j5 = applicationContext6.getSharedPreferences("latinchannel_catalog_meta", 0).getLong(CatalogHelper.cacheKey(ContentType.SERIES, key4), 0L);
                if (j5 > 0) {
                    sb.append("Actualizado: " + dateFormat2.format(new Date(j5)));
                    sb.append('\n');
                }
            } else {
                sb.append("Catálogo en caché: no disponible");
                sb.append('\n');
            }
            ProfileStore profileStore4 = new ProfileStore(applicationContext, 16);
            String activeProfileName3 = profileStore4.getActiveProfileName();
            List<UserProfile> seriesProfiles = ReportFormatter.listOrDefault(profileStore4);
            sb.append("Favoritos, vistos y progreso por perfil:");
            sb.append('\n');
            for (UserProfile Dispatcher4 : seriesProfiles) {
                String str13 = Intrinsics.areEqual(Dispatcher4.id, activeProfileName3) ? " (activo)" : "";
                sb.append('\n');
                sb.append("▸ " + Dispatcher4.name + str13);
                sb.append('\n');
                SimpleDateFormat simpleDateFormat9 = ReportFormatter.dateFormat;
                Context applicationContext7 = applicationContext.getApplicationContext();
                String id = Dispatcher4.id;
                ReportFormatter.appendList(sb, "Favoritos", ViewFinder.readIdList(applicationContext7.getSharedPreferences("latinchannel_series_".concat(id), 0), "favorites_series"), map4);
                ReportFormatter.appendList(sb, "Vistos recientemente", ViewFinder.readIdList(applicationContext.getApplicationContext().getSharedPreferences("latinchannel_series_".concat(id), 0), "recent_series"), map4);
                SharedPreferences sharedPreferences8 = applicationContext.getApplicationContext().getSharedPreferences("latinchannel_series_playback_".concat(id), 0);
                JSONObject jSONObject2;
                try {
                    // This JSON maps each series id to an array of episode objects with "s", "e",
                    // "porcentaje", "position" and "timestamp" fields.
                    String string7 = sharedPreferences8.getString("series_playback_progress", "{}");
                    if (string7 == null) {
                        string7 = "{}";
                    }
                    jSONObject2 = new JSONObject(string7);
                } catch (Exception e) {
                    jSONObject2 = new JSONObject();
                }
                Iterator<String> keys2 = jSONObject2.keys();
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                while (keys2.hasNext()) {
                    String str14 = keys2.next();
                    JSONArray optJSONArray = jSONObject2.optJSONArray(str14);
                    if (optJSONArray == null) {
                        continue;
                    }
                    ListBuilder listBuilder2 = new ListBuilder(10);
                    int length = optJSONArray.length();
                    for (int i2 = 0; i2 < length; i2++) {
                        JSONObject optJSONObject2 = optJSONArray.optJSONObject(i2);
                        if (optJSONObject2 != null) {
                            int optInt2 = optJSONObject2.optInt("s", 0);
                            int optInt3 = optJSONObject2.optInt("e", 0);
                            // Episodes with a season or episode number of 0 or less are dropped.
                            // The percentage is clamped, so 130 becomes 100 and -5 becomes 0, and
                            // a negative position becomes 0.
                            if (optInt2 > 0 && optInt3 > 0) {
                                listBuilder2.add(new EpisodeProgress(optInt2, optInt3, MathUtils.clamp(optJSONObject2.optInt("porcentaje", 0), 0, 100), Math.max(optJSONObject2.optLong("position", 0), 0), optJSONObject2.optLong("timestamp", 0)));
                            }
                        }
                    }
                    List immutable = CollectionsKt.build(listBuilder2);
                    // Series left with no valid episodes are not added. The "(n series)" count
                    // only covers series that have at least one.
                    if (!immutable.isEmpty()) {
                        linkedHashMap.put(str14, immutable);
                    }
                }
                Iterable<Map.Entry> entrySet = linkedHashMap.entrySet();
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(entrySet, 10));
                for (Map.Entry entry2 : entrySet) {
                    String str15 = (String) entry2.getKey();
                    List episodes = (List) entry2.getValue();
                    // Most recently watched episode of the series; the last one if none is found
                    Iterator iterator = episodes.iterator();
                    Object latest;
                    if (!iterator.hasNext()) {
                        latest = null;
                    } else {
                        latest = iterator.next();
                        if (iterator.hasNext()) {
                            // The strict < comparison keeps the earliest of equal maximum
                            // timestamps. Timestamps [5, 9, 9] select the second episode.
                            long maxTimestamp = ((EpisodeProgress) latest).timestamp;
                            do {
                                Object next = iterator.next();
                                long previous = maxTimestamp;
                                maxTimestamp = ((EpisodeProgress) next).timestamp;
                                if (previous < maxTimestamp) {
                                    latest = next;
                                } else {
                                    maxTimestamp = previous;
                                }
                            } while (iterator.hasNext());
                        }
                    }
                    EpisodeProgress episodeProgress = (EpisodeProgress) latest;
                    if (episodeProgress == null) {
                        episodeProgress = (EpisodeProgress) CollectionsKt.last(episodes);
                    }
                    arrayList.add(new Pair(str15, episodeProgress));
                }
                // Each (series id, latest episode) pair is ordered with RecencyComparator mode 2
                // before the 40-entry cap.
                List sortedWith2 = CollectionsKt.sortedWith(arrayList, new RecencyComparator(2));
                sb.append("Progreso de reproducción (" + sortedWith2.size() + " series):");
                sb.append('\n');
                if (sortedWith2.isEmpty()) {
                    sb.append("  (ninguno)");
                    sb.append('\n');
                } else {
                    for (Pair pair : (List<Pair>) CollectionsKt.take(sortedWith2, 40)) {
                        String str17 = (String) pair.getFirst();
                        EpisodeProgress episodeProgress2 = (EpisodeProgress) pair.getSecond();
                        String str18 = (String) map4.get(str17);
                        if (str18 == null) {
                            str18 = JsonUtils.concat("ID ", str17);
                        }
                        String concat = episodeProgress2.timestamp > 0 ? JsonUtils.concat(" · ", dateFormat2.format(new Date(episodeProgress2.timestamp))) : "";
                        // The line shows season and episode as "T2E5 (40%)", with a date suffix
                        // only when the timestamp is positive.
                        sb.append("  • " + str18 + " — T" + episodeProgress2.season + "E" + episodeProgress2.episode + " (" + episodeProgress2.percent + "%)" + concat);
                        sb.append('\n');
                    }
                    if (sortedWith2.size() > 40) {
                        sb.append("  … y " + (sortedWith2.size() - 40) + " más");
                        sb.append('\n');
                    }
                }
            }
            String sb3 = sb.toString();
            // Drop trailing whitespace only
            int end = sb3.length() - 1;
            CharSequence sequence;
            if (end >= 0) {
                while (true) {
                    int before = end - 1;
                    if (!CharsKt.isWhitespace(sb3.charAt(end))) {
                        sequence = sb3.subSequence(0, end + 1);
                        return sequence.toString();
                    }
                    if (before < 0) {
                        break;
                    }
                    end = before;
                }
            }
            sequence = "";
            return sequence.toString();
        } catch (Throwable thrown) {
            // Checked exceptions such as NameNotFoundException or JSONException reach the caller
            // unchanged, without a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is only cast. create ignores it, and the new instance carries over just
        // the activity.
        return ((DiagnosticReport) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    /**
     * The value argument is ignored. The new instance gets only the activity and the given
     * continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DiagnosticReport(activity, continuation);
    }

    /**
     * Because of type erasure, the cast does nothing at runtime and the original throwable is
     * thrown as is. The return type lets callers write "throw sneakyThrow(...)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
