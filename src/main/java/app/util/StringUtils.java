package app.util;

import android.text.TextUtils;

/**
 * Cleans server text for display. Every method takes null and returns "" for it.
 */
public class StringUtils {

    public static boolean isNullOrEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** Digits only, at least one. */
    public static boolean isNumeric(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Character.isDigit also accepts other Unicode digits, such as full-width ones.
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String stripLineBreaks(String text) {
        return text == null ? "" : text.replaceAll("[\\r\\n]", "");
    }

    /** Drops the &lt;sup&gt; tags of a title and keeps their content. */
    public static String stripSupTags(String text) {
        // Case-insensitive and only exact <sup> or </sup>; a tag with attributes stays.
        return text == null ? "" : text.replaceAll("(?i)</?sup>", "");
    }

    /** A title on one line without sup tags. */
    public static String formatTitle(String text) {
        return stripLineBreaks(stripSupTags(text));
    }

    /** Multi-line text on one line, the lines separated by a space. */
    public static String toDisplayText(String text) {
        // Blank space around each run of line breaks becomes one space, for example "a \n\n b"
        // becomes "a b".
        return text == null ? "" : text.trim().replaceAll("\\s*[\\r\\n]+\\s*", " ");
    }
}
