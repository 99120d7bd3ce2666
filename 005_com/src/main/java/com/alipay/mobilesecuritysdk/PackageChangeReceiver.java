/*
 * Broadcast receiver that starts a PackageChangeTask for package-added and package-removed
 * broadcasts, passing the intent's data string with its first eight characters dropped. Every
 * broadcast is logged first, whatever its action.
 */
package com.alipay.mobilesecuritysdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import unnamed.PackageChangeTask;

public class PackageChangeReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("onReceive", intent.getDataString().substring(8)+intent.getPackage());
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) || Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
			// Any Throwable from creating or starting the task is logged and swallowed, so
			// onReceive still returns normally.
			try {
                new PackageChangeTask(context,intent.getDataString().substring(8)).start();
			}catch (Throwable e){
				Log.d("onReceive : thread",e.getLocalizedMessage());
				e.printStackTrace();
			}
		}
	}
}
