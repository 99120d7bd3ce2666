/*
 * Turns a logging Intent into one tracked event: the fixed log_* extras become commitEvent
 * arguments, and every other extra not in TCMSService.LOG_ARGS_SET is copied into the event's
 * Properties.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.tcms.service.TCMSService;
import com.alibaba.tcms.track.EventTrackManager;

import java.util.Properties;

public class LogEventTask implements Runnable {
    final TCMSService service;
    final Intent intent;

    public LogEventTask(TCMSService service, Intent intent){
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
        Bundle data = intent.getExtras();
        // Missing keys fall back to Bundle defaults: 0 for log_type, false for log_with_report,
        // and null for the strings.
        int logType = data.getInt("log_type");
        String page = data.getString("log_page");
        String eventId = data.getString("log_event_id");
        String arg1 = data.getString("log_arg1");
        String arg2 = data.getString("log_arg2");
        String arg3 = data.getString("log_arg3");
        String appKey = null;
        if(data.containsKey("log_appkey")){
            appKey = data.getString("log_appkey");
        }
        boolean needReport = data.getBoolean("log_with_report");
        Properties properties = new Properties();
        for(String key : data.keySet()){
            if(!TCMSService.LOG_ARGS_SET.contains(key)){
                // Properties is a Hashtable, so an extra whose value is null throws
                // NullPointerException here.
                properties.put(key, data.get(key));
            }
        }

        EventTrackManager.getEventTrack().commitEvent(logType, eventId, page, arg1, arg2, arg3, properties, needReport, appKey);
    }
}
