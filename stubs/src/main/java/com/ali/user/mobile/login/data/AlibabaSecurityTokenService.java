// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.login.data;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Signs a text with a remembered account's token key (HMAC-SHA1, hex); null without a key. */
public class AlibabaSecurityTokenService {
    public static String sign(String key, String text) {
        if (key == null || key.length() == 0 || text == null) {
            return null;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
            StringBuilder sb = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
