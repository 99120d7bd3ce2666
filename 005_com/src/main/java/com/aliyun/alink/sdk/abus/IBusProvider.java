/*
 * Supplies an IBus instance to callers through a single getter.
 */
package com.aliyun.alink.sdk.abus;

public interface IBusProvider {
    IBus getBus();
}
