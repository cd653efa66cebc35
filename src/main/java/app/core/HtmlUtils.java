/*
 * Escapes text as HTML, then turns each escaped line feed into a <br> tag, with or without the
 * carriage return before it.
 */
package app.core;

import android.text.Html;

import java.util.regex.Pattern;

public abstract class HtmlUtils
{
    public static final Pattern LINE_BREAK_PATTERN = Pattern.compile("(&#13;)?&#10;");

    public static String toHtmlWithBreaks(final CharSequence charSequence) {
        final String escapeHtml = Html.escapeHtml(charSequence);
        return HtmlUtils.LINE_BREAK_PATTERN.matcher(escapeHtml).replaceAll("<br>");
    }
}
