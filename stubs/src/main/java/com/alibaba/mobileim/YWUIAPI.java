// Stand-in for the IM SDK's UI helpers: only the members this project calls.
package com.alibaba.mobileim;

public class YWUIAPI {
    /** Marker that chat links carry in their fragment, e.g. "...#!dialog-<id>--...". */
    public static final String CHAT_URL_MARK = "#!dialog-";

    public static boolean shouldHandleUrlForChatting(String url) {
        return url != null && url.contains(CHAT_URL_MARK);
    }
}
