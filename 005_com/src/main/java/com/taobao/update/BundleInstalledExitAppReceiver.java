/*
 * Handles the exit broadcast that is scheduled after a bundle update. When the app is in the
 * background, it unregisters itself and runs UpdateManager's exit flow, but only in the main
 * process. cancelAlarmService removes that repeating alarm again. The action string must match the
 * one used when the alarm is set, or the PendingIntent lookup will not find the same alarm.
 */
package com.taobao.update;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.taobao.atlas.runtime.RuntimeVariables;

import com.pnf.dex2jar0;

import unnamed.UpdateUtils;
import unnamed.ClassRefAnchor;

public class BundleInstalledExitAppReceiver extends BroadcastReceiver {

	public BundleInstalledExitAppReceiver() {
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
		if(intent.getAction().equals("com.taobao.update.bundle.action.BUNDLEINSTALLED_EXIT_APP")){
		    ActivityManager manager = (ActivityManager)RuntimeVariables.androidApplication.getSystemService(Context.ACTIVITY_SERVICE);
		     String pkgName = RuntimeVariables.androidApplication.getPackageName();
		     try {
				// While the app is in the foreground the broadcast is ignored, and the repeating
				// alarm fires again later. An exception while checking still leads to the exit
				// attempt in the catch block.
				if(!UpdateManager.isForeground){
					try{
						RuntimeVariables.androidApplication.unregisterReceiver(this);
					}catch(Throwable e){}
					killIfMainProcess(pkgName);
				}
			} catch (Exception e) {
				killIfMainProcess(pkgName);
			}
		}
	}

	/**
	 * 如果是在主进程中，那么调用正常的退出流程
	 */
	private void killIfMainProcess(String pkgName) {
		if(UpdateUtils.getProcessName(RuntimeVariables.androidApplication).equals(pkgName)){
			UpdateManager.onAppExit();
		}
	}
	
    public static void cancelAlarmService(){
        AlarmManager systemService = (AlarmManager) RuntimeVariables.androidApplication.getSystemService(Context.ALARM_SERVICE);
        Intent alarm_intent = new Intent(RuntimeVariables.androidApplication, BundleInstalledExitAppReceiver.class);
        alarm_intent.setAction("com.taobao.update.bundle.action.BUNDLEINSTALLED_EXIT_APP");
        // Rebuilding an equal Intent (same component and action) with request code 0 gives back
        // the PendingIntent the alarm was set with, which cancel needs in order to match it.
        PendingIntent p = PendingIntent.getBroadcast(RuntimeVariables.androidApplication, 0, alarm_intent, PendingIntent.FLAG_UPDATE_CURRENT);
        systemService.cancel(p);
    }
	
}
