/*
 * Holds the process-wide logger factory. During class loading it starts as a ConsoleLoggerFactory
 * whose level comes from the system property wsf.client.loglevel, or WARN when LogLevel.get
 * returns null. getInstance delegates to whichever factory is current at the time of the call, so
 * replacing the factory affects only loggers requested afterward. setDefaultLoglevel parses a
 * level name and pushes the result to the current factory.
 */
package unnamed;

import com.alibaba.wsf.client.android.logging.LogLevel;
import com.alibaba.wsf.client.android.logging.Logger;

/**
 * A factory of <code>Logger</code>,each is access from:
 * <ul>
 * <li><tt>LoggerFactory.getInstance(YourClass.class)</tt></li>
 * <li><tt>LoggerFactory.getInstance(yourString)</tt></li>
 * </ul>
 */
public abstract class LoggerFactory {

    /**
     * volatile so that a factory installed on one thread is seen by getInstance on others.
     */
    private static volatile LoggerFactory defaultFactory = null;

    private static LogLevel defaultLevel = LogLevel.WARN;
    static {
        String name = LoggerFactory.class.getName();

        ConsoleLoggerFactory f = new ConsoleLoggerFactory();
        LogLevel level = LogLevel.get(System.getProperty("wsf.client.loglevel"));
        level = level == null ? defaultLevel : level;
        f.setLevel(level);
        // This announcement prints only if the chosen level allows DEBUG.
        f.createLogger(name).debug("Using console logger as the default logging framework");
        defaultFactory = f;

    }

    public static void setDefaultLoglevel(String logLevel) {
        LogLevel level = LogLevel.get(logLevel);
        // When LogLevel.get returns null, the previous default is kept; for example, starting at
        // WARN an unparsed name leaves WARN in place.
        level = level == null ? defaultLevel : level;
        defaultLevel = level;
        if (defaultFactory != null) {
            defaultFactory.setLevel(defaultLevel);
        }
    }

    /**
     * Get the default logger factory.
     */
    public static LoggerFactory getDefaultFactory() {

        return defaultFactory;
    }

    /**
     * Replaces the default logger factory.
     */
    public static void setDefaultFactory(LoggerFactory defaultFactory) {
        if (defaultFactory == null) {
            throw new NullPointerException("defaultFactory");
        }
        LoggerFactory.defaultFactory = defaultFactory;
    }

    /**
     * Get <code>Logger</code> with given class name.
     * 
     * @param clazz
     *            clazz
     */
    public static Logger getInstance(Class<?> clazz) {
        return getInstance(clazz.getName());
    }

    /**
     * Get <code>Logger</code> with given name.
     * 
     * @param name
     *            logger name
     */
    public static Logger getInstance(String name) {

        // A logger is created on every call; nothing here caches loggers by name.
        return getDefaultFactory().createLogger(name);
    }

    protected abstract Logger createLogger(String name);

    protected abstract void setLevel(LogLevel level);
}
