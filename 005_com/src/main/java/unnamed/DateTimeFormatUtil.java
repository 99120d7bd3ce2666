/*
 * Shape checks for date and time strings that count only the pieces String.split yields, not
 * whether those pieces are digits or in range.
 */
package unnamed;

public class DateTimeFormatUtil {
    /**
     * 判断传入的字符串是不是日期格式
     */
    public static boolean isDateFormat(String str) {
        return str != null && str.split("-").length == 3;
    }

    /***
     * 判断时间格式是不是hh:mm的样式
     */
    public static boolean isTimeFormat(String str) {
        return str != null && str.split(":").length == 2;
    }

    /***
     * 判断时间格式是不是hh:mm:ss的样式
     */
    public static boolean isTimeWithSecondFormat(String time) {
        return time != null && time.split(":").length == 3;
    }

    /**
     * 判断是否符合yyyy-MM-dd HH:mm 的格式
     */
    public static boolean isDateTimeFormat(String str) {
        if (str == null) return false;
        // Exactly one space must separate the date from an hh:mm time, so "2020-01-01 08:30:00"
        // fails the time check.
        String[] arr = str.split(" ");
        return arr.length == 2 && isDateFormat(arr[0]) && isTimeFormat(arr[1]);
    }
}
