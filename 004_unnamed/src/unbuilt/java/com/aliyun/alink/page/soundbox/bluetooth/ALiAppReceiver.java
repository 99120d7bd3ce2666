/*
 * Asks BluetoothSpeechManager to decide whether to start the speech service when one specific
 * broadcast action arrives, but only on Android 4.4 or later, and only when none of the ABIs the
 * device reports contains "x86".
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

        if(intent.getAction().equals("com.aliyun.alink.device.activity.onCreate")){
            if (isNonX86Device()){
                BluetoothSpeechManager.getInstance().judgeStartSpeechService();
            }
        }
    }

    /**
     * Returns false below KitKat. From API 21 it checks every entry of SUPPORTED_ABIS, and on API
     * 19–20 it checks CPU_ABI and CPU_ABI2. A substring match means "x86_64" also counts as x86.
     */
    private boolean isNonX86Device() {
        boolean ok = false;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                String[] abis = Build.SUPPORTED_ABIS;
                if (abis != null && abis.length > 0) {
                    for (int i = 0; i < abis.length; i++) {
                        if (abis[i] != null && abis[i].contains("x86")) {
                            return false;
                        }
                    }
                }
            } else {
                String abi = Build.CPU_ABI;
                String abi2 = Build.CPU_ABI2;
                if (abi != null && abi.contains("x86") || (abi2 != null && abi2.contains("x86"))) {
                    return false;
                }
            }
            // Reached only when the API level is high enough and no reported ABI contains "x86".
            ok = true;
        }
        return ok;
    }
}
