/*
 * Bound service whose binder records, for each calling process, the tokens it reports, each with
 * an expiry one minute ahead, and answers two flag queries. Records live in the static
 * sTokenArray, keyed by caller pid and shared process-wide, so any reader should lock on it as
 * onTransact does. The two static flags are only read here, so their replies depend on whatever
 * code sets them.
 */
package com.taobao.android.sso.internal;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseArray;

import com.pnf.dex2jar0;

import unnamed.ClassRefAnchor;

public class PidGetterService extends Service {
	
	public static final int REPORT_PID = IBinder.FIRST_CALL_TRANSACTION;
	public static final int FETCH_GETAUTHTOKEN_PIDSTATE = IBinder.FIRST_CALL_TRANSACTION + 1;
	public static final int FETCH_ADDACCOUNT_PIDSTATE = IBinder.FIRST_CALL_TRANSACTION + 2;
	/**
	 * A report at time t ms expires at t + 60000.
	 */
	public static final int PID_INVALIDATE_TIME = 60 * 1000;		//1min
	
	public static SparseArray<TokenInfo> sTokenArray = new SparseArray<TokenInfo>();
	public static boolean sIsGetAuthTokenHasPid = true;
	public static boolean sIsAddAccountHasPid = true;
	
	private IBinder mPidGetter;
	
	public PidGetterService() {
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
		Log.v("sso", "PidGetterService binded");
		// Created lazily once, so every later bind returns the same binder.
		if (mPidGetter == null) {
			mPidGetter = new PidGetter();
		}
		
		return mPidGetter;
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
		Log.v("sso", "PidGetterService started");
		super.onStart(intent, startId);
	}
	
	@Override
	public void onDestroy() {
		dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
		Log.v("sso", "PidGetterService stoped");
		super.onDestroy();
	}

	class PidGetter extends Binder {
		PidGetter() {
			if (Boolean.FALSE) {
				String.valueOf(ClassRefAnchor.class);
			}
		}
		
		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply,
				int flags) throws RemoteException {
			dex2jar0.setFlag(dex2jar0.isFlagSet() ? 1 : 0);
			if (code == REPORT_PID) {
				int token = data.readInt();
				// Pid and uid come from the binder caller, not the parcel, so entries are keyed by
				// the real calling process.
				int pid = Binder.getCallingPid();
				int uid = Binder.getCallingUid();
				synchronized (sTokenArray) {
					TokenInfo tokenInfo = sTokenArray.get(pid);
					if (tokenInfo == null) {
						tokenInfo = new TokenInfo();
						sTokenArray.put(pid, tokenInfo);
					}
					tokenInfo.mPid = pid;
					tokenInfo.mUid = uid;
					// Reporting the same token again overwrites its expiry with a fresh one.
					tokenInfo.mTokens.put(token, System.currentTimeMillis() + PID_INVALIDATE_TIME);
				}
				return true;
			} else if (code == FETCH_GETAUTHTOKEN_PIDSTATE) {
				// Sent as a one-element array, so the client must read an array back.
				reply.writeBooleanArray(new boolean[] {sIsGetAuthTokenHasPid});

				return true;
			} else if (code == FETCH_ADDACCOUNT_PIDSTATE) {
				reply.writeBooleanArray(new boolean[] {sIsAddAccountHasPid});
				
				return true;
			}
			// Unknown codes get Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}
		
	}
	
}
