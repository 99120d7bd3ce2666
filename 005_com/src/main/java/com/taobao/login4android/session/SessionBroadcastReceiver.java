/*
 * Reacts to the two in-app session broadcasts for the session manager of the current process. A
 * clear notice from a different process drops only the in-memory session copy, so the next
 * accessor reloads the stored session. Every clear notice resets the login flag. A session-valid
 * notice is reported as an analytics event only in the process that sent it. Any error while
 * handling is printed and swallowed, so onReceive never throws.
 */
package com.taobao.login4android.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pnf.dex2jar0;
import com.taobao.login4android.constants.LoginStatus;
import com.taobao.login4android.thread.LoginThreadHelper;
import com.taobao.statistic.TBS;

import java.util.Properties;

import unnamed.ClassRefAnchor;

class SessionBroadcastReceiver extends BroadcastReceiver {
    final SessionInitThread outer;

    SessionBroadcastReceiver(SessionInitThread thread) {
        super();
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
        this.outer = thread;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        // The process name is looked up once per broadcast and compared with the sender's
        // PROCESS_NAME extra in both branches.
        String process = LoginThreadHelper.getCurProcessName(this.outer.owner.mContext);
        try {
            if (intent != null && TextUtils.equals(intent.getAction(), "NOTIFY_CLEAR_SESSION")) {
                String broadcastedSender = intent.getStringExtra("PROCESS_NAME");
                // sessionMemory仅作为内存使用，可以清空不会影响持久化的session数据，同时进程间不会同步该成员变量，PROCESS_NAME是自定义的广播标识，多进程中不相同
                if (!TextUtils.equals(process, broadcastedSender)) {
                    this.outer.owner.clearMemoryData();
                }

                // This runs even when this process sent the notice, so the flag is reset in every
                // process that receives it.
                LoginStatus.resetLoginFlag();
            }

            if (intent != null && TextUtils.equals(intent.getAction(), "NOTIFY_SESSION_VALID")) {
                String broadcastedSender = intent.getStringExtra("PROCESS_NAME");
                // Every registered process receives the notice, but only the sender reports it, so
                // one valid session gives one event.
                if (TextUtils.equals(process, broadcastedSender)) {
                    Properties properties = new Properties();
                    if (process != null) {
                        properties.put("PROCESS_NAME", process);
                    }

                    TBS.Ext.commitEvent("NOTIFY_SESSION_VALID", properties);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }
}
