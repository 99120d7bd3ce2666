/*
 * Routes one pushed message from the TCMS service to its target app. Empty data or appKey drops
 * it, appKey "1" goes to DefaultClientManager, an app with no registered name or no TCMS service
 * is tracked and unregistered, and a message whose JSON lacks an int type is dropped. Otherwise a
 * tracking event is committed and the data is sent by Intent to the app's ListenerService.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.tcms.DefaultClientManager;
import com.alibaba.tcms.track.EventTrackManager;
import com.alibaba.tcms.utils.AppCheckUtil;
import com.alibaba.tcms.utils.PushLog;

import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

class PushDataTask implements Runnable {
    final TcmsPushListener listener;
    final String data;
    final String appKey;
    final long msgId;
    final String sign;
    final boolean needReport;

    PushDataTask(TcmsPushListener listener, String data, String appKey, long msgId, String sign, boolean needReport) {
        this.listener = listener;
        this.data = data;
        this.appKey = appKey;
        this.msgId = msgId;
        this.sign = sign;
        this.needReport = needReport;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(this.data) || TextUtils.isEmpty(this.appKey)) {
            PushLog.i("TCMSService", "appId:" + this.appKey + "----data is empty");
            return;
        }
        // Key "1" is checked before the registry lookup, so the default client never needs a
        // registered app name.
        if ("1".equals(this.appKey)) {
            DefaultClientManager.getInstance().onPushData(this.msgId, this.appKey, this.data, this.sign, this.needReport);
            return;
        }

        String appName = ClientRegistry.getAppName(listener.service, this.appKey);
        if(TextUtils.isEmpty(appName)){
            PushLog.i("TCMSService", "appName is empty for appKey:" + this.appKey);
            // Unregistering here runs inline on the handler thread, unlike the separate thread
            // started below when the app's service is missing.
            TcmsPushClient.getInstance().unregClientId(this.appKey);
            Properties properties = new Properties();
            // appName is empty or null here, so an empty string is stored; Properties
            // rejects null.
            properties.setProperty("appname", appName == null ? "" : appName);
            properties.setProperty("time", TcmsPushClient.getInstance().getServiceTime() + "");
            EventTrackManager.getEventTrack().commitEvent("12", null, this.msgId + "", null, null, properties, true, null);
            return;
        }

        PushLog.d("TCMSService", this.data + "---with appName:" + appName + "---appKey:" + this.appKey);
        boolean isAppExist = AppCheckUtil.isTCMServiceExists(listener.service, appName);
        if(!isAppExist){
            Properties properties = new Properties();
            properties.setProperty("appname", appName);
            properties.setProperty("time", TcmsPushClient.getInstance().getServiceTime() + "");
            EventTrackManager.getEventTrack().commitEvent("12", null, this.msgId + "", null, null, properties, true, null);
            PushLog.i("TCMSService", "service is not exists for:" + appName);
            // Unregistering moves to a new thread through UnregisterClientTask, which reads this
            // task's appKey and listener.
            new Thread(new UnregisterClientTask(this, appName)).start();
            return;
        }

        Properties msgProperties = new Properties();
        msgProperties.setProperty("msgId", this.msgId + "");
        msgProperties.setProperty("appKey", this.appKey);
        msgProperties.setProperty("appname", appName);
        msgProperties.setProperty("time", TcmsPushClient.getInstance().getServiceTime() + "");

        String eventId = null;
        // ack stays 0 when the JSON has no ack field, which makes the event 6 report flag false.
        Integer ack = 0;
        try {
            JSONObject msgJson = new JSONObject(this.data);
            // The result is unused, but getInt throws JSONException if type is missing or not
            // numeric, which drops the message in the catch below.
            msgJson.getInt("type");
            if(msgJson.has("eventid")){
                eventId = msgJson.getString("eventid");
            }
            if(msgJson.has("ack")){
                ack = msgJson.getInt("ack");
            }

            // With needReport, event 6 is reported only when ack is positive, so
            // {"type":1,"ack":1} gives true and {"type":1} gives false. Without needReport, event
            // 11 is always committed with report true.
            if(needReport) {
                EventTrackManager.getEventTrack().commitEvent("6", null, msgId + "", eventId, null, msgProperties, ack > 0, null);
            }else{
                EventTrackManager.getEventTrack().commitEvent("11", null, msgId + "", null, null, msgProperties, true, null);
            }
        } catch (JSONException e) {
            PushLog.e("TCMSService", e);
            return;
        }

        //推送
        Intent messageIntent = new Intent("com.alibaba.tcms.TCMSRECEIVER");
        // The target is the ListenerService class inside the app's own package, so the registry's
        // app name must be that package name.
        messageIntent.setComponent(new ComponentName(appName, "com.alibaba.tcms.service.ListenerService"));

        messageIntent.putExtra("xpush_data", this.data);
        messageIntent.putExtra("xpush_type", "NOTICE_TYPE");
        messageIntent.putExtra("xpush_msg_id", this.msgId);
        messageIntent.putExtra("xpush_msg_sign", this.sign);

        listener.service.startService(messageIntent);
    }
}
