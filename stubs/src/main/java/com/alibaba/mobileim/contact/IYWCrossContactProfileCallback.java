// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.contact;

/** Supplies the profile of a contact of any app, and takes updated ones. */
public interface IYWCrossContactProfileCallback {
    IYWContact onFetchContactInfo(String userId, String appKey);

    void updateContactInfo(IYWContact contact);
}
