package unnamed;

import com.alibaba.wsf.client.android.logging.LogLevel;
import com.alibaba.wsf.client.android.logging.Logger;

/**
 * Base of the loggers: keeps the logger name and its level; a message is written when its level
 * is at least the logger's level.
 */
public abstract class AbstractLogger implements Logger {

    protected final String name;

    protected final LogLevel level;

    protected AbstractLogger(String name, LogLevel level) {
        this.name = name;
        this.level = level == null ? LogLevel.WARN : level;
    }

    protected boolean isEnabled(LogLevel l) {
        return l != null && l != LogLevel.OFF && l.ordinal() >= level.ordinal();
    }
}
