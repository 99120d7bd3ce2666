package com.branoro.ai.binddevice.sdk.utility;

/**
 * pair wise cipher
 */
enum WifiPairwiseCipher {
    /**
     * TKIP_CCMP means both ciphers are supported, not just one.
     */
    TKIP_CCMP,// TKIP | CCMP algorithm
    TKIP,     // TKIP algorithm
    CCMP,     // CCMP algorithm
    NONE,     // none algorithm
}
