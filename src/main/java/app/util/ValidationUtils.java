/*
 * Checks form text in four ways: trimmed TextView contents, emptiness that also counts the literal
 * "null", and regex matching for emails, general phone numbers and 11-digit mainland mobiles. Each
 * matcher first rejects null or zero-length input through TextUtils.isEmpty.
 */
package app.util;

import android.text.TextUtils;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Form input checks.
 */
public class ValidationUtils {

    /**
     * The pattern allows leading and trailing whitespace itself, because isEmail matches the
     * untrimmed text.
     */
    private static final Pattern EMAIL = Pattern.compile("^\\s*\\w[\\w-]*(?:\\.[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$");
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9]{6,20}$");
    private static final Pattern MAINLAND_PHONE = Pattern.compile("^1[3-9][0-9]{9}$");

    public static String getTrimmedText(TextView view) {
        return view.getText().toString().trim();
    }

    public static boolean isEmpty(TextView view) {
        // A null view counts as empty; getTrimmedText alone would throw on null.
        return view == null || getTrimmedText(view).isEmpty();
    }

    /** Null, blank or the text "null". */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty() || "null".equals(text.trim());
    }

    public static boolean isEmail(String text) {
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text).matches();
    }

    /** Digits only, with an optional leading "+". */
    public static boolean isPhone(String text) {
        // "   " passes TextUtils.isEmpty but trims to "" and fails the pattern. Example:
        // "+8613812345678" has 13 digits and matches, while "12345" has only 5 and does not.
        return !TextUtils.isEmpty(text) && PHONE.matcher(text.trim()).matches();
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isMainlandPhone(String text) {
        // Example: "13812345678" matches; "12812345678" fails because the second digit must be 3
        // to 9.
        return !TextUtils.isEmpty(text) && MAINLAND_PHONE.matcher(text.trim()).matches();
    }
}
