// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.model.provider;

import android.net.Uri;
import com.alibaba.mobileim.gingko.model.provider.WXProvider;

/** Uris of the tribe tables. */
public class TribesConstract {
    /** Tribe members. */
    public static class a {
        public static final Uri a = WXProvider.tableUri("tribe_members");
    }

    /** Tribes. */
    public static class d {
        public static final Uri a = WXProvider.tableUri("tribes");
    }
}
