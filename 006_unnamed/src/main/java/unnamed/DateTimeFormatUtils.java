/*
 * Checks only the shape of a string by counting separators, not digits or ranges, e.g. "a-b-c"
 * passes as a date and "a:b" as a time.
 */
package unnamed;

public class DateTimeFormatUtils {
	public static boolean isDateFormat(String dateString) {
		boolean res = false;
		if ((dateString != null) && (dateString.split("-").length == 3)) {
			res = true;
		}
		return res;
	}

	public static boolean isTimeFormat(String dateString) {
		boolean res = false;
		if ((dateString != null) && (dateString.split(":").length == 2)) {
			res = true;
		}
		return res;
	}
	
	public static boolean isTimeWithSecondFormat(String dateString) {
		boolean res = false;
		if ((dateString != null) && (dateString.split(":").length == 3)) {
			res = true;
		}
		return res;
	}
	
	public static boolean isDateTimeFormat(String dateString) {
		boolean res = false;
		// Needs exactly one space, with a date on the left and a minute-level time on the right,
		// so a time that includes seconds fails.
		if ((dateString != null) && (dateString.split(" ").length == 2)) {
			String[] temps =dateString.split(" ");
			
			if(isDateFormat(temps[0]) && isTimeFormat(temps[1])) {
				res = true;
			}
		}
		return res;
	}
}
