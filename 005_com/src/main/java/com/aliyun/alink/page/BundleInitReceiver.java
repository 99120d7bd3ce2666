/*
 * Receiver that reacts to two device-activity broadcasts. On the create action it may start the
 * step service and preload the BLE scene manager. On the destroy action it stops the service, but
 * only if this receiver recorded starting it. The stepServiceStarted flag links the two actions,
 * and setStepServiceRunning lets other code update that flag.
 */
package com.aliyun.alink.page;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.utils.ALog;

import unnamed.StepServiceConnection;
import unnamed.BLEOperateSceneManager;
import unnamed.PreferenceUtils;

public class BundleInitReceiver extends BroadcastReceiver {

    private boolean stepServiceStarted;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (TextUtils.isEmpty(action)) {
            return;
        }
        //处理打开和关闭计步服务的通知
        if ("com.aliyun.alink.device.activity.onCreate".equals(action)) {
            ALog.i("BundleInitReceiver", "abus broad--deprecated get receiver action=" + action);
            // The service starts only on API 19 or later, and only after the firstHealthTravel
            // preference has been stored as false.
            if(isSupportStep() && isAvailableHealthKit(context)){
                Intent startIntent = new Intent("com.aliyun.alink.STEP_SERVICE");
                // Setting the package keeps the service intent inside this app; Android 5.0 and
                // later reject implicit service intents that lack it.
                startIntent.setPackage(context.getPackageName());

                context.startService(startIntent);
                stepServiceStarted = true;
            }

            // BLE preload runs only where the device reports Bluetooth LE support; its exceptions
            // are logged and swallowed so they do not escape onReceive.
            if (null != AlinkApplication.getInstance().getPackageManager()){
                if (AlinkApplication.getInstance().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                    try {
                        BLEOperateSceneManager.preload(context.getApplicationContext());
                    } catch (Exception e) {
                        ALog.e("BundleInitReceiver", "smurfsCentral preload exception");
                    }
                }
            }
        }else if("com.aliyun.alink.device.activity.onDestory".equals(action)){
            // Stops the service only if the flag shows this receiver started it, then clears the
            // flag so a repeated destroy broadcast does nothing.
            if(stepServiceStarted){
                Intent stopIntent = new Intent("com.aliyun.alink.STEP_SERVICE");
                stopIntent.setPackage(context.getPackageName());
                context.stopService(stopIntent);
                stepServiceStarted = false;
            }
        }
    }

    private ServiceConnection serviceConnection = new StepServiceConnection(this);

    public static boolean isSupportStep() {
        final int currentapiVersion = Build.VERSION.SDK_INT;
        return currentapiVersion >= 19;
    }

    public static boolean isAvailableHealthKit(Context context){
        // The preference defaults to true when unset, so the health kit counts as available only
        // once the flag has been explicitly stored as false.
        return !PreferenceUtils.getBoolean(context, "firstHealthTravel", true);
    }

    public static void setStepServiceRunning(BundleInitReceiver receiver, boolean running) {
        receiver.stepServiceStarted = running;
    }
}
