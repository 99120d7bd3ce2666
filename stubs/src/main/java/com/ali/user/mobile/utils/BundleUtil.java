// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.utils;

import android.net.Uri;
import android.os.Bundle;

/** A URL query ("a=1&b=2") as a bundle of strings (decoded); null for no query. */
public class BundleUtil {
    public static Bundle serialBundle(String query) {
        if (query == null || query.length() == 0) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                bundle.putString(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
            }
        }
        return bundle;
    }
}
