/*
 * Classifies a string as a date, time, time-with-seconds or date-time pattern by counting
 * separator-delimited pieces only, without checking what the pieces contain; null always yields
 * false.
 */
package unnamed;

public class FormatChecker {

    public static boolean isDateFormat(String format) {
        if (format == null) {
            return false;
        }
        // String.split drops trailing empty pieces, so "1-2-" counts as two pieces and fails,
        // while "x-y-z" passes.
        return format.split("-").length == 3;
    }

    public static boolean isTimeFormat(String format) {
        if (format == null) {
            return false;
        }
        return format.split(":").length == 2;
    }

    public static boolean isTimeWithSecondFormat(String format) {
        if (format == null) {
            return false;
        }
        return format.split(":").length == 3;
    }

    public static boolean isDateTimeFormat(String format) {
        if (format == null) {
            return false;
        }
        if (format.split(" ").length == 2) {
            String[] arr = format.split(" ");
            return isDateFormat(arr[0]) && isTimeFormat(arr[1]);
        }
        return false;
    }
}
