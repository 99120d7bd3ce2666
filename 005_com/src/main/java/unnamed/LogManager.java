/*
 * Holds the process-wide logger factory that both getInstance methods delegate to. The static
 * block installs a LoggerFactory at the level named by the wsf.client.loglevel system property, or
 * WARN when LogLevel.get gives null for it. setDefaultFactory can replace that factory later, and
 * setDefaultLoglevel pushes a level to whichever factory is current at that moment.
 */
package unnamed;

import com.alibaba.wsf.client.android.logging.LogLevel;
import com.alibaba.wsf.client.android.logging.Logger;

/**
 * Log manager
 */
public abstract class LogManager {

    private static volatile LogManager defaultFactory = null;

    private static LogLevel defaultLogLevel = LogLevel.WARN;

    static {
        String name = LogManager.class.getName();
        LoggerFactory loggerFactory = new LoggerFactory();
        LogLevel wsflogLevel = LogLevel.get(System.getProperty("wsf.client.loglevel"));
        loggerFactory.applyLogLevel(wsflogLevel == null ? defaultLogLevel : wsflogLevel);
        Logger logger = loggerFactory.createLogger(name);
        logger.debug("Using console logger as the default logging framework");
        LogManager.defaultFactory = loggerFactory;
    }

    public static void setDefaultLoglevel(String level) {
        LogLevel tempLevel = LogLevel.get(level);
        // When LogLevel.get gives null the previous level is kept, and that level is still applied
        // to the factory again.
        defaultLogLevel = null == tempLevel ? defaultLogLevel : tempLevel;
        if (defaultFactory != null) {
            defaultFactory.applyLogLevel(defaultLogLevel);
        }
    }

    public static LogManager getDefaultFactory() {
        return defaultFactory;
    }

    public static void setDefaultFactory(LogManager factory) {
        // Rejecting null here means getInstance never meets a null factory.
        if (factory == null) {
            throw new NullPointerException("defaultFactory");
        }
        LogManager.defaultFactory = factory;
    }


    /**
     * Get instance
     */
    public static Logger getInstance(Class<?> clazz) {
        return getInstance(clazz.getName());
    }

    /**
     * Get instance
     */
    public static Logger getInstance(String name) {
        return getDefaultFactory().createLogger(name);
    }

    protected abstract Logger createLogger(String name);

    protected abstract void applyLogLevel(LogLevel level);
}
