/*
 * Runs an account bind-and-login attempt on a background thread and reports the outcome through a
 * CustomCallback. aso and asoWithoutUi each queue a MyRunnable on the shared BackgroundExecutor.
 * The runnable builds a LoginParam from the account id and any saved history account, calls
 * asoTryBind, and maps the action type and code of the response into an AsoBindRes. When UI is
 * allowed, the two bind-state codes open BindActivity instead. The callback runs on the executor
 * thread, not the caller's.
 */
package com.ali.user.mobile.common.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ali.user.mobile.login.data.SecurityGuardManagerWraper;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.login.service.impl.UserLoginServiceImpl;
import com.ali.user.mobile.login.ui.BindActivity;
import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.rpc.bind.AsoBindRes;
import com.ali.user.mobile.rpc.bind.BindASORes;
import com.ali.user.mobile.rpc.bind.MtopMloginServiceTryBindLoginResponseData;
import com.ali.user.mobile.utils.SDKExceptionHelper;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.taobao.login4android.login.AliUserResponseData;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AliUserBind{

    /**
     * Response codes compared against the try-bind result; as instance fields they are read by the
     * inner MyRunnable through its enclosing AliUserBind.
     */
    public final int HAS_BOUND = 13033;
    public final int HAS_NOT_BIND = 13034;

    public void aso(final Context context, final String accountId,final CustomCallback<AsoBindRes> bindCallback) {
        BackgroundExecutor.execute(new MyRunnable(context, accountId, bindCallback, true));
    }

    /**
     * Same as aso but with isNeedUi false, so responses with code 13033 or 13034 fall through to
     * the generic failure branch and no page is opened.
     */
    public void asoWithoutUi(final Context context, final String accountId,final CustomCallback<AsoBindRes> bindCallback) {
        BackgroundExecutor.execute(new MyRunnable(context, accountId, bindCallback, false));
    }

    /**
     * Holds one static executor shared by every AliUserBind instance; the default cached pool
     * creates threads as needed, so concurrent bind calls do not wait for each other.
     */
    static class BackgroundExecutor {
        private static Executor executor = Executors.newCachedThreadPool();

        public static void execute(Runnable runnable) {
            executor.execute(runnable);
        }

        /**
         * Replaces the executor for all later execute calls across all instances; runnables
         * already submitted stay with the old one.
         */
        public static void setExecutor(Executor executor) {
            BackgroundExecutor.executor = executor;
        }
    }

    private MtopMloginServiceTryBindLoginResponseData asoBind(String guid, LoginParam loginParam) {
        return UserLoginServiceImpl.getInstance().asoTryBind(guid,loginParam);
    }

    /**
     * Starts BindActivity with the bind flag, account id and nickname as extras; any exception
     * here is only printed, so the runnable still goes on to report its result.
     */
    private void openBindPage(final Context context, Boolean needBind, String accountId, String nickName, final CustomCallback<AsoBindRes> bindCallback){
        try {
            Intent intent = new Intent(context, BindActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
            // non-Activity context such as the application context.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("aliusersdk_isNeedBind", needBind);
            intent.putExtra("aliusersdk_accountId", accountId);
            intent.putExtra("aliusersdk_taobaoNick", nickName);
            context.startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
        }
    }


    class MyRunnable implements Runnable {
        private Context context;
        private String accountId;
        private CustomCallback<AsoBindRes> bindCallback;
        private AliUserResponseData data;
        private Boolean isNeedUi; //是否需要弹出绑定页面
        private MtopMloginServiceTryBindLoginResponseData asoBindRes;

        public MyRunnable(Context context, String accountId, CustomCallback<AsoBindRes> bindCallback, Boolean isNeedUi) {
            this.bindCallback = bindCallback;
            this.context = context;
            this.accountId = accountId;
            this.isNeedUi = isNeedUi;
        }

        @Override
        public void run() {
            AsoBindRes asoBindVO = new AsoBindRes();
            try {
                LoginParam loginParam = new LoginParam();
                loginParam.accountId = accountId;
                 // A saved history account for this id adds its device token key and user id to
                 // the request; without one, only the account id is sent.
                 final HistoryAccount mHistoryAccountCopy = SecurityGuardManagerWraper.matchByAccountId(accountId);
                if (mHistoryAccountCopy != null) {
                    loginParam.deviceTokenKey = mHistoryAccountCopy.tokenKey;
                    loginParam.havanaId = mHistoryAccountCopy.userId;
                }

                // The account id is passed as the guid argument as well as inside loginParam.
                asoBindRes = asoBind(accountId, loginParam);
                if (asoBindRes == null) {
                    asoBindVO.success = false;
                    asoBindVO.msg = "免登失败";
                } else {
                    String actionTpye = asoBindRes.actionType;
                    try {
                        // SUCCESS is checked first, so such a response counts as bound whatever
                        // its code; the code checks below apply only to other action types.
                        if ("SUCCESS".equals(actionTpye)) {

                            asoBindVO.success = true;
                            asoBindVO.msg = "绑定成功";

                            // If the payload is null, data keeps its previous value; when that is
                            // null the result is reported as a failure.
                            if(((BindASORes)asoBindRes.returnValue).data != null){
                                data = JSON.parseObject(((BindASORes)asoBindRes.returnValue).data, AliUserResponseData.class);
                            }
                            if (data == null) {
                                asoBindVO.success = false;
                                asoBindVO.msg = "绑定失败";
                            } else {
                                asoBindVO.sid = data.sid;
                                asoBindVO.havanaSsoToken = data.havanaSsoToken;
                                asoBindVO.autoLoginToken = data.autoLoginToken;
                            }

                        } else if (HAS_BOUND == asoBindRes.code && isNeedUi) {
                            // For an already bound account the page opens with needBind false and
                            // the returned nickname; with no return value it falls back to the
                            // unbound form.
                            if (asoBindRes.returnValue != null) {
                                openBindPage(context, false, accountId, ((BindASORes)asoBindRes.returnValue).taobaoNick, bindCallback);
                            } else {
                                openBindPage(context, true, accountId, null, bindCallback);
                            }
                            asoBindVO.success = false;
                            asoBindVO.msg = "绑定的账号，弹出页面";
                            asoBindVO.code = HAS_BOUND;
                        } else if (HAS_NOT_BIND == asoBindRes.code && isNeedUi) {
                            openBindPage(context, true, accountId, null, bindCallback);
                            asoBindVO.success = false;
                            asoBindVO.msg = "没有绑定的账号，弹出页面";
                            // Each popup branch reports its own code, so callers can tell them
                            // apart by code.
                            asoBindVO.code = HAS_NOT_BIND;
                        } else {

                            asoBindVO.success = false;
                            asoBindVO.msg = "绑定失败";
                        }

                    } catch (JSONException e) {
                        // Only JSON parsing errors are caught here; other exceptions, such as a
                        // failed cast of returnValue, reach the outer catch.
                        e.printStackTrace();
                        asoBindVO.success = false;
                        asoBindVO.msg = "绑定失败";
                    }

                }
            } catch (Exception e) {
                // Other failures are printed and passed to the SDK exception handler; asoBindVO
                // keeps whatever fields were set before the throw.
                e.printStackTrace();
                SDKExceptionHelper.getInstance().rpcExceptionHandler(e);
            }
            // Reached after both catches, so the callback also fires after a caught exception,
            // with the partly filled asoBindVO.
            bindCallback.result(asoBindVO);
        }
    }
}
