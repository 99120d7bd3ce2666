/*
 * Forwards activity lifecycle tracking, per-activity screenshot callbacks, screenshot requests and
 * the event-permission query to the ActivityScreenShotManager singleton, and keeps no state of its
 * own besides its own singleton instance. The methods that register, remove or query activities
 * and callbacks are synchronized on this facade, so calls made through it run one at a time. init,
 * release and getScreenShot take no lock and can run at the same time as those calls.
 */
package com.zalnolio.smartsdk;

import android.app.Activity;
import android.graphics.Bitmap;

import unnamed.ActivityScreenShotManager;

public class CCHelperActivityManager {
	private static CCHelperActivityManager instance = null;

	/**
	 * Creation and lookup both happen under the class lock, so concurrent first callers share one
	 * instance; every call takes the lock, even after the instance exists.
	 */
	public static CCHelperActivityManager getInstance() {
		synchronized (CCHelperActivityManager.class) {
			if (instance == null) {
				instance = new CCHelperActivityManager();
			}
			return instance;
		}
	}

	private CCHelperActivityManager() {
	}

	/**
	 * 初始化
	 */
	public void init() {
		ActivityScreenShotManager.getInstance().init();
	}

	/**
	 * 释放
	 */
	public void release() {
		ActivityScreenShotManager.getInstance().release();
	}

	/**
	 * 添加被控端当前正在运行的activity
	 */
	public synchronized void setResumeActivity2(Activity activity) {
		ActivityScreenShotManager.getInstance().setResumeActivity(activity);
	}

	/**
	 * 被控端当前挂起的Activity
	 */
	public synchronized void setPausedActivity2(Activity activity) {
		ActivityScreenShotManager.getInstance().setPausedActivity(activity);
	}

	/**
	 * 添加被控端activity列表
	 */
	public synchronized void addActivity2(Activity activity) {
		ActivityScreenShotManager.getInstance().addActivity(activity);
	}

	/**
	 * 移除被控端activity 列表中的activity
	 */
	public synchronized void removeActivity2(Activity activity) {
		ActivityScreenShotManager.getInstance().removeActivity(activity);
	}

	/**
	 * 设置被控端activity的截图接口
	 */
	public synchronized void addScreenShotCallbackForActivity(
			Activity activity, ScreenShotCallback callback) {
		ActivityScreenShotManager.getInstance()
				.addScreenShotCallbackForActivity(activity, callback);
	}

	/**
	 * 被控端移除activity时，同时移除当前activity的截图的接口
	 */
	public synchronized void removeScreenShotCallbackForActivity(
			Activity activity) {
		ActivityScreenShotManager.getInstance()
				.removeScreenShotCallbackForActivity(activity);
	}

	/**
	 * 获得被控端截图
	 */
	public Bitmap getScreenShot() {
		// Not synchronized, unlike the registration methods, so a capture requested here may
		// overlap an activity being added or removed through this facade.
		return ActivityScreenShotManager.getInstance().getScreenShot();
	}

	/**
	 * 是否允许事件
	 */
	public synchronized boolean allowEnvent() {
		return ActivityScreenShotManager.getInstance().allowEvent();
	}

	/**
	 * Implementations are handed in per activity through addScreenShotCallbackForActivity and are
	 * passed on unchanged to ActivityScreenShotManager.
	 */
	public interface ScreenShotCallback {
		public Bitmap getScreenShot();
	}
}
