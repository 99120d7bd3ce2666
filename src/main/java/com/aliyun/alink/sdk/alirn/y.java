package com.aliyun.alink.sdk.alirn;

/**
 * Log delegate of the React Native container: a() takes debug lines, b() error lines.
 */
public interface y {
    void a(String ns, String message);

    void b(String ns, String message);
}
