// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.conversation;

/** Told when a sent message must pass an auth check before it goes out. */
public interface IYWSecurityListener {
    void onNeedAuthCheck(long msgId, String url, String referer);
}
