// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.contact;

/** Told about friend requests and their answers. */
public interface IYWContactOperateNotifyListener {
    void onVerifyAddRequest(IYWContact contact, String message);

    void onAcceptVerifyRequest(IYWContact contact);

    void onDenyVerifyRequest(IYWContact contact);

    void onSyncAddOKNotify(IYWContact contact);

    void onNotifyAddOK(IYWContact contact);

    void onDeleteOKNotify(IYWContact contact);
}
