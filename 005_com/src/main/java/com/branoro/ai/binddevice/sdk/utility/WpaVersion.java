/*
 * Package-private WPA version set, with UNKNOWN and combined WPA_WPA2.
 */
package com.branoro.ai.binddevice.sdk.utility;

enum WpaVersion {
	UNKNOWN, WPA, WPA2, WPA_WPA2
}
