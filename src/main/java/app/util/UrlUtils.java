package app.util;

import android.net.Uri;

import java.util.HashMap;

/**
 * Reads the query parameters of a link.
 */
public class UrlUtils {

    /** The query parameters by name, decoded; a name given twice keeps its last value. */
    public static HashMap<String, String> parseUrlParams(String url) {
        HashMap<String, String> params = new HashMap<>();
        if (url == null) {
            return params;
        }
        int start = url.indexOf('?');
        if (start < 0) {
            return params;
        }
        // Only a '#' after the '?' ends the query, so "a?b=1#x" gives the query "b=1".
        int end = url.indexOf('#', start);
        String query = end < 0 ? url.substring(start + 1) : url.substring(start + 1, end);
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            // Only the first '=' splits a pair, so "a=b=c" gives a -> "b=c"; a pair with no '='
            // becomes a name with an empty value.
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(Uri.decode(name), Uri.decode(value));
        }
        return params;
    }
}
