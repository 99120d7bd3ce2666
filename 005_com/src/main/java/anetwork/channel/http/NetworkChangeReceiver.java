/*
 * Rechecks the network status through NetworkStatusHelper on every broadcast it receives, ignoring
 * the intent's contents.
 */
package anetwork.channel.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class NetworkChangeReceiver extends BroadcastReceiver {
    
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkStatusHelper.checkNetworkStatus(context);
    }
}
