// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.utils;

import java.security.MessageDigest;

/** The MD5 of a text as lower-case hex (empty for null). */
public class MD5 {
    public static String getMD5(String text) {
        if (text == null) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
