/*
 * Listens for the "com.aliyun.alink.device.activity.onCreate" broadcast. On API 19 or newer
 * devices with no x86 ABI, it asks the BluetoothSpeechManager singleton to decide whether to start
 * its speech service. The ABI check runs first, so x86 and older devices never reach the manager.
 */
package com.aliyun.alink.page.soundbox.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import unnamed.BluetoothSpeechManager;

public class ALiAppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception is caught and dropped, so the receiver never crashes the app; this
        // includes the one raised when the intent has no action.
        try {
            String action = intent.getAction();
            if (action.equals("com.aliyun.alink.device.activity.onCreate")) {
                if (isNotX86Device()) {
                    BluetoothSpeechManager.getInstance().judgeStartSpeechService();
                }
            }
        } catch (Exception e) {
        }
    }

    // True only on API 19+ devices whose ABIs include no x86 variant.
    private boolean isNotX86Device() {
        boolean isX86 = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 21, SUPPORTED_ABIS lists every ABI the device runs. Any one entry
            // containing "x86" (for example "x86_64") marks the device and ends the scan.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                String[] supportedABIs = Build.SUPPORTED_ABIS;
                if (supportedABIs != null && supportedABIs.length > 0) {

                    for (int i = 0; i < supportedABIs.length; i++) {
                        if (supportedABIs[i] != null && supportedABIs[i].contains("x86")) {
                            isX86 = true;
                            break;
                        }
                    }
                }
            } else {
                // Before API 21, only the primary and secondary ABI fields can be checked.
                String cpuAbi = Build.CPU_ABI;
                String cpuAbi2 = Build.CPU_ABI2;
                if ((cpuAbi != null && cpuAbi.contains("x86")) || (cpuAbi2 != null && cpuAbi2.contains("x86"))) {
                    isX86 = true;
                }
            }
        }

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isX86;
    }
}
