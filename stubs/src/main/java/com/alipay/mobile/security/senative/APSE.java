// Stand-in for the security engine SDK: only the members this project calls.
package com.alipay.mobile.security.senative;

import android.content.Context;
import android.content.ContextWrapper;

import com.taobao.securityjni.UtilWX;

/** The security engine: encrypts the risk data of a request (hands on to the store's AES). */
public class APSE {
    private static APSE instance;
    private boolean inited;

    public static synchronized APSE getInstance(Context context) {
        if (instance == null) {
            instance = new APSE();
        }
        return instance;
    }

    public void init(Context context) {
        inited = context != null;
    }

    /** The data encrypted for the service, or null before init. */
    public byte[] encryptAndSignRds(Context context, byte[] data) throws Exception {
        if (!inited || context == null) {
            return null;
        }
        String sealed = new UtilWX(new ContextWrapper(context)).Put(new String(data, "UTF-8"), null);
        return sealed == null ? null : sealed.getBytes("UTF-8");
    }
}
