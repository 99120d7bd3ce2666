/*
 * Callback that takes a raw byte array, inheriting every shared IResult status code.
 */
package com.branoro.ai.binddevice.sdk.net;

public interface IReceiver extends IResult {
	public int onReceive(byte[] data);
}
