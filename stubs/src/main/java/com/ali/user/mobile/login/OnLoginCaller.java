// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.login;

import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.alipay.aliusergw.biz.shared.processer.login.UnifyLoginRes;

/**
 * The host's part in a login: it takes the answer of a successful login (and keeps the session),
 * hears a failure or cancel, and calls the finish callback when it is done.
 */
public interface OnLoginCaller {
    boolean isSaveHistory();

    void filterLogin(UnifyLoginRes result, AbsNotifyFinishCaller notifyFinish);

    void postFinishLogin(UnifyLoginRes result, AbsNotifyFinishCaller notifyFinish);

    void cancelLogin(AbsNotifyFinishCaller notifyFinish);

    void failLogin(AbsNotifyFinishCaller notifyFinish);

    /** A password login's answer; by default the host only finishes. */
    default void filterLogin(MtopMloginServiceLoginResponseData result, NotifyFinishCaller notifyFinish) {
        notifyFinish.notifyPacelable(null);
    }

    default void failLogin() {
    }
}
