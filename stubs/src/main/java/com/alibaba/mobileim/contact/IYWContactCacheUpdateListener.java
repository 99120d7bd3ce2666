// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.contact;

/** Told when a friend in the contact cache changes. */
public interface IYWContactCacheUpdateListener {
    void onFriendCacheUpdate(String userId, String appKey);
}
