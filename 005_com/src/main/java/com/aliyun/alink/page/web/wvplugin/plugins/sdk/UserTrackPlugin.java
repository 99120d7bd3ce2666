/*
 * Lets web pages report analytics events to TBS through three bridge actions that follow the same
 * steps. Each parses {eventID, properties} and returns false without touching the callback when
 * the JSON object is missing or eventID is empty. Otherwise it converts properties with
 * generateProperties, sends the event to TBS, then calls callback.success and returns true.
 */
package com.aliyun.alink.page.web.wvplugin.plugins.sdk;

import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;
import com.taobao.statistic.TBS;

import java.util.Properties;
import java.util.Set;

import unnamed.PluginBase;
import unnamed.PluginManager;

public class UserTrackPlugin extends PluginBase {

    public static final String OBJECT_NAME = "AlinkUserTrack";

    public static final String TAG = "AlinkUserTrack";

    @Override
    public void register(PluginManager registry) {
        registry.registerPlugin(OBJECT_NAME, this);
    }

    /**
     * 埋点上报接口
     *
     * @param params   埋点参数信息,通过JSON格式传递，参数的key对应如下(eventID和properties分别对应json中的key)：eventID , properties
     * @param callback 返回值对应的回调函数,callback.success表示上报成功
     * @return 参数是否有效
     */
    public boolean executeCommitEvent(String params, WVCallBackContext callback) {
        JSONObject jsonObject = JSON.parseObject(params);
        // A null parse result is logged and answered with false only; the callback gets no reply.
        if (jsonObject == null) {
            ALog.d(TAG, "params is not a jsonObject, params = " + params);
            return false;
        }

        String eventID = jsonObject.getString("eventID");
        if (TextUtils.isEmpty(eventID)) {
            return false;
        }

        // properties is optional; when it is absent, generateProperties returns an empty
        // Properties.
        TBS.Ext.commitEvent(eventID, generateProperties(jsonObject.getJSONObject("properties")));
        callback.success();
        return true;
    }

    /**
     * 某个动作开始
     *
     * @param params   埋点参数信息,通过JSON格式传递，参数的key对应如下(eventID和properties分别对应json中的key)：eventID , properties
     * @param callback 返回值对应的回调函数,callback.success表示上报成功
     * @return 参数是否有效
     */
    public boolean executeCommitEventBegin(String params, WVCallBackContext callback) {
        JSONObject jsonObject = JSON.parseObject(params);
        if (jsonObject == null) {
            ALog.d(TAG, "params is not a jsonObject, params = " + params);
            return false;
        }

        String eventID = jsonObject.getString("eventID");
        if (TextUtils.isEmpty(eventID)) {
            return false;
        }
        // Validation is the same as in executeCommitEvent; only the TBS call differs.
        TBS.Ext.commitEventBegin(eventID, generateProperties(jsonObject.getJSONObject("properties")));
        callback.success();
        return true;
    }

    /**
     * 某个动作结束
     *
     * @param params   埋点参数信息,通过JSON格式传递，参数的key对应如下(eventID和properties分别对应json中的key)：eventID , properties
     * @param callback 返回值对应的回调函数,callback.success表示上报成功
     * @return 参数是否有效
     */
    public boolean executeCommitEventEnd(String params, WVCallBackContext callback) {
        JSONObject jsonObject = JSON.parseObject(params);
        if (jsonObject == null) {
            ALog.d(TAG, "params is not a jsonObject, params = " + params);
            return false;
        }

        String eventID = jsonObject.getString("eventID");
        if (TextUtils.isEmpty(eventID)) {
            return false;
        }
        // Validation is the same as in executeCommitEvent; only the TBS call differs.
        TBS.Ext.commitEventEnd(eventID, generateProperties(jsonObject.getJSONObject("properties")));
        callback.success();
        return true;

    }

    /**
     * 将JSON格式的参数转变为TBS sdk能够接受的java.util.Properties格式
     *
     * @param jsonObject JSON格式的参数,key和value以string类型传递
     * @return TBS需要的属性格式
     */
    private Properties generateProperties(JSONObject jsonObject) {
        // Every value is read as a string, so numbers become their text; for example,
        // {"count":3,"tag":""} gives only count=3. Empty keys and empty or null values are
        // dropped.
        Properties properties = new Properties();
        if (jsonObject == null) {
            return properties;
        }
        Set<String> keySet = jsonObject.keySet();
        for (String keyTemp : keySet) {
            if (TextUtils.isEmpty(keyTemp)) {
                continue;
            }
            String valueTemp = jsonObject.getString(keyTemp);
            if (TextUtils.isEmpty(valueTemp)) {
                continue;
            }
            // A failed setProperty is logged and skipped, so one bad entry does not lose the rest.
            try {
                properties.setProperty(keyTemp, valueTemp);
            } catch (Exception ex) {
                ALog.d(TAG, "setProperty error");
            }
        }
        return properties;
    }

}
