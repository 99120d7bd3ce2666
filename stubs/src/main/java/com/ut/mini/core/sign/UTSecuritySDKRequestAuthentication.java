// Stand-in for the user-tracking SDK: only the members this project calls; hits are logged.
package com.ut.mini.core.sign;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Signs with an HMAC-SHA1 keyed by the app key, as hex. */
public class UTSecuritySDKRequestAuthentication implements IUTRequestAuthentication {
    private final String appKey;

    public UTSecuritySDKRequestAuthentication(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public String getAppkey() {
        return appKey;
    }

    @Override
    public String getSign(String toBeSigned) {
        if (appKey == null || toBeSigned == null) {
            return null;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(appKey.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(toBeSigned.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.GeneralSecurityException e) {
            return null;
        }
    }
}
