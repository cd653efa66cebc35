/*
 * Provides shared pieces for plain-text reports: a date format, a profile list that is never
 * empty, a titled list of ids capped at 40, a framed section header and a duration formatter. Each
 * append helper writes into the caller's StringBuilder, so calls must run in the order the lines
 * should appear.
 */
package app.core;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Helpers for building plain-text reports.
 */
public abstract class ReportFormatter {

    /**
     * One instance is shared by all callers, with a day/month/year, 24-hour pattern in the default
     * locale.
     */
    public static final SimpleDateFormat dateFormat =
        new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault());

    /**
     * With no stored profiles, a single entry named "Default" is built around the
     * active-or-default profile id, so callers always have at least one profile.
     */
    public static List listOrDefault(ProfileStore repository) {
        List profiles = repository.getProfiles();
        if (!profiles.isEmpty()) return profiles;
        // No stored profiles: fall back to a single default entry.
        return Collections.singletonList(new UserProfile(repository.getActiveOrDefaultProfile(), "Default", 0, 0L));
    }

    /** Appends a titled list of ids (at most 40), shown by name where one is known. */
    public static void appendList(StringBuilder builder, String title, List ids, Map namesById) {
        // The count in the title is the full size, even when fewer ids are printed.
        builder.append(title + " (" + ids.size() + "):");
        builder.append('\n');
        if (ids.isEmpty()) {
            builder.append("  (ninguno)");
            builder.append('\n');
            return;
        }
        for (String id : (List<String>) CollectionsKt.take(ids, 40)) {
            String name = (String) namesById.get(id);
            if (name == null || StringsKt.isBlank(name)) {
                // Ids with no known or non-blank name are shown as a label built from "ID " and
                // the id.
                name = JsonUtils.concat("ID ", id);
            }
            builder.append("  \u2022 " + name);
            builder.append('\n');
        }
        // Example: with 45 ids, 40 are listed and a final line reports the remaining 5.
        if (ids.size() > 40) {
            builder.append("  \u2026 y " + (ids.size() - 40) + " m\u00e1s");
            builder.append('\n');
        }
    }

    /** Appends a title framed by divider lines. */
    public static void appendHeader(StringBuilder builder, String title) {
        builder.append('\n');
        builder.append("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        builder.append('\n');
        builder.append(title);
        builder.append('\n');
        builder.append("\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500");
        builder.append('\n');
    }

    /** Formats milliseconds as h:mm:ss, or m:ss under an hour; negatives count as 0. */
    public static String formatDuration(long millis) {
        // Example: 3,725,000 ms is 3725 s, giving 1:02:05. 125,000 ms has no hours and gives 2:05.
        long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(millis < 0L ? 0L : millis);
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0L) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

}
