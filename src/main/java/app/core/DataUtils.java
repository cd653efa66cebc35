package app.core;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

/** XMLTV guide parsing. */
public final class DataUtils {

    /**
     * Groups the programmes of an XMLTV document by their channel attribute, in document order.
     * A programme without a readable start or stop time is skipped; a missing title becomes
     * "No Title" as in the short EPG.
     */
    public static LinkedHashMap<String, List<ProgramEntry>> parseGroups(String xml) throws Exception {
        LinkedHashMap<String, List<ProgramEntry>> groups = new LinkedHashMap<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        String channel = null;
        long start = 0L;
        long stop = 0L;
        String title = null;
        String description = null;
        String textTag = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if ("programme".equals(name)) {
                    channel = parser.getAttributeValue(null, "channel");
                    start = parseTime(parser.getAttributeValue(null, "start"));
                    stop = parseTime(parser.getAttributeValue(null, "stop"));
                    title = null;
                    description = null;
                } else if (channel != null && ("title".equals(name) || "desc".equals(name))) {
                    textTag = name;
                }
            } else if (event == XmlPullParser.TEXT && textTag != null) {
                // Only the first title and description of a programme are kept.
                if ("title".equals(textTag) && title == null) {
                    title = parser.getText().trim();
                } else if ("desc".equals(textTag) && description == null) {
                    description = parser.getText().trim();
                }
            } else if (event == XmlPullParser.END_TAG) {
                String name = parser.getName();
                if ("title".equals(name) || "desc".equals(name)) {
                    textTag = null;
                } else if ("programme".equals(name)) {
                    if (channel != null && !StringsKt.isBlank(channel) && start > 0L && stop > 0L) {
                        List<ProgramEntry> programmes = groups.get(channel);
                        if (programmes == null) {
                            programmes = new ArrayList<>();
                            groups.put(channel, programmes);
                        }
                        String programmeTitle = title == null || StringsKt.isBlank(title) ? "No Title" : title;
                        programmes.add(new ProgramEntry(programmeTitle, description == null ? "" : description, start, stop));
                    }
                    channel = null;
                }
            }
        }
        return groups;
    }

    /**
     * XMLTV times are "yyyyMMddHHmmss" followed by an optional zone offset such as "+0100"; a
     * time without offset is read as UTC. Returns 0 when the text cannot be read.
     */
    public static long parseTime(String value) {
        if (value == null) {
            return 0L;
        }
        String text = value.trim();
        if (text.length() < 14) {
            return 0L;
        }
        String digits = text.substring(0, 14);
        String zone = text.substring(14).trim();
        SimpleDateFormat format = new SimpleDateFormat(zone.isEmpty() ? "yyyyMMddHHmmss" : "yyyyMMddHHmmss Z", Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        Date date = format.parse(zone.isEmpty() ? digits : digits + " " + zone, new ParsePosition(0));
        return date == null ? 0L : date.getTime();
    }
}
