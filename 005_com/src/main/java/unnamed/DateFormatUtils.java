/*
 * Checks strings by counting the parts left after splitting on a separator. The parts' contents
 * are never checked, so "a-b-c" passes as a date and "1:2" passes as a time.
 */
package unnamed;

public class DateFormatUtils {
    public static boolean isDateFormat(String date) {
        return date != null && date.split("-").length == 3;
    }

    public static boolean isTimeFormat(String time) {
        return time != null && time.split(":").length == 2;
    }

    public static boolean isTimeWithSecondFormat(String timeSecond) {
        return timeSecond != null && timeSecond.split(":").length == 3;
    }

    public static boolean isDateTimeFormat(String dateTime) {
        // Exactly one space must separate the date part from the time part.
        if (dateTime != null && dateTime.split(" ").length == 2) {
            String[] dateAndTime = dateTime.split(" ");
            return isDateFormat(dateAndTime[0]) && isTimeFormat(dateAndTime[1]);
        }
        return false;
    }
}
