// Stand-in for the security guard SDK: only the members this project calls.
package com.taobao.securityjni;

import android.content.ContextWrapper;
import android.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The signed body of a request's time (HMAC-SHA256 keyed by the package; Base64). */
public class SecBody {
    private final String packageName;

    public SecBody(ContextWrapper context) {
        packageName = context.getPackageName();
    }

    public String getSecBodyData(String time) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(packageName.getBytes("UTF-8"), "HmacSHA256"));
        return Base64.encodeToString(mac.doFinal(time.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
