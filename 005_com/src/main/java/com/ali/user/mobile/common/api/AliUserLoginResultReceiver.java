/*
 * Relays login-step broadcasts to a LoginBizNotifier. onReceive accepts only one action, reads the
 * step name and the serialized login result from the intent, and calls the matching notifier
 * method.
 */
package com.ali.user.mobile.common.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alipay.aliusergw.biz.shared.processer.login.UnifyLoginRes;

/**
 * @ClassName: AliUserLoginResultReceiver
 * @Description: 接收登录步骤广播并转发给业务通知者
 */
public final  class AliUserLoginResultReceiver extends BroadcastReceiver {
        
        /**
         * Set once by the constructor; onReceive dereferences it without a null check, so it must
         * be non-null.
         */
        private LoginBizNotifier mLoginBizNotifier;

        public AliUserLoginResultReceiver(LoginBizNotifier loginBizNotifier){
            mLoginBizNotifier = loginBizNotifier;
        }
        
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with any other action are ignored.
            if ("com.ali.user.login.biz.NOTIFYBIZ".equals(intent.getAction())) {
                String currentStep = intent.getStringExtra("currentStep");
                // Yields null when the extra is absent; only the pre and post steps pass it on.
                UnifyLoginRes loginRes = (UnifyLoginRes) intent.getSerializableExtra("loginRes");
                // An unknown or missing step notifies nothing.
                if("loginPre".equals(currentStep)){
                    mLoginBizNotifier.preNotify(loginRes);
                }else if("loginPost".equals(currentStep)){
                   mLoginBizNotifier.postNotify(loginRes);
                }else if("loginFail".equals(currentStep)){
                    mLoginBizNotifier.failNotify();
                }else if("loginCancel".equals(currentStep)){
                    mLoginBizNotifier.cancelNotify();
                }
            }
        }
    }
