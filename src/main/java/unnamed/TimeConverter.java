package unnamed;

/**
 * UPnP times ("H:MM:SS", with an optional fraction) as seconds.
 */
public class TimeConverter {
    /** "00:01:30" -> 90; text that is not a time gives 0. */
    public static long fromTimeString(String time) {
        if (time == null) {
            return 0;
        }
        long seconds = 0;
        try {
            for (String part : time.trim().split(":")) {
                int dot = part.indexOf('.');
                seconds = seconds * 60 + Long.parseLong(dot >= 0 ? part.substring(0, dot) : part);
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }
}
