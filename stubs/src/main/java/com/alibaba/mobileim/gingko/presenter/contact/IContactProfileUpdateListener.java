// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.gingko.presenter.contact;

/** Told when contact profiles change. */
public interface IContactProfileUpdateListener {
    void onProfileUpdate();

    void onProfileUpdate(String userId, String appKey);
}
