/*
 * Checks string shapes only by counting separator-split parts: three dash parts for a date, two or
 * three colon parts for a time, and one space between date and time; digits are not checked.
 */
package unnamed;

public class DateFormatHelper {
    public static boolean isDateFormat(String date) {
        return date != null && date.split("-").length == 3;
    }

    public static boolean isTimeFormat(String time) {
        return time != null && time.split(":").length == 2;
    }

    public static boolean isTimeWithSecondFormat(String time) {
        return time != null && time.split(":").length == 3;
    }

    public static boolean isDateTimeFormat(String dateTime) {
        return dateTime != null && dateTime.split(" ").length == 2 && isDateFormat(dateTime.split(" ")[0]) && isTimeFormat(dateTime.split(" ")[1]);
    }
}
