/*
 * Sends a loginByKey call synchronously through mtopsdk and returns the raw MtopResponse.
 * loginByKey fills a ComTaobaoMtopLoginLoginByKeyRequest with the key and type and asks for
 * cookies and an SSO token. It then builds the call with the application context and TTID from
 * DataProviderFactory, tags it with a business id and blocks until the reply comes back.
 */
package com.taobao.login4android.biz.loginByKey;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.app.init.Debuggable;
import com.pnf.dex2jar0;
import com.taobao.login4android.biz.loginByKey.mtop.ComTaobaoMtopLoginLoginByKeyRequest;
import com.taobao.login4android.log.LoginTLogAdapter;

import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;

import unnamed.ClassRefAnchor;

public class LoginByKeyBusiness {
    public static final String TAG = "login.LoginByKeyBusiness";

    public LoginByKeyBusiness() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    /**
     * Blocks the calling thread, so it must not run on the UI thread. An exception is logged and
     * swallowed. The result is whatever was assigned before the failure, which is null when build
     * or syncRequest threw.
     */
    public MtopResponse loginByKey(String key, int type) {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        ComTaobaoMtopLoginLoginByKeyRequest comTaobaoMtopLoginLoginByKeyRequest = new ComTaobaoMtopLoginLoginByKeyRequest();
        comTaobaoMtopLoginLoginByKeyRequest.setKey(key);
        // The int type is widened to the request's long field. For example, 3 is stored as 3L.
        comTaobaoMtopLoginLoginByKeyRequest.setType(type);
        // Both flags are forced on for every call, overriding the request's false defaults.
        comTaobaoMtopLoginLoginByKeyRequest.setNeedCookie(true);
        comTaobaoMtopLoginLoginByKeyRequest.setNeedSSOToken(true);
        MtopResponse mtopResponse = null;
        try {
            // The Mtop instance, the TTID lookup, the build and the request all run inside the
            // try. A failure at any step goes to the catch block instead of propagating.
            mtopResponse = Mtop.instance(DataProviderFactory.getApplicationContext()).build(comTaobaoMtopLoginLoginByKeyRequest, DataProviderFactory.getDataProvider().getTTID()).setBizId(94).syncRequest();
            // The full response is logged only when Debuggable reports debug mode.
            if (Debuggable.isDebug()) {
                LoginTLogAdapter.d(TAG, "receive MtopResponse" + mtopResponse);
            }
            return mtopResponse;
        } catch (Exception e) {
            LoginTLogAdapter.e(TAG, "MtopLoginByKeyException,", e);
            e.printStackTrace();
            return mtopResponse;
        }
    }
}
