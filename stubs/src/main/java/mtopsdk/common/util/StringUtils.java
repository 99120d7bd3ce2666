// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.common.util;

import java.util.Locale;

/** String checks of the request layer. */
public class StringUtils {
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNotBlank(String s) {
        return !isBlank(s);
    }

    /** The two parts joined by '$', lower case: the key of an API and its version. */
    public static String concatStr2LowerCase(String a, String b) {
        if (isBlank(a) || isBlank(b)) {
            return null;
        }
        return (a + "$" + b).toLowerCase(Locale.US);
    }
}
