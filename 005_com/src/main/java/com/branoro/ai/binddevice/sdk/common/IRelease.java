/*
 * Contract for components that free their held resources on request.
 */
package com.branoro.ai.binddevice.sdk.common;

public interface IRelease {
    public void release();
}
