package com.branoro.ai.binddevice.sdk.utility;

/**
 * key management
 */
enum WifiKeyManagement {
    /**
     * UNKNOWN is the fallback when the key management cannot be matched.
     */
    UNKNOWN,  // unknow algorithm
    WPA,      // WPA algorithm
    WPA2,     // WPA2 algorithm
    WPA_WPA2,
}
