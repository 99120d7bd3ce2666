package com.aliyun.alink.sdk.alirn;

/**
 * Log delegate of the React Native container: debug() takes debug lines, error() error lines.
 */
public interface LogDelegate {
    void debug(String ns, String message);

    void error(String ns, String message);
}
