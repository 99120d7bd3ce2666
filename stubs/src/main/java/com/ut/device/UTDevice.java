// Stand-in for the user-tracking SDK: only the members this project calls; hits are logged.
package com.ut.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

/** A device id made once per install and kept in the app's preferences. */
public class UTDevice {
    private static String utdid;

    public static synchronized String getUtdid(Context context) {
        if (utdid != null) {
            return utdid;
        }
        SharedPreferences sp = context.getSharedPreferences("ut_device", Context.MODE_PRIVATE);
        utdid = sp.getString("utdid", null);
        if (utdid == null) {
            byte[] b = new byte[18];
            new SecureRandom().nextBytes(b);
            utdid = Base64.encodeToString(b, Base64.NO_WRAP | Base64.URL_SAFE);
            sp.edit().putString("utdid", utdid).apply();
        }
        return utdid;
    }
}
