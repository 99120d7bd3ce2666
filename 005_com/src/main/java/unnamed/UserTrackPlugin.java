/*
 * Forwards page analytics calls from the "AlinkUserTrack" object to TBS.Ext as a plain event or as
 * the begin and end of a timed event. Each call needs a JSON object with a non-empty "eventID" and
 * an optional "properties" object, which is flattened into java.util.Properties. When params is
 * not an object or eventID is empty, false is returned and the callback is not called. Malformed
 * JSON throws out of parseObject and is logged by PluginBase.invokeMethod, which returns false.
 */
package unnamed;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;
import com.taobao.statistic.TBS;

import java.util.Properties;
import java.util.Set;

/**
 * UserTrack Plugin,调用TBS相关API
 */
public class UserTrackPlugin extends PluginBase {

    @Override
    public void register(PluginManager manager) {
        manager.registerPlugin("AlinkUserTrack", this);
    }

    /**
     * 简单事件
     */
    public boolean executeCommitEvent(String params, WVCallBackContext context) {
        boolean isExecuted = false;
        // Not caught here; a parse exception propagates to PluginBase.invokeMethod, which logs it
        // and returns false.
        JSONObject jsonObject = JSON.parseObject(params);
        if (null == jsonObject) {
            ALog.d("AlinkUserTrack", "params is not a jsonObject, params = " + params);
        } else {
            String eventID = jsonObject.getString("eventID");
            // With a missing or empty eventID nothing is committed and the page's callback is
            // never answered.
            if (!TextUtils.isEmpty(eventID)) {
                // If "properties" is absent this is null, and the event goes with no properties.
                JSONObject properties = jsonObject.getJSONObject("properties");
                TBS.Ext.commitEvent(eventID, toProperties(properties));
                context.success();
                isExecuted = true;
            }
        }
        return isExecuted;
    }

    /**
     * 带耗时统计的事件
     */
    public boolean executeCommitEventBegin(String params, WVCallBackContext context) {
        boolean isExecuted = false;
        JSONObject jsonObject = JSON.parseObject(params);
        if (null == jsonObject) {
            ALog.d("AlinkUserTrack", "params is not a jsonObject, params = " + params);
        } else {
            String eventID = jsonObject.getString("eventID");
            if (!TextUtils.isEmpty(eventID)) {
                // As in executeCommitEvent, a missing "properties" gives an empty Properties.
                JSONObject properties = jsonObject.getJSONObject("properties");
                TBS.Ext.commitEventBegin(eventID, toProperties(properties));
                context.success();
                isExecuted = true;
            }
        }
        return isExecuted;
    }

    /**
     * 带耗时统计的事件
     */
    public boolean executeCommitEventEnd(String params, WVCallBackContext context) {
        boolean isExecuted = false;
        JSONObject jsonObject = JSON.parseObject(params);
        if (null == jsonObject) {
            ALog.d("AlinkUserTrack", "params is not a jsonObject, params = " + params);
        } else {
            String eventID = jsonObject.getString("eventID");
            if (!TextUtils.isEmpty(eventID)) {
                JSONObject properties = jsonObject.getJSONObject("properties");
                // Ends the timed event that executeCommitEventBegin started with the same eventID.
                TBS.Ext.commitEventEnd(eventID, toProperties(properties));
                context.success();
                isExecuted = true;
            }
        }
        return isExecuted;
    }

    /**
     * A null object gives empty Properties. Entries whose key or string value is empty are
     * skipped, and other values are stored as strings, so {"count":3,"tag":""} yields only
     * count=3.
     */
    private Properties toProperties(JSONObject jsonObject) {
        Properties properties = new Properties();
        if (jsonObject == null) {
            return properties;
        }
        Set<String> keys = jsonObject.keySet();
        for (String key : keys) {
            if (!TextUtils.isEmpty(key)) {
                String value = jsonObject.getString(key);
                if (!TextUtils.isEmpty(value)) {
                    try {
                        properties.setProperty(key, value);
                    } catch (Exception e) {
                        ALog.d("AlinkUserTrack", "setProperty error");
                    }
                }
            }
        }
        return properties;
    }
}
