/*
 * Delivers a notification through a fixed chain of executors after working out where the app
 * stands. The static notify overloads funnel into one lazily created shared instance, and doNotify
 * checks its arguments. It then asks detectScene for a NotificationScene, based on the keyguard
 * lock and the package of the top running task. Finally it hands the builder and scene to each
 * executor in order: system notification first, then dialog. The executor list is filled once in
 * the private constructor and is not changed afterwards.
 */
package com.aliyun.alink.business.notification;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogNotificationExecutor;
import unnamed.NotificationBuilder;
import unnamed.NotificationExecutor;
import unnamed.SystemNotificationExecutor;

public class NotificationBusiness {
    private static NotificationBusiness instance;
    private static String tag = "NotificationBusiness";

    /**
     * 辅助类，尝试各种类型的通知，
     *
     * @param context
     * @param iconResId  消息图标
     * @param title      通知标题
     * @param tickerText 状态栏显示的提示
     */
    public static void notify(Context context, int iconResId,
                              String title, String tickerText) {
        // Wraps the three values in a NotificationBuilder so both overloads share one path.
        notify(context, new NotificationBuilder(iconResId, title, tickerText));
    }

    public static void notify(Context context, NotificationBuilder notification) {
        getInstance().doNotify(context, notification);
    }

    /**
     * Creates the shared instance on the first call; later calls return that same object.
     */
    public static NotificationBusiness getInstance() {
        if (instance == null) {
            instance = new NotificationBusiness();
        }
        return instance;
    }

    /**
     * Order matters: doNotify walks this list front to back.
     */
    private List<NotificationExecutor> handlers = new ArrayList<NotificationExecutor>(2);

    private NotificationBusiness() {
        handlers.add(new SystemNotificationExecutor());
        handlers.add(new DialogNotificationExecutor());
    }

    public void doNotify(Context context, NotificationBuilder notification) {
        if (notification == null || context == null) {
            ALog.e(tag, "invalid args for do notify");
            return;
        }

        // The scene is computed once per call and passed unchanged to every executor that runs.
        NotificationScene scene = detectScene(context);
        // The loop stops at the first executor whose match returns false, so a later executor runs
        // only if every earlier one matched; for example, if the system executor rejects the
        // builder, the dialog executor is never asked.
        for (NotificationExecutor handler : handlers) {
            if (handler.match(notification)) {
                handler.execute(context, notification, scene);
            } else {
                break;
            }
        }
    }

    /**
     * LockScreen takes priority; otherwise the result is AtFront unless the top task belongs to
     * another package, which gives Background.
     */
    private NotificationScene detectScene(Context context) {
        NotificationScene result = NotificationScene.AtFront;
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean lock = keyguardManager.inKeyguardRestrictedInputMode();

        if (lock) {
            result = NotificationScene.LockScreen;
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // The first in the list of RunningTasks is always the foreground task.
            ActivityManager.RunningTaskInfo foregroundTaskInfo = am.getRunningTasks(1).get(0);

            String foregroundTaskPackageName = foregroundTaskInfo.topActivity.getPackageName();
            if (!TextUtils.equals(foregroundTaskPackageName, context.getPackageName())) {
                result = NotificationScene.Background;
            }
        }
        return result;
    }

    public enum NotificationScene {
        // 再程序前台
        AtFront,
        // 在后台
        Background,
        // 锁屏显示页面期间
        LockScreen,
    }
}
