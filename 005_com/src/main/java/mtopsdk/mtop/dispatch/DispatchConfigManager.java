/*
 * Takes dispatch config from response headers, checks its signature, parses it into a
 * DispatchConfig and keeps it as the SDK's global config. It also persists that config as JSON so
 * loadDispatchConfig can restore it later. Parsing and loading both do nothing unless the global
 * accs dispatch switch is on, and a loaded config is accepted only for the current environment.
 * Request outcomes feed the SDK's DispatchStatistics: countTotal counts requests, and
 * countFailAndDegradeDispatch records failures and marks the global config degraded once the
 * statistics pass their threshold with fail-over enabled.
 */
package mtopsdk.mtop.dispatch;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.common.util.ConfigStoreManager;
import mtopsdk.common.util.HeaderHandlerUtil;
import mtopsdk.common.util.MtopUtils;
import mtopsdk.common.util.StringUtils;
import mtopsdk.common.util.TBSdkLog;
import mtopsdk.common.util.UTAdapter;
import mtopsdk.mtop.MtopProxy;
import mtopsdk.mtop.common.NetworkLogReport;
import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.global.SDKConfig;
import mtopsdk.mtop.global.SwitchConfig;
import mtopsdk.mtop.util.MtopSDKThreadPoolExecutorFactory;
import mtopsdk.mtop.util.Result;

/**
 * 阿里云升级accs灰度 配置项相关管理类
 * 
 */

public final class DispatchConfigManager {

    private static final String TAG = "mtopsdk.DispatchConfigManager";

    /**
     * Splits the header value into config text and signature at the last occurrence of this
     * marker.
     */
    private static final String MD5_SEPERATOR = ";md5:";

    /**
     * 解析域名配置头
     * 头部值示例：version:2;domain:wjas,<domain>,true,2,3600;md5:xxxxxx
     * 对应的实体域名类型,域名,降级策略是否开启,失败周期内访问下发域名失败达到的次数,失败周期
     *
     */
    public static void parseDispatchConfigHeader(Map<String, List<String>> headerFieldsMap, MtopProxy mtopProxy) {
        //开关控制  accs下发域名开关
        if (!SwitchConfig.getInstance().isGlobalAccsDispatchOpen()) {
            TBSdkLog.i(TAG, "[parseDispatchConfigHeader]accsDispatchOpen is false");
            return;
        }
        // Missing headers or a missing proxy end parsing quietly; the proxy supplies the app key
        // for the signature check and the environment the new config is tagged with.
        if (headerFieldsMap == null || headerFieldsMap.isEmpty() || mtopProxy == null) {
            return;
        }
        String originalDispatchConfig = HeaderHandlerUtil.getSingleHeaderFieldByKey(headerFieldsMap, "x-dispatch-config");
        if (!StringUtils.isBlank(originalDispatchConfig)) {
            // Only the text before the signature is parsed, and only after that signature has
            // matched.
            Result<String> validatedResult = validateDispatchConfigSign(originalDispatchConfig, mtopProxy.property.mtopSignAppkey);
            if (!validatedResult.isSuccess()) {
                TBSdkLog.e(TAG, mtopProxy.stat.getSeqNo(), "[parseDispatchConfigHeader]validate dispatchConfig Sign error");
                return;
            }
            // The parser returns null for malformed content, and the update step ignores null or
            // invalid configs, so a bad header leaves the current config in place.
            DispatchConfig dispatchConfig = parseOriginDispatchConfigContent(validatedResult.getModel(), mtopProxy.property.envMode);
            updataAndStoreDispatchConfig(dispatchConfig);
        }
    }


    /**
     * 更新并且存储全局的DispatchConfig
     */
    private static void updataAndStoreDispatchConfig(final DispatchConfig config) {

        if (config != null && config.isValid()) {
            final DispatchConfig globalDispatchConfig = SDKConfig.getInstance().getGlobalDispatchConfig();
            // A config with the same environment and version as the held one is ignored, so
            // repeated headers with an unchanged version cause no store write.
            if (globalDispatchConfig != null
                    && globalDispatchConfig.envMode == config.envMode
                    && config.version.equals(globalDispatchConfig.version)) {
                TBSdkLog.d(TAG, "[updataAndStoreDispatchConfig]Runtime DispatchConfig is already new. ");
                return;
            }

            // The in-memory config is replaced at once on the caller's thread, and only the JSON
            // write goes to the pool; if serialization fails, nothing is stored but the new config
            // stays in memory.
            SDKConfig.getInstance().setGlobalDispatchConfig(config);

            MtopSDKThreadPoolExecutorFactory.submit(new Runnable() {
                @Override
                public void run() {
                    String configJson = null;
                    try {
                        configJson = JSON.toJSONString(config);
                        TBSdkLog.d(TAG, "[updataAndStoreDispatchConfig] Serialize dispatchConfig to json succeed. dispatchConfig=" + String.valueOf(config));
                    } catch (Exception e) {
                        TBSdkLog.e(TAG, "[updataAndStoreDispatchConfig] Serialize dispatchConfig to json error ---" + e.toString());
                    }

                    if (!StringUtils.isBlank(configJson)) {
                        ConfigStoreManager.getInstance().saveConfigItem(SDKConfig.getInstance().getGlobalContext(), "MtopConfigStore", "DISPATCH_CONFIG_STORE.", "DISPATCH_CONFIG_ITEM", configJson);
                    }
                }
            });

        }
    }

    /**
     * 加载存储的DispatchConfig
     */
    public static void loadDispatchConfig() {
        if (!SwitchConfig.getInstance().isGlobalAccsDispatchOpen()) {
            return;
        }
        // Reading the store may block, so on the main thread the load is moved to the pool, while
        // other threads load directly.
        if (!MtopUtils.isMainThread()) {
            loadDispatchConfigFromStore();
        } else {
            MtopSDKThreadPoolExecutorFactory.submit(new Runnable() {
                @Override
                public void run() {
                    loadDispatchConfigFromStore();
                }
            });
        }
    }

    static void loadDispatchConfigFromStore() {
        SDKConfig sdkConfig = SDKConfig.getInstance();
        DispatchConfig globalDispatchConfig = sdkConfig.getGlobalDispatchConfig();
        // The store is read only when no config is held yet or the held one belongs to a different
        // environment than the current global one.
        if (globalDispatchConfig == null || globalDispatchConfig.envMode != sdkConfig.getGlobalEnvMode()) {
            String dispatchConfigStr = ConfigStoreManager.getInstance().getConfigItem(sdkConfig.getGlobalContext(), "MtopConfigStore", "DISPATCH_CONFIG_STORE.", "DISPATCH_CONFIG_ITEM");
            if (StringUtils.isBlank(dispatchConfigStr)) {
                TBSdkLog.i(TAG, "[loadDispatchConfigFromStore] dispatchConfigStr queryed from local storage is null");
                return;
            }
            DispatchConfig dispatchConfig = null;
            try {
                dispatchConfig = JSON.parseObject(dispatchConfigStr, DispatchConfig.class);
                TBSdkLog.d(TAG, "[loadDispatchConfigFromStore] parse dispatchConfig from local Storage succeed."
                        + "  dispatchConfig=" + dispatchConfig);
            } catch (Exception e) {
                TBSdkLog.e(TAG, "[loadDispatchConfigFromStore] parse dispatchConfig from local Storage error ---" + e.toString());
            }
            // A stored config that failed to parse or belongs to another environment is discarded,
            // and the global config is left unchanged.
            if (dispatchConfig != null && sdkConfig.getGlobalEnvMode() == dispatchConfig.envMode) {
                sdkConfig.setGlobalDispatchConfig(dispatchConfig);
            }
        }
    }

    // version:2;domain:wjas,<domain>,true,2,3600
    private static DispatchConfig parseOriginDispatchConfigContent(String validatedDispatchConfigContent, EnvModeEnum envMode) {
        if (StringUtils.isBlank(validatedDispatchConfigContent)) {
            return null;
        }
        DispatchConfig dispatchConfig = null;
        // Worked example: "version:2;domain:wjas,d,true,2,3600" splits on ';' into a version item
        // and a domain item; any items after the second are ignored.
        String[] configItemArray = validatedDispatchConfigContent.split(";");
        if (configItemArray == null || configItemArray.length < 2) {
            return null;
        }
        if (StringUtils.isBlank(configItemArray[0]) || StringUtils.isBlank(configItemArray[1])) {
            return null;
        }
        //version
        String[] detailArray = configItemArray[0].split(":");
        if (detailArray == null || detailArray.length < 2 || StringUtils.isBlank(detailArray[1])) {
            return null;
        }
        // The version is the text between the first and second ':' of the first item, so
        // "version:2" gives "2".
        String version = detailArray[1];

        //domain
        detailArray = configItemArray[1].split(":");
        if (detailArray == null || detailArray.length < 2 || StringUtils.isBlank(detailArray[1])) {
            return null;
        }
        // For the example, the five comma fields are type "wjas", domain "d", fail-over "true",
        // times 2 and period 3600; fewer than five fields or any blank field rejects the whole
        // header, and extra fields are ignored.
        detailArray = detailArray[1].split(",");
        if (detailArray == null || detailArray.length < 5) {
            return null;
        }
        for (String detailItem : detailArray) {
            if (StringUtils.isBlank(detailItem)) {
                return null;
            }
        }
        dispatchConfig = new DispatchConfig();
        dispatchConfig.version = version;
        // Only "aserver", in any case, changes the type and clears degraded; "wjas" or any other
        // text keeps the defaults WJAS and degraded true.
        if (DispatchConfig.DomainTypeEnum.ASERVER.getDomainType().equalsIgnoreCase(detailArray[0])) {
            dispatchConfig.domainType = DispatchConfig.DomainTypeEnum.ASERVER;
            dispatchConfig.degraded = false;
        }
        dispatchConfig.domain = detailArray[1];
        // The config is tagged with the request's environment, which the update and load steps
        // compare against.
        dispatchConfig.envMode = envMode;
        DispatchConfig.FailOverStrategy strategyConfig = dispatchConfig.new FailOverStrategy();
        String failOver = detailArray[2];
        // Any value other than "true", ignoring case, leaves fail-over disabled.
        if ("true".equalsIgnoreCase(failOver)) {
            strategyConfig.isEnableFailOver = true;
        }
        try {
            // A non-numeric field is logged but not fatal, and the config is still returned: if
            // the count fails, neither field is set and both stay 0; if only the period fails, the
            // period stays 0.
            strategyConfig.failed_times = Long.parseLong(detailArray[3]);
            strategyConfig.failed_period = Long.parseLong(detailArray[4]);
        } catch (Exception e) {
            TBSdkLog.e(TAG, "[parseOriginDispatchConfigStr]parse dispatchConfig configdetail error.---" + e.toString());
        }
        dispatchConfig.failOverStrategy = strategyConfig;

        return dispatchConfig;
    }

    /**
     * 校验配置的md5签名，成功时返回去掉签名后的配置内容
     */
    private static Result<String> validateDispatchConfigSign(String originalDispatchConfigContent, String appKey) {
        Result<String> result = new Result<String>();
        // The result starts as failed, and only an exact signature match below sets success along
        // with the stripped content.
        result.setSuccess(false);

        // For example, "version:2;domain:...;md5:abc" gives the content before the marker and the
        // signature "abc"; with the marker absent, the header is rejected.
        int md5SeperatorIndex = originalDispatchConfigContent.lastIndexOf(MD5_SEPERATOR);
        if (md5SeperatorIndex < 0) {
            TBSdkLog.e(TAG, "[validateDispatchConfigSign] dispatchConfig missed md5 signature");
            return result;
        }

        String originConfigItem = null;
        String md5InHead = null;
        try {
            originConfigItem = originalDispatchConfigContent.substring(0, md5SeperatorIndex);
            md5InHead = originalDispatchConfigContent.substring(md5SeperatorIndex + MD5_SEPERATOR.length());
        } catch (Exception e) {
            TBSdkLog.e(TAG, "[validateDispatchConfigSign] parse original config content and md5 sign from dispatchConfig error");
        }

        if (StringUtils.isBlank(originConfigItem) || StringUtils.isBlank(md5InHead)) {
            TBSdkLog.e(TAG, "[validateDispatchConfigSign] config content or md5 sign from dispatchConfig is blank--- dispatchConfig=" + originalDispatchConfigContent);
            return result;
        }

        String md5ToHex = null;
        Map<String, String> inputMap = new HashMap<String, String>();
        inputMap.put("INPUT", originConfigItem);
        try {
            // The signature is computed by the SDK's global sign component over the content,
            // passed under the key "INPUT", with the request's app key; if that throws, the value
            // stays null, never equals the header value, and validation fails.
            md5ToHex = SDKConfig.getInstance().getGlobalSign().getMtopRespSign(inputMap, appKey);
        } catch (Throwable e) {
            TBSdkLog.e(TAG, "[validateDispatchConfigSign] compute dispatchConfig md5 sign error. ---" + e.toString());
        }

        // The comparison is exact and case-sensitive.
        if (md5InHead.equals(md5ToHex)) {
            result.setSuccess(true);
            result.setModel(originConfigItem);
        }

        return result;
    }


    /**
     * 失败次数统计
     */
    public static void countFailAndDegradeDispatch(int code) {
        DispatchConfig dispatchConfig = SDKConfig.getInstance().getGlobalDispatchConfig();
        DispatchStatistics dispatchStatistics = SDKConfig.getInstance().getDispatchStatistics();
        if (dispatchStatistics == null || dispatchConfig == null) {
            return;
        }
        // Every failure is recorded before the threshold check, even while fail-over is disabled.
        dispatchStatistics.failed(code);
        if (dispatchConfig.failOverStrategy.isEnableFailOver && dispatchStatistics.isOverThreshold()) {
            // Setting degraded on the shared global object affects every later reader of the
            // config, not just the current request.
            dispatchConfig.degraded = true;
            try {
                String errorInfo = "errorList:" + dispatchStatistics.getErrorCodeList().toString();
                NetworkLogReport.reportNetworkInfo("accs dispatch degrade", errorInfo);
                // Statistics restart after a degrade; if the network report throws first, the
                // reset and the analytics record are skipped, although degraded is already true.
                dispatchStatistics.reset();
                commitDegradeUTRecord(dispatchConfig, errorInfo);
            } catch (Exception e) {
                TBSdkLog.e(TAG, "[countFailAndDegradeDispatch] commit degrade errorList error --- " + e.toString());
            }
        }
    }

    /**
     * 成功与失败累计的请求总数统计
     */
    public static void countTotal() {
        DispatchStatistics dispatchStatistics = SDKConfig.getInstance().getDispatchStatistics();
        if (dispatchStatistics == null) {
            return;
        }
        // Adds one request to the statistics; with no statistics object, nothing is counted.
        dispatchStatistics.incr();
    }

    private static void commitDegradeUTRecord(DispatchConfig dispatchConfig, String errorInfo) {
        String logKey = "Page_MTOP_ACCS_Degrade";
        // Sends the degrade event, carrying the config's domain and the error list, through the
        // analytics adapter; the debug log below repeats the same arguments.
        UTAdapter.commit(logKey,65113,301, null, dispatchConfig.domain, errorInfo);
        if(TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
            StringBuilder strBuilder = new StringBuilder("[commitDegradeUTRecord] ");
            strBuilder.append("pageName=").append(logKey);
            strBuilder.append(",eventId=").append(65113);
            strBuilder.append(",arg1=").append(301);
            strBuilder.append(",arg2= ");
            strBuilder.append(",arg3=").append(dispatchConfig.domain);
            strBuilder.append(",ext=").append(errorInfo);
            TBSdkLog.d(TAG, strBuilder.toString());
        }
    }

    /**
     * The private constructor blocks instances; the class is used only through its static methods.
     */
    private DispatchConfigManager() {
    }
}
