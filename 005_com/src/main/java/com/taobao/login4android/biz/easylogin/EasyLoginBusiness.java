/*
 * Sends a ComTaobaoMtopLoginMockLoginRequest for the given nick synchronously through mtop and
 * hands back the raw MtopResponse. If a stored history account matches the nick, its user id is
 * attached to the request; any exception is logged and the method then returns null.
 */
package com.taobao.login4android.biz.easylogin;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.app.init.Debuggable;
import com.ali.user.mobile.login.data.SecurityGuardManagerWraper;
import com.ali.user.mobile.rpc.HistoryAccount;
import com.pnf.dex2jar0;
import com.taobao.login4android.biz.easylogin.mtop.ComTaobaoMtopLoginMockLoginRequest;
import com.taobao.login4android.log.LoginTLogAdapter;

import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

import unnamed.ClassRefAnchor;

public class EasyLoginBusiness {
    private static final String TAG = "login.EasyLoginBusiness";

    public EasyLoginBusiness() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    public MtopResponse easyLogin(String str, boolean z) {
        dex2jar0.setState(dex2jar0.isSet() ? 1 : 0);
        ComTaobaoMtopLoginMockLoginRequest comTaobaoMtopLoginMockLoginRequest = new ComTaobaoMtopLoginMockLoginRequest();
        comTaobaoMtopLoginMockLoginRequest.setNick(str);
        MtopResponse mtopResponse = null;
        try {
            HistoryAccount matchHistoryAccount = SecurityGuardManagerWraper.matchHistoryAccount(str);
            // Builds the call on the Mtop instance for the application context, using the data
            // provider's TTID and business id 94.
            MtopBuilder bizId = Mtop.instance(DataProviderFactory.getApplicationContext()).build(comTaobaoMtopLoginMockLoginRequest, DataProviderFactory.getDataProvider().getTTID()).setBizId(94);
            if (matchHistoryAccount != null) {
                bizId.setReqUserId(String.valueOf(matchHistoryAccount.userId));
            }
            // syncRequest blocks the calling thread until the server answers.
            mtopResponse = bizId.syncRequest();
            // The response text is logged only in debug builds, and only when a response came
            // back.
            if (Debuggable.isDebug() && mtopResponse != null) {
                LoginTLogAdapter.d(TAG, mtopResponse.toString());
            }
        } catch (Exception e) {
            LoginTLogAdapter.e(TAG, "MtopLoginMockLoginException", e);
            e.printStackTrace();
        }
        return mtopResponse;
    }
}
