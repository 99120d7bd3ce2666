/*
 * An empty interface: it declares no methods and extends nothing.
 */
package com.branoro.ai.binddevice.sdk.managers;

public interface IMessageManager {
}
