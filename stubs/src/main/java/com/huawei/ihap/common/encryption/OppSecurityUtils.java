// Stand-in for an appliance maker's security library: request signatures (HMAC-SHA256 under the app key) and the session's AES encryption (key from the access token and app key), as hex.
package com.huawei.ihap.common.encryption;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OppSecurityUtils {

    public static String requestSign(String host, String uri, Map<String, String> params, String appKey)
            throws SecurityException {
        StringBuilder text = new StringBuilder(host).append(uri);
        String sep = "?";
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            text.append(sep).append(e.getKey()).append('=').append(e.getValue());
            sep = "&";
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appKey.getBytes("UTF-8"), "HmacSHA256"));
            return hex(mac.doFinal(text.toString().getBytes("UTF-8")));
        } catch (Exception e) {
            throw new SecurityException(e.toString());
        }
    }

    public static String formalEncrypt(String data, String accessToken, String appKey) throws SecurityException {
        try {
            return hex(cipher(Cipher.ENCRYPT_MODE, accessToken, appKey).doFinal(data.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new SecurityException(e.toString());
        }
    }

    public static String formalDecrypt(String data, String accessToken, String appKey) throws SecurityException {
        try {
            byte[] raw = new byte[data.length() / 2];
            for (int i = 0; i < raw.length; i++) {
                raw[i] = (byte) Integer.parseInt(data.substring(2 * i, 2 * i + 2), 16);
            }
            return new String(cipher(Cipher.DECRYPT_MODE, accessToken, appKey).doFinal(raw), "UTF-8");
        } catch (Exception e) {
            throw new SecurityException(e.toString());
        }
    }

    private static Cipher cipher(int mode, String accessToken, String appKey) throws Exception {
        byte[] key = MessageDigest.getInstance("MD5").digest((accessToken + appKey).getBytes("UTF-8"));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
