// Stand-in for the WSF client SDK: only the members this project calls.
package com.alibaba.wsf.client.android.logging;

/** Log levels, from the most to the least verbose. */
public enum LogLevel {
    TRACE, DEBUG, INFO, WARN, ERROR, OFF;

    /** The level with this name (any case), or null when there is none. */
    public static LogLevel get(String name) {
        if (name == null) {
            return null;
        }
        for (LogLevel l : values()) {
            if (l.name().equalsIgnoreCase(name.trim())) {
                return l;
            }
        }
        return null;
    }
}
