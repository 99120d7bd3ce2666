/*
 * Holds SDK switch and API config upkeep as a lazily built singleton. One init method loads
 * dispatch config, registers the cache, switch and upload config receivers, then loads stored API
 * configs. The update methods read raw JSON strings from RemoteConfig and rewrite the sets and
 * maps owned by the SwitchConfig singleton, lowercasing every API name. Per-API configs are
 * applied at runtime only when their env mode matches the current one. Every config is persisted
 * on the thread pool under a key prefix that includes the app version. Startup reloads those
 * stored entries under the same prefix.
 */
package mtopsdk.mtop.config;

import android.content.Context;
import android.content.IntentFilter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.taobao.wswitch.business.ConfigContainer;

import java.util.List;
import java.util.Map;
import java.util.Set;

import mtopsdk.common.util.ConfigStoreManager;
import mtopsdk.common.util.RemoteConfig;
import mtopsdk.common.util.StringUtils;
import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.cache.config.CacheConfigManager;
import mtopsdk.mtop.dispatch.DispatchConfigManager;
import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.global.SDKConfig;
import mtopsdk.mtop.global.SwitchConfig;
import mtopsdk.mtop.util.MtopSDKThreadPoolExecutorFactory;

public class SwitchConfigManager {
    private final String TAG = "mtopsdk.SwitchConfigManager";

    /**
     * This is volatile so the double-checked lock in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile SwitchConfigManager instance = null;

    //single instance
    private SwitchConfigManager() {
    }

    public static SwitchConfigManager getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two racing threads from each creating an
            // instance.
            synchronized (SwitchConfigManager.class) {
                if (instance == null) {
                    instance = new SwitchConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * The field keeps the last receiver registered. It is static, so it is shared by every caller.
     */
    private static SwitchConfigReceiver switchConfigReceiver = null;

    /**
     * 注册SwitchConfigReceiver
     */
    private void registerSwitchConfigReceiver() {
        try {
            // The key-to-action mapping is added before the action name is looked up below. If the
            // lookup ran first, it would have no mapping to resolve.
            ConfigContainer.getInstance().addIntentActionNameMapping(new String[]{"mtopsdk_android_switch"});
            Context context = SDKConfig.getInstance().getGlobalContext();
            // Without a context nothing is registered, though the mapping above has already been
            // added.
            if (context == null) {
                TBSdkLog.e(TAG, "[registerSwitchConfigReceiver] Context is null");
                return;
            }
            String actionName = ConfigContainer.getInstance().getIntentActionName("mtopsdk_android_switch");
            // A blank action name would give a filter that matches no useful broadcast, so
            // registration is skipped.
            if (StringUtils.isBlank(actionName)) {
                TBSdkLog.e(TAG, "[registerSwitchConfigReceiver] actionName is blank");
                return;
            }
            IntentFilter intentFilter = new IntentFilter(actionName);
            switchConfigReceiver = new SwitchConfigReceiver();
            context.registerReceiver(switchConfigReceiver, intentFilter);
            TBSdkLog.d(TAG, "registerSwitchConfigReceiver succeed." + "actionName=" + actionName);
        } catch (Throwable e) {
            // Any Throwable from the container or from registration is logged and swallowed, so
            // SDK init goes on.
            TBSdkLog.e(TAG, "registerSwitchConfigReceiver failed ---" + e.toString());
        }

    }

    /**
     * 初始化ConfigReceiver，开启监听配置推送广播事件
     * 通过配置推送广播来更新SDK请求需要的配置数据。比如缓存数据
     */

    public void initConfigReceiverAndLoadLocalConfig() {
        //dispatch配置加载
        DispatchConfigManager.loadDispatchConfig();

        //CacheConfigReceiver  register
        CacheConfigManager.getInstance().initCacheConfigReceiverRegister();

        //SwitchConfigReceiver register
        registerSwitchConfigReceiver();

        // uploadSwitchConfigReceiver register
        UploadSwitchConfigManager.getInstance().initUploadConfigReceiver();

        // load local api config
        initLocalApiConfigSetting();
    }

    /**
     * 解析接口IndividualApiLockIntervalMap配置信息
     * 需要建议接口锁的个例接口
     */
    protected void updateIndividualApiLockIntervalMap() {
        TBSdkLog.d(TAG, "updateIndividualApiLockIntervalMap called");
        // The shared map is cleared before parsing. A blank value or malformed JSON therefore
        // leaves it empty, not holding old intervals.
        String intervalStr = RemoteConfig.getInstance().individualApiLockInterval;
        Map<String, Integer> individualApiLockIntervalMap = SwitchConfig.getInstance().getIndividualApiLockIntervalMap();
        if (!individualApiLockIntervalMap.isEmpty()) {
            individualApiLockIntervalMap.clear();
        }
        if (StringUtils.isBlank(intervalStr)) {
            return;
        }
        try {
            Map<String, Integer> intervalConfigMap = JSON.parseObject(intervalStr, new TypeReference<Map<String, Integer>>() {
            });
            if (intervalConfigMap != null) {
                for (Map.Entry<String, Integer> entry : intervalConfigMap.entrySet()) {
                    if (StringUtils.isNotBlank(entry.getKey())) {
                        // Keys are stored lowercased and blank keys are dropped. For example,
                        // {"Mtop.Foo":10} becomes "mtop.foo" mapped to 10.
                        individualApiLockIntervalMap.put(entry.getKey().toLowerCase(), entry.getValue());
                    }
                }
        }
        } catch (Throwable e) {
            TBSdkLog.e(TAG, "[updateIndividualApiLockIntervalMap] deSerialize intervalStr error.---" + e.toString());
        }
        TBSdkLog.d(TAG, "[updateIndividualApiLockIntervalMap]parse and update individual ApiLock Interval Map succeed");
    }

    /**
     * 更新SecurityAppKey include接口数据广播，以及exclude接口数据广播
     */
    protected void updateSecurityAppKeyApiList() {
         TBSdkLog.d(TAG, "updateSecurityAppKeyApiList called");
        //update for include messages
        String appKeyApiList = RemoteConfig.getInstance().includeApiList;
        if (StringUtils.isNotBlank(appKeyApiList)) {
            try {
                // Each list is parsed and guarded on its own, so malformed include JSON does not
                // stop the exclude step.
                List<String> includeApiList = JSON.parseArray(appKeyApiList, String.class);
                if (includeApiList != null && !includeApiList.isEmpty()) {
                    for (String item : includeApiList) {
                        if (item != null) {
                            SwitchConfig.getInstance().getSecurityApiSets().add(item.toLowerCase());
                        }
                    }
                    TBSdkLog.d(TAG, "parse and include security appkey apiList succeed");
                }
            } catch (Throwable e) {
                TBSdkLog.e(TAG, "[updataSecurityAppKeyApiList]parse and include security appkey apiList error ---" + e.toString());
            }
        }
        //update for exclude messages
        String notAllowAppKeyApiList = RemoteConfig.getInstance().excludeApiList;
        if (StringUtils.isNotBlank(notAllowAppKeyApiList)) {
            try {
                List<String> excludeApiList = JSON.parseArray(notAllowAppKeyApiList, String.class);
                if (excludeApiList != null && !excludeApiList.isEmpty()) {
                    for (String item : excludeApiList) {
                        if (item != null) {
                            SwitchConfig.getInstance().getSecurityApiSets().remove(item.toLowerCase());
                        }
                    }
                    TBSdkLog.d(TAG, "parse and exclude security appkey apiList succeed");
                }
            } catch (Throwable e) {
                TBSdkLog.e(TAG, "[updataSecurityAppKeyApiList]parse and exclude security appkey apiList error ---" + e.toString());
            }
        }
    }

    /**
     * 获取接口返回值是否需要校验签名开关
     */
    protected void updateValidateRespSignApiList() {
        TBSdkLog.d(TAG, "updateValidateRespSignApiList called");
        try {
            String apiList = RemoteConfig.getInstance().validateRespSignApiList;
            // Here the set is cleared before parsing. A blank value, an empty array or malformed
            // JSON therefore leaves no APIs requiring a response signature check.
            Set<String> validateRespSignApiSets = SwitchConfig.getInstance().getValidateRespSignApiSets();
            if (!validateRespSignApiSets.isEmpty()) {
                validateRespSignApiSets.clear();
            }
            if (StringUtils.isBlank(apiList)) {
                return;
            }

            List<String> newValidateRespSignApiList = JSON.parseArray(apiList, String.class);
            if (newValidateRespSignApiList == null || newValidateRespSignApiList.isEmpty()) {
                return;
            }
            for (String item : newValidateRespSignApiList) {
                if (item != null) {
                    // Null array items are skipped and the rest are lowercased before being added.
                    validateRespSignApiSets.add(item.toLowerCase());
                }
            }
            TBSdkLog.d(TAG, "[updateValidateRespSignApiList]parse and update validate response sign apiList succeed");
        } catch (Throwable e) {
            TBSdkLog.e(TAG, "[updateValidateRespSignApiList]parse and update validate response sign apiList error ---" + e.toString());
        }
    }

    /**
     * 更新運行時接口配置事件
     */
    public void updateAndStoreApiConfig(ApiConfig config, final String action) {
        // A config without a version is ignored, with no runtime update and nothing stored.
        if (config == null || config.configVersion == null) {
            return;
        }
        //update runtime apiConfig
        final String apiKey = StringUtils.concatStr2LowerCase(config.apiName, config.apiVersion);
        if (StringUtils.isBlank(apiKey)) {
            return;
        }
        // The runtime config changes only when the config's env mode equals the SDK's current one.
        // The store step below runs whatever the mode.
        if (SDKConfig.getInstance().getGlobalEnvMode() == config.envMode) {
            SwitchConfig.getInstance().setApiConfig(apiKey, config);
            if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                TBSdkLog.d(TAG, action, "[updataAndStoreApiConfig]updata runtime apiconfig,apiKey=" + apiKey + ",apiconfig=" + config.toString());
            }
        }
        //update apiConfig store
        final ApiConfig asynApiConfig = config;
        // The disk write runs on the pool, so the caller does not block on storage. The final copy
        // lets the task capture the config.
        MtopSDKThreadPoolExecutorFactory.submit(new Runnable() {
            @Override
            public void run() {
                ConfigStoreManager.getInstance().storeConfig(SDKConfig.getInstance().getGlobalContext(),
                        getApiConfigStorePrefixName(), ApiConfig.class.getName(), apiKey,
                        JSON.toJSONString(asynApiConfig), ConfigStoreManager.CONFIG_STORE_VERSION_1);
                TBSdkLog.i(TAG, action, "[updateAndStoreApiConfig]update and store apiConfig succeed.apiKey=" + apiKey + ",ApiConfig=" + asynApiConfig.toString());
            }
        });

    }

    /**
     * @return the API_CONFIG_STORE prefix name
     */
    final String getApiConfigStorePrefixName() {
        // The prefix is "API_CONFIG_STORE." followed by the app version and a dot. If the version
        // is blank, the prefix alone is used. This ties stored configs to one app version.
        StringBuilder sb = new StringBuilder("API_CONFIG_STORE.");
        if (StringUtils.isNotBlank(SDKConfig.getInstance().getGlobalAppVersion())) {
            sb.append(SDKConfig.getInstance().getGlobalAppVersion()).append(".");
        }
        return sb.toString();
    }

    /**
     * config sync load , and  update setting
     */
    private void initLocalApiConfigSetting() {
        // Every stored entry under the current version's prefix is read in one call. Configs
        // written under another app version are not matched.
        Map<String /*data key*/, String /*cache data*/> numMap = ConfigStoreManager.getInstance().getAllConfigItemsByPrefix(
                SDKConfig.getInstance().getGlobalContext(), "MtopConfigStore", getApiConfigStorePrefixName()
        );
        if (numMap == null || numMap.isEmpty()) {
            return;
        }
        //init apiConfig setting
        EnvModeEnum envModeNow = SDKConfig.getInstance().getGlobalEnvMode();
        for (Map.Entry<String, String> entry : numMap.entrySet()) {
            try {
                // Each entry is parsed on its own, so one bad record is logged and skipped without
                // stopping the rest. Entries for another env mode are also skipped.
                ApiConfig apiConfig = JSON.parseObject(entry.getValue(), ApiConfig.class);
                if (apiConfig != null && envModeNow == apiConfig.envMode) {
                    SwitchConfig.getInstance().setApiConfig(entry.getKey(), apiConfig);
                }
            } catch (Exception e) {
                TBSdkLog.e(TAG, "[initLocalApiConfigSetting] parse apiConfigStr from localStore error.---" + e.toString());
            }
        }
        TBSdkLog.d(TAG, "[initLocalApiConfigSetting]load  apiconfigs from localStore succeed.");
    }

}
