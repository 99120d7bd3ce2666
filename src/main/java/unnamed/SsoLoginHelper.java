package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.login.NotifyFinishCaller;
import com.ali.user.mobile.login.service.impl.UserLoginServiceImpl;
import com.ali.user.mobile.model.LoginParam;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.taobao.android.sso.v2.launch.SsoLogin;
import com.taobao.android.sso.v2.launch.model.ISsoRemoteParam;
import com.taobao.login4android.login.LoginController;

import java.util.HashMap;

/**
 * Signs the user in with the sign-on token that another app of the phone granted (ResultActivity),
 * or with the login parameters that the sign-on's H5 check gave back. The login runs off the main
 * thread; a granted one is kept by the sign-in SDK's login caller, which announces
 * "com.ali.user.sdk.login.SUCCESS", a refused one is announced as "com.ali.user.sdk.login.FAIL".
 */
public class SsoLoginHelper {

    public static void login(Activity activity, Bundle extras, ISsoRemoteParam remoteParam) {
        LoginParam loginParam = new LoginParam();
        loginParam.token = extras == null ? null : extras.getString(SsoLogin.KEY_TOKEN);
        loginParam.externParams = new HashMap<String, String>();
        loginParam.externParams.put("appKey", remoteParam.getAppKey());
        loginParam.externParams.put("ttid", remoteParam.getTtid());
        loginParam.externParams.put("umidToken", remoteParam.getUmidToken());
        loginParam.externParams.put("apdid", remoteParam.getApdid());
        loginAfterH5(activity, loginParam);
    }

    public static void loginAfterH5(final Activity activity, LoginParam loginParam) {
        final com.ali.user.mobile.login.param.LoginParam param = new com.ali.user.mobile.login.param.LoginParam();
        param.token = loginParam.token;
        param.tokenType = loginParam.tokenType;
        param.scene = loginParam.scene;
        param.loginAccount = loginParam.loginAccount;
        param.externParams = loginParam.externParams;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final MtopMloginServiceLoginResponseData result = UserLoginServiceImpl.getInstance().unifySsoTokenLogin(param);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null && "SUCCESS".equals(result.actionType)) {
                            if (AliUserLogin.mLoginCaller == null) {
                                AliUserLogin.mLoginCaller = LoginController.getInstance().new TaobaoLoginCaller();
                            }
                            AliUserLogin.mLoginCaller.filterLogin(result, new NotifyFinishCaller() {
                                @Override
                                public void notifyPacelable(android.os.Parcelable returnParcelable) {
                                }
                            });
                        } else {
                            LocalBroadcastManager.getInstance(activity.getApplicationContext())
                                    .sendBroadcast(new Intent("com.ali.user.sdk.login.FAIL"));
                        }
                    }
                });
            }
        }, "sso-login").start();
    }
}
