/*
 * Public three-value security classification: NONE, WEP or WPA.
 */
package com.branoro.ai.binddevice.sdk.utility;

public enum SecurityType {
	NONE, WEP, WPA
}
