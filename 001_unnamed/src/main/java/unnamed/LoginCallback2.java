/*
 * Wraps the caller's callback around the account's login. Success is forwarded only while the
 * service still holds an account; otherwise it becomes error 255. An openID login failing with
 * code 78 is retried while the service's shared hasRetried flag is false: the flag is set, and
 * RefreshSessionTask refreshes the session and logs in again on a pool thread. All other errors
 * and progress values pass straight through.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.login.YWPwdType;
import com.alibaba.wxlib.log.LogHelper;
import com.alibaba.wxlib.thread.WXThreadPoolMgr;

import java.util.HashMap;

class LoginCallback2 implements IWxCallback {
    final YWLoginServiceImpl owner;
    final IWxCallback callback;
    final LoginParam2 loginParam;

    LoginCallback2(YWLoginServiceImpl owner, IWxCallback callback, LoginParam2 loginParam) {
        this.owner = owner;
        this.callback = callback;
        this.loginParam = loginParam;
    }

    @Override
    public void onSuccess(Object... arg0) {
        LogHelper.d("im@login", "[Login-onSuccess]login success!");
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("event", "LoginSuccess");
        // A logout between the start of login and this reply clears wxAccount, so the success is
        // turned into an error instead.
        if (owner.wxAccount == null) {
            onError(255, "已经登出");
            return;
        }
        if (callback != null) {
            callback.onSuccess(arg0);
        }
    }

    @Override
    public void onError(int errorCode, String arg1) {
        LogHelper.d("im@login", "[Login-onError]login error! code" + errorCode + " info:" + arg1);
        // Returning here means the caller's callback sees nothing from this attempt; the retried
        // login reports through the same callback.
        if (loginParam.getPwdType() == YWPwdType.openID && errorCode == 78) {
            if (!owner.hasRetried) {
                //第一次openid登录返回该错误时刷新sessionid再登录一次
                owner.hasRetried = true;
                WXThreadPoolMgr.getInstance().doAsyncRun(new RefreshSessionTask(LoginCallback2.this));
                return;
            }
        }
        if (callback != null) {
            callback.onError(errorCode, arg1);
        }
    }

    @Override
    public void onProgress(int arg0) {
        if (callback != null) {
            callback.onProgress(arg0);
        }
    }

}
