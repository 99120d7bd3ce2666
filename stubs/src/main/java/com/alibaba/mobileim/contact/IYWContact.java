// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.contact;

/** A contact as the app sees it. */
public interface IYWContact {
    String getUserId();

    String getAppKey();

    String getShowName();

    String getAvatarPath();
}
