// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.model.provider;

import android.net.Uri;
import com.alibaba.mobileim.gingko.model.provider.WXProvider;

/** Uris of the message tables. */
public class Constract {
    /** At-messages of tribes. */
    public static class a {
        public static final Uri a = WXProvider.tableUri("at_messages");
    }

    /** Targets of an @ message and whether each has read it (atMsgId, uid, readState). */
    public static class d {
        public static final Uri a = WXProvider.tableUri("at_msg_users");
    }

    /** Messages. */
    public static class g {
        public static final Uri a = WXProvider.tableUri("messages");
    }
}
