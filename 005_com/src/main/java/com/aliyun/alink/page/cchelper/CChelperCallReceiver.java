/*
 * Reports phone call state changes to a listener, which the constructor sets to the
 * CChelperBusiness singleton. An outgoing-call broadcast clears the incoming flag and logs the
 * dialled number. Any other broadcast registers phoneStateListener with the TelephonyManager. That
 * listener reports ringing every time. It reports idle and off-hook only after a ringing state has
 * set the incoming flag. The flag is the only state that the receiver and the listener share.
 */
package com.aliyun.alink.page.cchelper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.aliyun.alink.utils.ALog;

/**
 * CChelperCallReceiver.java
 * 拨打电话BroadcastReceiver
 *
 */

public class CChelperCallReceiver extends BroadcastReceiver {
    private static final String TAG = CChelperCallReceiver.class.getCanonicalName();
    // 是否为来电，拨出电话时置为false
    private boolean isIncomingCall = false;
    /**
     * Set once by the constructor and not null-checked before each callback, so replacing it with
     * null would make the next reported state throw.
     */
    private OnCallStateListener onCallStateListener;// 来电监听

    public interface OnCallStateListener {
        void onCallStateIDLE();

        void onCallStateRing();

        void onCallStateOffhook();
    }

    public void setOnCallStateListener(OnCallStateListener onCallStateListener) {
        this.onCallStateListener = onCallStateListener;
    }

    /**
     * A receiver built through the no-argument constructor already reports to the CChelperBusiness
     * singleton, with no setter call needed.
     */
    public CChelperCallReceiver() {
        setOnCallStateListener(CChelperBusiness.getInstance());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            isIncomingCall = false;
            String phoneNum = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            ALog.d(TAG, "phoneNum: " + phoneNum);
        } else {
            // This runs for every action except an outgoing call, so each such broadcast repeats
            // the registration with the same listener object.
            TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            telephony.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);// 注册电话通话状态监听
        }
    }

    /**
     * Runs outside onReceive and reads and writes isIncomingCall. What it reports therefore
     * depends on whether an outgoing call or a ringing state was seen last.
     */
    final PhoneStateListener phoneStateListener = new PhoneStateListener() {// 定义位于android.telephony包下，顾名思义
        /**
         * 电话通话状态
         */
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:// 空闲状态——0
                // Filters out the hang-up of a call the user dialled: NEW_OUTGOING_CALL set the
                // flag to false, so that call's IDLE reaches no listener.
                if (isIncomingCall) {
                    ALog.d(TAG, "CALL IDLE");
                    onCallStateListener.onCallStateIDLE();
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:// 处理来电——1
                // Setting the flag here makes the later OFFHOOK (answered) and IDLE (ended) states
                // of this call reach the listener.
                isIncomingCall = true;
                ALog.d(TAG, "CALL IN RINGING :" + incomingNumber);
                onCallStateListener.onCallStateRing();
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:// 接通电话或拨打电话Activity——2
                if (isIncomingCall) {
                    ALog.d(TAG, "CALL IN ACCEPT :" + incomingNumber);
                    onCallStateListener.onCallStateOffhook();
                }
                break;
            default:
                break;
            }
        }
    };
}
