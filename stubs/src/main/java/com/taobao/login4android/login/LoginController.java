// Stand-in for the sign-in SDK: only the members this project calls.
package com.taobao.login4android.login;

import com.ali.user.mobile.base.helper.LoginDataHelperTask;
import com.ali.user.mobile.login.AbsNotifyFinishCaller;
import com.ali.user.mobile.login.NotifyFinishCaller;
import com.ali.user.mobile.login.OnLoginCaller;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.alipay.aliusergw.biz.shared.processer.login.UnifyLoginRes;
import com.taobao.login4android.constants.LoginStatus;

/** The host side of the sign-in SDK: its login caller keeps the session a login hands out. */
public class LoginController {
    private static final LoginController INSTANCE = new LoginController();

    public static LoginController getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the session of a successful login (LoginDataHelperTask stores it and announces the
     * success, which closes the login page); the finish callback is left to that announcement.
     */
    public class TaobaoLoginCaller implements OnLoginCaller {
        @Override
        public boolean isSaveHistory() {
            return true;
        }

        @Override
        public void filterLogin(MtopMloginServiceLoginResponseData result, NotifyFinishCaller notifyFinish) {
            new LoginDataHelperTask(true, result.returnValue, null, result.message, null).execute();
        }

        @Override
        public void failLogin() {
            LoginStatus.resetLoginFlag();
        }

        @Override
        public void filterLogin(UnifyLoginRes result, AbsNotifyFinishCaller notifyFinish) {
            notifyFinish.notifyPacelable(null);
        }

        @Override
        public void postFinishLogin(UnifyLoginRes result, AbsNotifyFinishCaller notifyFinish) {
            notifyFinish.notifyPacelable(null);
        }

        @Override
        public void cancelLogin(AbsNotifyFinishCaller notifyFinish) {
            notifyFinish.notifyPacelable(null);
        }

        @Override
        public void failLogin(AbsNotifyFinishCaller notifyFinish) {
            LoginStatus.resetLoginFlag();
            notifyFinish.notifyPacelable(null);
        }
    }
}
