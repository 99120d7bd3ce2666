package unnamed;

public class RnLogger {

    public static void logInfo(String tag, String msg) {
        LogWriter.debug(tag, msg);
    }

    /**
     * Logs at error level despite the name.
     */
    public static void logInfoWithDefaultTag(String msg) {
        logError("RNLog", msg);
    }

    public static void logError(String tag, String msg) {
        LogWriter.error(tag, msg);
    }

}
