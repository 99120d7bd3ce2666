/*
 * Listens for a config-change broadcast and, when one arrives, refreshes upload settings from
 * remote configuration on a worker thread. initUploadConfigReceiver must run first. It registers
 * the "mtopsdk_upload_switch" key with ConfigContainer, looks up the broadcast action mapped to
 * that key, and registers an UploadSwitchConfigReceiver for that action on the SDK's global
 * context. When a matching broadcast arrives, the receiver calls parseUploadSwitchConfigBroadcast.
 * That method refreshes RemoteConfig and copies any per-key segment sizes from the segmentSizeMap
 * item into it.
 */
package mtopsdk.mtop.config;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.taobao.wswitch.business.ConfigContainer;

import java.util.Map;

import mtopsdk.common.util.RemoteConfig;
import mtopsdk.common.util.StringUtils;
import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.global.SDKConfig;
import mtopsdk.mtop.util.MtopSDKThreadPoolExecutorFactory;

/**
 * 上传开关配置类
 */

public class UploadSwitchConfigManager {
    private final String TAG = "mtopsdk.UploadSwitchConfigManager";

    /**
     * Holds the receiver from the latest initUploadConfigReceiver call; each call builds and
     * registers a new receiver and replaces this reference.
     */
    private static UploadSwitchConfigReceiver switchConfigReceiver = null;

    private UploadSwitchConfigManager() {
    }

    /**
     * The holder class is initialized on the first getInstance call, so the single instance is
     * created lazily, and JVM class initialization makes that creation happen once across threads.
     */
    static class UploadSwitchConfigManagerInstanceHolder {
        private static UploadSwitchConfigManager instance = new UploadSwitchConfigManager();

        private UploadSwitchConfigManagerInstanceHolder() {
        }
    }

    public static UploadSwitchConfigManager getInstance() {
        return UploadSwitchConfigManagerInstanceHolder.instance;
    }


    public void initUploadConfigReceiver() {
        try {

            String KEY_MTOP_UPLOAD_SWITCH = "mtopsdk_upload_switch";
            // The key is registered before the context check, so the mapping exists even when
            // registration stops early.
            ConfigContainer.getInstance().addIntentActionNameMapping(KEY_MTOP_UPLOAD_SWITCH);

            Context context = SDKConfig.getInstance().getGlobalContext();
            if (context == null) {
                TBSdkLog.e(TAG, "[initUploadConfigReceiver] Context is null");
                return;
            }

            // The action name comes from the mapping added above; a blank result leaves nothing to
            // listen for, so no receiver is registered.
            String actionName = ConfigContainer.getInstance().getIntentActionName(KEY_MTOP_UPLOAD_SWITCH);
            if (StringUtils.isBlank(actionName)) {
                TBSdkLog.e(TAG, "[initUploadConfigReceiver] actionName is blank");
                return;
            }

            IntentFilter dataLoadFilter = new IntentFilter(actionName);

            // Created inside an instance method, so the receiver is bound to this singleton and
            // calls its parse method.
            switchConfigReceiver = new UploadSwitchConfigReceiver();
            context.registerReceiver(switchConfigReceiver, dataLoadFilter);

            if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.InfoEnable)) {
                TBSdkLog.i(TAG, "[initUploadConfigReceiver]registerSwitchConfigReceiver succeed."
                        + "actionName=" + actionName);
            }
        } catch (Throwable th) {
            // Any failure, including one from registerReceiver, is logged and not rethrown to the
            // caller.
            TBSdkLog.e(TAG, "[initUploadConfigReceiver]registerSwitchConfigReceiver failed ---" + th.toString());
        }
    }


    /**
     * 开关配置信息接收事件
     */
    class UploadSwitchConfigReceiver extends BroadcastReceiver {
        private static final String TAG = "mtopsdk.UploadSwitchConfigReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                String action = intent.getAction();
                // The action is checked again against the current mapping, ignoring case, so only
                // the upload-switch broadcast triggers parsing.
                if (!StringUtils.isBlank(action) &&
                        action.equalsIgnoreCase(ConfigContainer.getInstance().getIntentActionName("mtopsdk_upload_switch"))
                        ) {
                    TBSdkLog.i(TAG, "[onReceive]  received  broadcast. actionName=" + action);
                    parseUploadSwitchConfigBroadcast();
                }
            }
        }
    }

    /**
     * 执行上传开关配置信息解析
     */
    private void parseUploadSwitchConfigBroadcast() {

        // The work is handed to the SDK pool so onReceive returns at once instead of loading
        // config and parsing JSON on the receiver's thread.
        MtopSDKThreadPoolExecutorFactory.submit(new Runnable() {
            @Override
            public void run() {
                // RemoteConfig is refreshed first, so the segment sizes below are written on top
                // of the refreshed values.
                RemoteConfig.getInstance().updateUploadRemoteConfig();

                String segmentSizeMap = ConfigContainer.getInstance().getConfig("mtopsdk_upload_switch", "segmentSizeMap", null);
                if (!StringUtils.isBlank(segmentSizeMap)) {
                    try {
                        // The item must be a JSON object of names to integers; for example
                        // {"a":1024} leads to setSegmentSize("a", 1024), while a malformed value
                        // throws and is logged below.
                        Map<String, Integer> remoteSegmentSizeMap = JSON.parseObject(segmentSizeMap,
                                new TypeReference<Map<String, Integer>>() {
                                });
                        if (remoteSegmentSizeMap != null && remoteSegmentSizeMap.size() > 0) {
                            for (Map.Entry<String, Integer> kv : remoteSegmentSizeMap.entrySet()) {
                                String key = kv.getKey();
                                Integer value = kv.getValue();
                                // Entries with a blank key or a null value are skipped one at a
                                // time; the remaining entries are still applied.
                                if (StringUtils.isNotBlank(key) && value != null) {
                                    RemoteConfig.getInstance().setSegmentSize(key, value);

                                }
                            }
                            if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.InfoEnable)) {
                                TBSdkLog.i(TAG, "[parseUploadSwitchConfigBroadcast]  remoteSegmentSizeMap=" + remoteSegmentSizeMap);

                            }
                        }

                    } catch (Throwable th) {
                        TBSdkLog.e(TAG, "[parseUploadSwitchConfigBroadcast]  parse segmentSizeMap configitem key error." + th.toString());

                    }
                }

            }
        });

        if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.InfoEnable)) {
            TBSdkLog.i(TAG, "[parseUploadSwitchConfigBroadcast]submit UploadSwitchConfigBroadcast task to ThreadPool");
        }
    }


}
