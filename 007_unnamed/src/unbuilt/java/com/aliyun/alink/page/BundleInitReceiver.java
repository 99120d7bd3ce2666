/*
 * Reacts to two broadcast actions tied to a device activity's creation and destruction. On
 * creation, it starts a step-counting service when the OS is KitKat or newer and a stored
 * first-run flag has been cleared. It then preloads Bluetooth support on devices with Bluetooth
 * LE. On destruction, it stops that service if this receiver instance recorded starting it; the
 * flag can also be set through a static helper.
 */
package com.aliyun.alink.page;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.utils.ALog;

import unnamed.BluetoothPreloader;
import unnamed.PreferenceUtils;
import unnamed.StepServiceConnection;

public class BundleInitReceiver extends BroadcastReceiver {

    private ServiceConnection serviceConnection = new StepServiceConnection(this);
    private boolean stepServiceRunning = false;

    /**
     * Sets the flag on the given receiver and returns the same value it was passed.
     */
    public static boolean setStepServiceRunning(BundleInitReceiver receiver, boolean running) {
        receiver.stepServiceRunning = running;
        return running;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Broadcasts with no action are ignored.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        if ("com.aliyun.alink.device.activity.onCreate".equals(action)) {
            ALog.i("BundleInitReceiver", "abus broad--deprecated get receiver action=" + action);
            if (isSupportStep()) {
                // The step service starts only once the preference firstHealthTravel is stored as
                // false. While the key is unset, its default of true keeps the service off.
                if (isAvailableHealthKit(context)) {
                    Intent stepIntent = new Intent("com.aliyun.alink.STEP_SERVICE");
                    context.startService(stepIntent);
                    stepServiceRunning = true;
                }
            }

            // 预加载
            if (AlinkApplication.getInstance().getPackageManager() != null
                    && AlinkApplication.getInstance().getPackageManager()
                    .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                // A preload failure is logged and swallowed, so the rest of the broadcast handling
                // is unaffected.
                try {
                    BluetoothPreloader.preload(context.getApplicationContext());
                } catch (Exception e) {
                    ALog.e("BundleInitReceiver", "smurfsCentral preload exception");
                }
            }
        } else if ("com.aliyun.alink.device.activity.onDestory".equals(action)) {
            // A stop is sent only when this instance set the flag, so a destroy without a prior
            // start does nothing.
            if (stepServiceRunning) {
                Intent stepIntent = new Intent("com.aliyun.alink.STEP_SERVICE");
                context.stopService(stepIntent);
                stepServiceRunning = false;
            }
        }
    }

    /**
     * True for API level 19 (KitKat) and above.
     */
    public static boolean isSupportStep() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return true;
        }
        return false;
    }

    /**
     * Returns the negation of the stored flag, so it is true only when firstHealthTravel has been
     * stored as false.
     */
    public static boolean isAvailableHealthKit(Context context) {
        boolean isFirst = PreferenceUtils.getBoolean(context, "firstHealthTravel", true);
        return !isFirst;
    }
}
