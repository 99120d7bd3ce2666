/*
 * Single-method contract whose release takes no arguments and returns nothing.
 */
package com.branoro.ai.binddevice.sdk.utility;

public interface IRelease {
	public void release();
}
