/*
 * Turns login lifecycle events into broadcasts inside the app. Each notify method hands the event
 * to the OnLoginCaller along with an AbsNotifyFinishCaller callback. Only when the caller invokes
 * that callback is an intent with action com.ali.user.login.biz.NOTIFYLOGIN sent. Its currentStep
 * extra tells receivers which stage fired (preFinish, postFinish, failFinish or cancelFinish), and
 * only the two success stages attach the login response and the caller's business result.
 */
package com.ali.user.mobile.common.api;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.ali.user.mobile.login.AbsNotifyFinishCaller;
import com.ali.user.mobile.login.OnLoginCaller;
import com.alipay.aliusergw.biz.shared.processer.login.UnifyLoginRes;

public class LoginBizNotifier {
    private OnLoginCaller mLoginCaller;
    private Context mContext;
    /**
     * Obtained once in the constructor; it delivers intents only to receivers registered with it
     * in this process, not to system-wide receivers.
     */
    LocalBroadcastManager mLocalBroadcastManager;

    public LoginBizNotifier(Context context, OnLoginCaller loginCaller) {
        mLoginCaller = loginCaller;
        mContext = context;
        //获得LocalBroadcastManager的实例
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
    }

    /**
     * The response is captured as final so the callback, which the caller may run later, can
     * attach it as loginRes next to the caller's Parcelable as bizRes.
     */
    public void preNotify(final UnifyLoginRes res) {
        mLoginCaller.filterLogin(res, new AbsNotifyFinishCaller() {
            @Override
            public void notifyPacelable(Parcelable biz) {
                //发送广播
                Intent intent = new Intent("com.ali.user.login.biz.NOTIFYLOGIN");
                intent.putExtra("currentStep", "preFinish");
                intent.putExtra("loginRes", res);
                intent.putExtra("bizRes", biz);
                // sendBroadcast returns false when no receiver matches the action; the result is
                // only logged, so a missing receiver fails silently.
                boolean sendResult = mLocalBroadcastManager.sendBroadcast(intent);
                Log.i("LoginBizNotifier", "send BIZ_NOTIFY_LOGIN:step=" + intent.getStringExtra("currentStep") + ",sendResult=" + sendResult);
            }
        });
    }

    /**
     * Same shape as preNotify but routed through postFinishLogin and tagged postFinish, so
     * receivers can tell the two success stages apart.
     */
    public void postNotify(final UnifyLoginRes res) {
        mLoginCaller.postFinishLogin(res, new AbsNotifyFinishCaller() {
            @Override
            public void notifyPacelable(Parcelable biz) {
                //发送广播
                Intent intent = new Intent("com.ali.user.login.biz.NOTIFYLOGIN");
                intent.putExtra("currentStep", "postFinish");
                intent.putExtra("loginRes", res);
                intent.putExtra("bizRes", biz);
                boolean sendResult = mLocalBroadcastManager.sendBroadcast(intent);
                Log.i("LoginBizNotifier", "send BIZ_NOTIFY_LOGIN:step=" + intent.getStringExtra("currentStep") + ",sendResult=" + sendResult);
            }
        });
    }

    /**
     * The callback's Parcelable is not attached and no login response exists here, so receivers
     * get only the failFinish step.
     */
    public void failNotify() {
        mLoginCaller.failLogin(new AbsNotifyFinishCaller() {
            @Override
            public void notifyPacelable(Parcelable biz) {
                //发送广播
                Intent intent = new Intent("com.ali.user.login.biz.NOTIFYLOGIN");
                intent.putExtra("currentStep", "failFinish");
                boolean sendResult = mLocalBroadcastManager.sendBroadcast(intent);
                Log.i("LoginBizNotifier", "send BIZ_NOTIFY_LOGIN:step=" + intent.getStringExtra("currentStep") + ",sendResult=" + sendResult);
            }
        });
    }

    /**
     * Like failNotify, the broadcast carries only the step, here cancelFinish, and is sent only if
     * cancelLogin invokes the callback.
     */
    public void cancelNotify() {
        mLoginCaller.cancelLogin(new AbsNotifyFinishCaller() {
            @Override
            public void notifyPacelable(Parcelable biz) {
                //发送广播
                Intent intent = new Intent("com.ali.user.login.biz.NOTIFYLOGIN");
                intent.putExtra("currentStep", "cancelFinish");
                boolean sendResult = mLocalBroadcastManager.sendBroadcast(intent);
                Log.i("LoginBizNotifier", "send BIZ_NOTIFY_LOGIN:step=" + intent.getStringExtra("currentStep") + ",sendResult=" + sendResult);
            }
        });
    }
}
