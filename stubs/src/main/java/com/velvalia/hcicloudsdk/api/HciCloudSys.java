// Stand-in for the cloud speech-synthesis SDK: only the members this project calls; it speaks silence.
package com.velvalia.hcicloudsdk.api;

import android.content.Context;

import com.velvalia.hcicloudsdk.common.AuthExpireTime;
import com.velvalia.hcicloudsdk.common.HciErrorCode;

/** The SDK's system: init once, an authorisation that lasts a day from init. */
public class HciCloudSys {
    private static boolean initialised;
    private static long authExpire;

    public static synchronized int hciInit(String config, Context context) {
        if (initialised) {
            return HciErrorCode.HCI_ERR_SYS_ALREADY_INIT;
        }
        initialised = true;
        authExpire = System.currentTimeMillis() / 1000 + 24 * 3600;
        return HciErrorCode.HCI_ERR_NONE;
    }

    public static synchronized int hciRelease() {
        initialised = false;
        return HciErrorCode.HCI_ERR_NONE;
    }

    public static synchronized boolean isInitialised() {
        return initialised;
    }

    public static synchronized int hciGetAuthExpireTime(AuthExpireTime time) {
        if (!initialised) {
            return HciErrorCode.HCI_ERR_SYS_NOT_INIT;
        }
        time.setExpireTime(authExpire);
        return HciErrorCode.HCI_ERR_NONE;
    }

    public static synchronized int hciCheckAuth() {
        if (!initialised) {
            return HciErrorCode.HCI_ERR_SYS_NOT_INIT;
        }
        authExpire = System.currentTimeMillis() / 1000 + 24 * 3600;
        return HciErrorCode.HCI_ERR_NONE;
    }

    public static String hciGetErrorInfo(int code) {
        return "hci error " + code;
    }
}
