/*
 * Package-private set of Wi-Fi cipher choices, including combined TKIP_CCMP.
 */
package com.branoro.ai.binddevice.sdk.utility;

enum CipherType {
	TKIP_CCMP, TKIP, CCMP, NONE
}
