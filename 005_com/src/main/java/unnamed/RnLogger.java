/*
 * Routes info messages to LogWriter.debug and errors to LogWriter.error, with "RNLog" as the
 * default error tag.
 */
package unnamed;

public class RnLogger {

    public static void logInfo(String tag, String msg) {
        LogWriter.debug(tag, msg);
    }

    public static void logErrorWithDefaultTag(String msg) {
        logError("RNLog", msg);
    }

    public static void logError(String tag, String msg) {
        LogWriter.error(tag, msg);
    }

}
