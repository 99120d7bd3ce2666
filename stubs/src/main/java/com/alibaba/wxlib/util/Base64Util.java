// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.util;

import android.util.Base64;
import java.nio.charset.StandardCharsets;

/** Base64 form of long user ids as the IM servers take them. */
public class Base64Util {
    public static String fetchEcodeLongUserId(String userId) {
        if (userId == null) return null;
        return Base64.encodeToString(userId.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String fetchDecodeLongUserId(String encoded) {
        if (encoded == null) return null;
        try {
            return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return encoded;
        }
    }
}
