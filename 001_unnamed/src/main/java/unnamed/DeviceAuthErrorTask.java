/*
 * Handles an xpush status code on the service handler. For the three codes checked, it blanks the
 * persisted device id, drops the default client id and tells each registered SDK app that its
 * device is invalid. For every code, it then sends a login broadcast carrying the code to each app
 * waiting to connect and empties that waiting set.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

import com.alibaba.tcms.client.ClientRegInfo;
import com.alibaba.tcms.utils.PushLog;
import com.alibaba.wxlib.store.PersistManager;

import java.util.Map;

class DeviceAuthErrorTask implements Runnable {
    final TcmsPushListener listener;
    final int code;

    DeviceAuthErrorTask(TcmsPushListener listener, int code){
        this.listener = listener;
        this.code = code;
    }

    @Override
    public void run() {
        if(this.code == 0xc9 || this.code == 0xce || this.code == 0xcb){ // device invalid
        PushLog.d("TCMSService", "device auth error. code="+this.code);

        PersistManager.getInstance().putString(listener.service, "push_device_id_key_v1", "");
        TcmsPushClient.getInstance().unRegDefaultClientId(listener.service);

        Map<String, ClientRegInfo> sdkMap = ClientRegistry.getSdkMap(listener.service);
        // A null or empty registry skips the device-invalid notice without error; otherwise each
        // registered package gets its own explicit Intent.
        if(sdkMap != null && !sdkMap.isEmpty()){
            for(String appName : sdkMap.keySet()){
                Intent messageIntent = new Intent("com.alibaba.tcms.TCMSRECEIVER");
                messageIntent.setComponent(new ComponentName(appName, "com.alibaba.tcms.service.ListenerService"));
                messageIntent.putExtra("xpush_type", "com.alibaba.tcms.DEVICE_INVALID");
                listener.service.startService(messageIntent);
            }
        }
    }
        // The broadcast loop and clear happen under one lock on mAppsForConnect, so clear removes
        // exactly the apps the loop saw, as long as other writers lock the same set.
        synchronized (listener.service.mAppsForConnect){
            if(!listener.service.mAppsForConnect.isEmpty()){
                for(String appName : listener.service.mAppsForConnect){
                    listener.service.sendLoginBroadcast(this.code, appName);
                }

                listener.service.mAppsForConnect.clear();
            }
        }
    }
}
