// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.contact;

/** Supplies the profile of a contact of the same app. */
public interface IYWContactProfileCallback {
    IYWContact onFetchContactInfo(String userId);
}
