// Stand-in for the remote-assistance SDK's receiver of its developer broadcasts (engineering mode, test app info,
// test server): they are logged; this build has no developer modes to switch.
package com.zalnolio.smartsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalnolio.smartsdk.utils.Logger;

import unnamed.SdkController;

public class SdkBroadcastReceiver extends BroadcastReceiver {

    public SdkBroadcastReceiver(SdkController controller) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.getInstance().d("developer broadcast " + intent.getAction());
    }
}
