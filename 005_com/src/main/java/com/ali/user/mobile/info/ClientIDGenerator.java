/*
 * Builds and stores a client id made of two 15-character alphanumeric halves joined by '|': the
 * first comes from the IMSI, the second from the IMEI. initClientId reads both from
 * TelephonyManager and falls back to a timestamp when they are missing or invalid. It compares
 * them with the id saved under clientId in the package's .config preferences. A saved valid id
 * keeps each half unless the live value's cleaned prefix differs, and the normalized result is
 * written back on every call.
 */
package com.ali.user.mobile.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.log.AliUserLog;

import java.text.SimpleDateFormat;

public class ClientIDGenerator {
    private static final String TAG = "ClientIDGenerator";
    /**
     * volatile lets the double-checked getInstance see a fully built instance without taking the
     * lock.
     */
    private static volatile ClientIDGenerator INSTANCE;
    public static final String NULL = "null";
    public static final String UNKNOWN = "unknown";
    public static final String ANY_ZERO_STR = "[0]+";
    /**
     * isValid requires more than this many characters after trimming: a 5-character value fails
     * and a 6-character one passes.
     */
    public static final int HARDWARD_INVALID_LEN = 5;
    public static final int CLIENT_KEY_MAX_LENGTH = 10;
    public static final String CLIENT_ID_SEP = "|";
    public static final String REG_CLIENT_ID_SEP = "\\|";
    public static final int IMEI_LEN = 15;
    /**
     * The pattern yields exactly 15 digits, matching IMEI_LEN, so a timestamp fills a half without
     * padding.
     */
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat format = new SimpleDateFormat(
            "yyMMddHHmmssSSS");

    private ClientIDGenerator() {
    }

    public static ClientIDGenerator getInstance() {
        if (INSTANCE == null) {
            // The second null check stops a thread that waited on the lock from creating another
            // instance.
            synchronized (NULL) {
                if (INSTANCE == null) {
                    INSTANCE = new ClientIDGenerator();
                }
            }
        }
        return INSTANCE;
    }

    public String init() {
        return initClientId();
    }

    /**
     * 返回clientId. imsi+imei
     */
    public String initClientId() {
        String imei = null;
        String imsi = null;
        SharedPreferences sharedPreferences = DataProviderFactory.getApplicationContext()
                .getSharedPreferences(
                        DataProviderFactory.getApplicationContext().getPackageName() + ".config",
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // If getDeviceId throws, both values are still null and both become timestamps; if only
        // getSubscriberId throws, the IMEI already read is kept.
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) DataProviderFactory
                    .getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            imei = mTelephonyManager.getDeviceId();
            AliUserLog.d(TAG, "origin imei:" + imei);
            imsi = mTelephonyManager.getSubscriberId();
            AliUserLog.d(TAG, "origin imsi:" + imsi);
        } catch (Exception e) {
            AliUserLog.w(TAG, "Get deviceId error,generate", e);
            if (imei == null) {
                imei = getTimeStamp();
            }
            if (imsi == null) {
                imsi = getTimeStamp();
            }
            AliUserLog.w(TAG, "generate imei=" + imei + ",imsi=" + imsi);
        }
        String newClientId;
        // A missing key yields the default, which isValidClientID rejects, so a first run takes
        // the else branch.
        String savedClientId = sharedPreferences.getString("clientId", "");
        AliUserLog.d(TAG, "saved clientid:" + savedClientId);
        if (isValidClientID(savedClientId)) {
            AliUserLog.d(TAG, "client id is valid:" + savedClientId);
            // A valid id is 31 characters (15, '|', 15), so the first 15 are the IMSI half and the
            // last 15 the IMEI half.
            String savedImsi = savedClientId.substring(0, IMEI_LEN);
            if (isValid(imsi)) {
                String imsi1 = replaceNonHexChar(imsi);
                // The live IMSI is cleaned and cut to 15 before the prefix test. For example,
                // 123456789012345678 becomes 123456789012345. A shorter live value only has to
                // match the start of the saved half, which keeps its earlier padding.
                if (!savedImsi.startsWith(imsi1.length() > IMEI_LEN ? imsi1.substring(0, IMEI_LEN) : imsi1)) {
                    // The raw value is stored; normalize later cleans, pads and cuts it.
                    savedImsi = imsi;
                }
            }
            String savedImei = savedClientId.substring(savedClientId.length() - IMEI_LEN,
                    savedClientId.length());
            if (isValid(imei)) {
                String imei1 = replaceNonHexChar(imei);
                if (!savedImei.startsWith(imei1.length() > IMEI_LEN ? imei1.substring(0, IMEI_LEN) : imei1)) {
                    savedImei = imei;
                }
            }
            AliUserLog.d(TAG, "client id is valid:" + savedImsi + CLIENT_ID_SEP + savedImei);
            newClientId = normalizedClientId(savedImsi, savedImei);
            AliUserLog.d(TAG, "normarlize, imsi:" + imsi + ",imei:" + imei
                    + ",newClientId:" + newClientId);
            editor.putString("clientId", newClientId);
            editor.commit();
        } else {
            AliUserLog.d(TAG, "client is is not valid, imei:" + imei + ",imsi:" + imsi);
            // Invalid values are swapped for timestamps here so the log shows what was used;
            // normalize then pads and cleans them.
            if (!isValid(imei)) {
                imei = getTimeStamp();
            }
            if (!isValid(imsi)) {
                imsi = getTimeStamp();
            }
            newClientId = normalizedClientId(imsi, imei);
            AliUserLog.d(TAG, "normalize, imei:" + imei + ",imsi:" + imsi + ",newClientId:"
                    + newClientId);
            editor.putString("clientId", newClientId);
            editor.commit();
        }
        return newClientId;
    }

    /**
     * Trims, then rejects unknown or null in any case, strings of zeros only, and anything of 5
     * characters or fewer. For example, 000000 and abc12 fail, while 35a1b2 passes.
     */
    private boolean isValid(String src) {
        boolean ret = false;
        if (src != null && src.trim().length() != 0) {
            src = src.trim();
            if (!src.equalsIgnoreCase(UNKNOWN) && !src.equalsIgnoreCase(NULL) && !src.matches(ANY_ZERO_STR) && src.length() > HARDWARD_INVALID_LEN) {
                ret = true;
            }
        }
        return ret;
    }

    private boolean isValidClientID(String clientId) {
        if (TextUtils.isEmpty(clientId)) {
            return false;
        }
        // Only ASCII letters and digits may fill each 15-character half, so any other character in
        // a saved id makes it invalid.
        return clientId.matches("[[a-z][A-Z][0-9]]{" + IMEI_LEN + "}\\|[[a-z][A-Z][0-9]]{" + IMEI_LEN + "}");
    }

    /**
     * Appending the 15-character filler guarantees enough length before the cut: abc123 becomes
     * abc123123456789, and a 20-character value keeps only its first 15.
     */
    private String normalize(String src) {
        String value = isValid(src) ? src : getTimeStamp();
        return replaceNonHexChar((value + "123456789012345").substring(0, IMEI_LEN));
    }

    /**
     * Keeps ASCII letters and digits and turns every other byte into '0', so 12-34 becomes 12034.
     * It works on default-charset bytes, so a multibyte character turns into several zeros.
     */
    private String replaceNonHexChar(String src) {
        byte[] charBytes;
        if (!TextUtils.isEmpty(src)) {
            charBytes = src.getBytes();
            for (int i = 0; i < charBytes.length; i++) {
                if (!isDigitOrAlphaBelta(charBytes[i])) {
                    charBytes[i] = (byte) 48;
                }
            }
            src = new String(charBytes);
        }
        return src;
    }

    private boolean isDigitOrAlphaBelta(byte chardata) {
        // Byte ranges 48–57, 97–122 and 65–90 are the ASCII digits, lowercase letters and
        // uppercase letters.
        if ((chardata >= 48 && chardata <= 57) || (chardata >= 97 && chardata <= 122) || (chardata >= 65 && chardata <= 90)) {
            return true;
        }
        return false;
    }

    private String normalizedClientId(String imsi, String imei) {
        return normalize(imsi) + CLIENT_ID_SEP + normalize(imei);
    }

    /**
     * Also used by initClientId and normalize as the fallback value for a missing or invalid IMSI
     * or IMEI.
     */
    public String getTimeStamp() {
        return format.format(System.currentTimeMillis());
    }

}
