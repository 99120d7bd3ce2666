// Stand-in for the update SDK's runtime: its state flags, worker thread, toasts, dialogs and log.
package com.taobao.update.framework;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.taobao.atlas.runtime.ActivityTaskMgr;
import android.taobao.atlas.runtime.RuntimeVariables;
import android.util.Log;
import android.widget.Toast;

import com.taobao.update.monitor.UpdateMonitor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * What the update flows share in the process: whether a bundle update runs or has run, the
 * timelines of the last update, the settings it was started with, one worker thread, and the
 * user-facing toasts and confirm dialogs (on the activity on top).
 */
public class UpdateRuntime {
    public static volatile boolean bundleUpdated;
    public static volatile boolean bundleUpdating;
    public static volatile boolean otherUpdateRunning;
    public static UpdateMonitor.UpdateTimeLine timeLine = new UpdateMonitor.UpdateTimeLine();
    public static UpdateMonitor.UpdateTimeLine bundleUpdateTimeline = new UpdateMonitor.UpdateTimeLine();
    public static int countLimit = 3;
    public static int runtimeOption;
    public static String runtimeSetting;
    public static int runtimeMode;
    /** When set, the update's states go to it instead of toasts, and no confirm dialog is shown. */
    public static UpdateListener updateListener;

    private static String group;
    private static String appName;
    private static String ttid;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public interface UpdateListener {
        void onUpdateState(String stage, String message);
    }

    public interface AlertListener {
        void onConfirm();

        void onCancel();
    }

    public static void init(Context ctx, String group, String appName, String ttid) {
        UpdateRuntime.group = group;
        UpdateRuntime.appName = appName;
        UpdateRuntime.ttid = ttid;
    }

    /** The framework's application (the context init is given is that one). */
    public static Context getContext() {
        return RuntimeVariables.androidApplication;
    }

    public static void execute(Runnable task) {
        WORKER.execute(task);
    }

    public static void toast(final String message) {
        log("toast: " + message);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static void notifyUpdateState(String stage, String message) {
        if (updateListener != null) {
            updateListener.onUpdateState(stage, message);
        } else {
            toast(message);
        }
    }

    /** Asks the user on the activity on top; with none open, the answer is no. */
    public static void doUIAlertForConfirm(final String message, final AlertListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Activity top = ActivityTaskMgr.getInstance().peekTopActivity();
                if (top == null) {
                    listener.onCancel();
                    return;
                }
                new AlertDialog.Builder(top).setMessage(message).setCancelable(false)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onConfirm();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                listener.onCancel();
                            }
                        }).show();
            }
        });
    }

    public static void log(String message) {
        Log.i("update-sdk", message);
    }

    public static void log(String message, Throwable e) {
        Log.w("update-sdk", message, e);
    }
}
