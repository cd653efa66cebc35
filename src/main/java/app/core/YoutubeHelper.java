/*
 * Pulls a YouTube video id out of user text, returning null for blank input or text it cannot read
 * as an id.
 */
package app.core;

import kotlin.text.StringsKt;

public abstract class YoutubeHelper {
    // Accepts a bare id or a watch, youtu.be, embed or shorts link
    public static String parseYoutubeId(String string) {
        String videoId;
        if (string != null) {
            videoId = StringsKt.trim(string).toString();
        } else {
            videoId = null;
        }
        // Null input becomes empty so that the blank check returns null.
        if (videoId == null) {
            videoId = "";
        }
        if (StringsKt.isBlank(videoId)) {
            return null;
        }
        // Link forms are tried in order and the first marker found wins. The watch form cuts at
        // "&"; the youtu.be and embed forms cut at "?".
        if (StringsKt.contains(videoId, "watch?v=", false)) {
            videoId = StringUtils.substringBefore(StringUtils.substringAfter(videoId, "watch?v="), "&");
        } else if (StringsKt.contains(videoId, "youtu.be/", false)) {
            videoId = StringUtils.substringBefore(StringUtils.substringAfter(videoId, "youtu.be/"), "?");
        } else if (StringsKt.contains(videoId, "embed/", false)) {
            videoId = StringUtils.substringBefore(StringUtils.substringAfter(videoId, "embed/"), "?");
        } else if (StringsKt.contains(videoId, "youtube.com/shorts/", false)) {
            // Shorts links are cut at "?" and then at "/" so trailing path parts are dropped.
            videoId = StringUtils.substringBefore(StringUtils.substringBefore(StringUtils.substringAfter(videoId, "youtube.com/shorts/"), "?"), "/");
        } else if (StringsKt.contains(videoId, "/", false) || StringsKt.contains(videoId, " ", false)) {
            videoId = null;
        }
        // An extracted piece that is blank also yields null.
        if (videoId != null && !StringsKt.isBlank(videoId)) {
            return videoId;
        }
        return null;
    }
}
