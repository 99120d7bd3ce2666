/*
 * BindActivity hosts the Taobao bind screen. openFragmentByAppId reads the bind flag, account id
 * and nick from the launching intent and builds a TaobaoBindFragment. It copies the login
 * parameters into the fragment's arguments and swaps the fragment into the login container under
 * the tag "aliuser_taobao_bind", which onActivityResult uses to find it again. A HomeWatcher is
 * created in onCreate, restarted in onRestart and stopped in onDestroy; both of its callbacks send
 * a local PAUSE broadcast, and the short-press callback also finishes the activity.
 */
package com.ali.user.mobile.login.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.login.param.LoginParam;
import com.alibaba.fastjson.JSON;

/**
 * 绑定界面。
 *
 */
public class BindActivity extends UserLoginActivity {


	private BroadcastReceiver mHomeReceiver;
	private HomeWatcher mHomeWatcher;
	public final String TAG = "BindActivity";
	boolean callback = false;


	@Override
	protected void onRestart() {
		Log.d(TAG, "onRestart");
		mHomeWatcher.startWatch();
		super.onRestart();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d(TAG, "onPause");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The watcher must be created here because onRestart and onDestroy dereference it without
		// a null check.
		mHomeWatcher = new HomeWatcher(this);
		mHomeWatcher.setOnHomePressedListener(new HomeWatcher.OnHomePressedListener() {
			@Override
			public void onHomePressed() {
				// The broadcast goes through the application context, so it does not depend on
				// this activity after finish.
				BindActivity.this.finish();
				final Intent intent = new Intent("com.ali.user.sdk.meizu.PAUSE");
				LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext()).sendBroadcast(intent);
			}

			@Override
			public void onHomeLongPressed() {
				final Intent intent = new Intent("com.ali.user.sdk.meizu.PAUSE");
				LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext()).sendBroadcast(intent);
			}
		});
		mHomeWatcher.startWatch();
	}

	@Override
	protected void openFragmentByAppId(Intent intent) {

		// Defaults to true, so a caller that omits the extra gets the bind flow.
		boolean isNeedBind = intent.getBooleanExtra(
				"aliusersdk_isNeedBind", true);
		String accountId = intent.getStringExtra("aliusersdk_accountId");
		String taobaoNick = intent.getStringExtra("aliusersdk_taobaoNick");
		
		TaobaoBindFragment fragment;
		fragment = new TaobaoBindFragment();
		fragment.setNeedBind(isNeedBind,accountId,taobaoNick);
		// Arguments are set before the commit below, because a fragment's arguments cannot be
		// replaced once it is added and its state saved.
		setFragmentArgs(intent, fragment);
		commitFragment2Background(fragment);
		
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Uses the same tag as commitFragment2Background, and forwards the result only while the
		// fragment is visible.
		Fragment f = mFragmentManager.findFragmentByTag("aliuser_taobao_bind");
		if(f != null && f.isVisible()){
			f.onActivityResult(requestCode, resultCode, data);
		}
	}

	protected void setFragmentArgs(Intent intent, Fragment f) {
		if (intent != null) {
			LoginParam loginParam = (LoginParam) intent
					.getSerializableExtra("key_loginParam");
			// Without a LoginParam no bundle is set, so the two register flags are dropped as
			// well.
			if (loginParam != null) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("ut_from_register",intent.getBooleanExtra("ut_from_register",false));
				bundle.putBoolean("from_register",intent.getBooleanExtra("from_register", false));
				// Stored as a JSON string rather than the object, so the fragment must parse it
				// back.
				bundle.putSerializable("key_loginParam",JSON.toJSONString(loginParam));
				f.setArguments(bundle);
			}
		}
	}

	protected void commitFragment2Background(Fragment f) {
		// Whatever fragment occupies the container is removed first. Both commits allow state
		// loss, so they can run after state is saved, but the change may be lost if the activity
		// is restored.
		Fragment fragment = this.mFragmentManager
				.findFragmentById(com.ali.user.mobile.security.ui.R.id.loginContainer);
		if (fragment != null) {
			mFragmentManager.beginTransaction().remove(fragment)
					.commitAllowingStateLoss();
		}
		if (f != null) {
			mFragmentManager.beginTransaction()
					.add(com.ali.user.mobile.security.ui.R.id.loginContainer, f, "aliuser_taobao_bind")
					.commitAllowingStateLoss();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		mHomeWatcher.stopWatch();
	}

	class HomeWatcherReceiver extends BroadcastReceiver {
		private final String TAG = "HomeReceiver";
		private final String SYSTEM_DIALOG_REASON_KEY = "reason";
		private final String SYSTEM_DIALOG_REASON_ASSIST = "assist";
		private final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
		private final String SYSTEM_DIALOG_REASON_LOCK = "lock";
		private final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			AliUserLog.i(TAG, "onReceive: action: " + action);
			// The reason branches do nothing, so every close-system-dialogs broadcast, whatever
			// its reason, ends in the PAUSE broadcast below.
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				// android.intent.action.CLOSE_SYSTEM_DIALOGS
				String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
				if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason)) {
					// 短按Home键
				} else if (SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
					// 长按Home键 或者 activity切换键
				} else if (SYSTEM_DIALOG_REASON_LOCK.equals(reason)) {
					// 锁屏
				} else if (SYSTEM_DIALOG_REASON_ASSIST.equals(reason)) {
					// samsung 长按Home键
				}

				final Intent i = new Intent("com.ali.user.sdk.meizu.PAUSE");
				LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext()).sendBroadcast(i);
			}
		}
	}
}
