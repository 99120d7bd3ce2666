// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.lib.model.provider;

import android.net.Uri;
import com.alibaba.mobileim.gingko.model.provider.WXProvider;

/** Uris of the contact tables. */
public class ContactsConstract {
    /** Time line of contacts. */
    public static class a {
        public static final Uri a = WXProvider.tableUri("contact_timeline");
    }

    /** Contact groups. */
    public static class g {
        public static final Uri a = WXProvider.tableUri("contact_groups");
    }

    /** Phone contacts. */
    public static class j {
        public static final Uri a = WXProvider.tableUri("phone_contacts");
    }

    /** Contacts. */
    public static class m {
        public static final Uri a = WXProvider.tableUri("contacts");
    }

    public static class ContactColumns {
        public static final Uri CONTENT_URI = m.a;
    }

    public static class GroupColumns {
        public static final Uri CONTENT_URI = g.a;
    }
}
