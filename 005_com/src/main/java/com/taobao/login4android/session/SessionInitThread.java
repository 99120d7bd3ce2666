/*
 * Background thread started by the session manager's context constructor. It registers the
 * receiver for the clear and valid actions, not exported on Android 13 and later, and keeps it in
 * the manager's static field. It then runs the data migration in initMemoryData. If the resulting
 * session is valid, it broadcasts NOTIFY_SESSION_VALID to this package with the process name
 * attached. Registration comes first so the receiver in this same process can get that final
 * broadcast.
 */
package com.taobao.login4android.session;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.pnf.dex2jar0;
import com.taobao.login4android.log.LoginTLogAdapter;
import com.taobao.login4android.thread.LoginThreadHelper;

import unnamed.ClassRefAnchor;

class SessionInitThread extends Thread {
    final SessionManagerSecurity owner;

    SessionInitThread(SessionManagerSecurity security, String name) {
        super(name);
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
        this.owner = security;
    }

    @Override
    public void run() {
        dex2jar0.mark(dex2jar0.check() ? 1 : 0);
        SessionManagerSecurity.receiver = new SessionBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("NOTIFY_CLEAR_SESSION");
        filter.addAction("NOTIFY_SESSION_VALID");

        try {
            // A registration failure is logged. This process then misses clear broadcasts from
            // other processes, but migration still runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.owner.mContext.registerReceiver(SessionManagerSecurity.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                this.owner.mContext.registerReceiver(SessionManagerSecurity.receiver, filter);
            }
        } catch (Exception e) {
            LoginTLogAdapter.i("login.SessionManagerSecurity", "registerReceiver failed: " + e);
        }

        // This runs on this thread, so the secure-store reads and the removal of the older plain
        // values stay off the constructing caller's thread.
        this.owner.initMemoryData();
        // 初次检查如果有效，通知该登录信息
        if (this.owner.checkSessionValid()) {
            Intent intent = new Intent("NOTIFY_SESSION_VALID");
            // The receiver compares this name with its own, and only the matching process reports
            // the event.
            intent.putExtra("PROCESS_NAME", LoginThreadHelper.getCurProcessName(this.owner.mContext));
            intent.setPackage(this.owner.mContext.getPackageName());
            this.owner.mContext.sendBroadcast(intent);
            LoginTLogAdapter.i("login.SessionManagerSecurity", "sendBroadcast: NOTIFY_SESSION_VALID");
        }

    }
}
