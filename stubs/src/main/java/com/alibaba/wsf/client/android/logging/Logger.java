// Stand-in for the WSF client SDK: only the members this project calls.
package com.alibaba.wsf.client.android.logging;

/** A named logger; the level helpers format "{}" placeholders and pass a trailing Throwable on. */
public interface Logger {
    void log(LogLevel level, String msg);

    void log(LogLevel level, String format, Object arg);

    void log(LogLevel level, String format, Object arg1, Object arg2);

    void log(LogLevel level, String format, Object... arguments);

    void log(LogLevel level, String msg, Throwable t);

    default void debug(String format, Object... args) {
        emit(LogLevel.DEBUG, format, args);
    }

    default void info(String format, Object... args) {
        emit(LogLevel.INFO, format, args);
    }

    default void warn(String format, Object... args) {
        emit(LogLevel.WARN, format, args);
    }

    default void error(String format, Object... args) {
        emit(LogLevel.ERROR, format, args);
    }

    private void emit(LogLevel level, String format, Object... args) {
        if (args == null || args.length == 0) {
            log(level, format);
        } else if (args.length == 1 && args[0] instanceof Throwable) {
            log(level, format, (Throwable) args[0]);
        } else {
            log(level, format, args);
        }
    }
}
