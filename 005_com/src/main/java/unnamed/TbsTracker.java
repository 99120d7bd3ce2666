/*
 * Sends analytics for device configuration and binding. TBSBegin and TBSEnd report the start and
 * end of the ConfigProcess event through TBS.Ext, and TBSEvent commits a single event stamped with
 * a time value. TBSBindEvent and TBSCommitEvent build custom hits for the default UTAnalytics
 * tracker. Each method catches its own exceptions and logs or prints them, so a tracking failure
 * does not interrupt the caller.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.business.devicecenter.deviceconfig.model.DCAliMode;
import com.aliyun.alink.utils.ALog;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import java.util.Properties;

/**
 * TBS事件统计
 *
 */
public class TbsTracker {

    /**
     * Only non-empty arguments become properties. The password itself is not recorded, only its
     * length: "secret12" gives pwdLength 8. A productMode of 0 counts as unset, so version is
     * added only for nonzero values.
     */
    public static void TBSBegin(String connectType, String ssid, String password, DCAliMode mode,
                                String model, String modelX, String ssidPrefix, int productMode) {
        try {
            Properties properties = new Properties();

            if (!TextUtils.isEmpty(connectType)) {
                properties.setProperty("connectMode", connectType);
            }

            if (!TextUtils.isEmpty(model)) {
                properties.setProperty("model", model);
            }

            if (!TextUtils.isEmpty(modelX)) {
                properties.setProperty("modelX", modelX);
            }

            if (!TextUtils.isEmpty(ssid)) {
                properties.setProperty("ssid", ssid);
            }

            if (!TextUtils.isEmpty(password)) {
                properties.setProperty("pwdLength", password.length() + "");
            }

            if (!TextUtils.isEmpty(ssidPrefix)) {
                properties.setProperty("ssidPrefix", ssidPrefix);
            }

            if (mode != null) {
                properties.setProperty("mode", mode.toString());
            }

            if (productMode != 0) {
                properties.setProperty("version", productMode + "");
            }

            TBS.Ext.commitEventBegin("ConfigProcess", properties);
        } catch (Exception e) {
            ALog.d("AddDeviceTBSHelper", "TBSBegin(),error");
        }
    }

    public static void TBSEnd(String result, String msg) {
        try {
            Properties properties = new Properties();
            // Only null is left out here; empty strings are still recorded, unlike in TBSBegin.
            if (result != null) {
                properties.setProperty("Result", result);
            }

            if (msg != null) {
                properties.setProperty("msg", msg);
            }

            TBS.Ext.commitEventEnd("ConfigProcess", properties);
        } catch (Exception e) {
            ALog.d("AddDeviceTBSHelper", "TBSEnd(),error");
        }
    }

     public static void TBSEvent(String event, Object info) {
         try {
             if (!TextUtils.isEmpty(event)) {
                 Properties properties = new Properties();
                 // The division binds before the addition, so this is startTime plus the current
                 // time in whole seconds; with startTime 0 and 5000 ms it gives "5". Any info
                 // object is serialized to JSON with fastjson.
                 properties.setProperty("time", (AlinkConfig.startTime + Long.valueOf(System.currentTimeMillis()) / 1000) + "");
                 if (info != null) {
                     properties.setProperty("info", JSON.toJSONString(info));
                 }
                 TBS.Ext.commitEvent(event, properties);
             }
         } catch (Exception e) {
             e.printStackTrace();
         }

     }

    public static void TBSBindEvent(String result, String msg, String model) {
        try {
            // A hit is sent only when both result and model are non-empty; msg is optional.
            if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(model)) {
                UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder("addDevice_Bind");
                builder.setProperty("Result", result);
                builder.setProperty("model", model);
                if (!TextUtils.isEmpty(msg)) {
                    builder.setProperty("msg", msg);
                }
                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
            }
        } catch (Exception e) {
            ALog.d("AddDeviceTBSHelper", "TBSBindEvent:error, e=" + e);
        }

    }

    /**
     * 用于统一标记 + 自定义base 属性的记录
     */
    public static void TBSCommitEvent(String eventName, String key, String value) {
        try {
            // All three values must be non-empty, and each hit carries exactly this one property.
            if (!TextUtils.isEmpty(eventName) && !TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(eventName);
                builder.setProperty(key, value);
                UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
            }
        } catch (Exception e) {
            ALog.d("AddDeviceTBSHelper", "TBSCommitEvent:error, e=" + e);
        }

    }

}
