/*
 * Converts between JSON text and the config models with fastjson, builds and splits the "$"-joined
 * keys that name config groups, and tests flag bits. The parsing helpers do not throw on bad JSON:
 * they return null, or an empty map for blank input, and log a warning. string2ValidConfig chooses
 * between two JSON layouts by looking for a kcfgWithTimerMap entry, and reads the older layout
 * through string2Config and then cfg2vcfg. The key and action-name builders read the environment
 * mode, and sometimes the app key, from the ConfigContainer singleton through getEnvModeStr, so
 * that container's envMode must be set before they are called.
 */
package com.taobao.wswitch.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.taobao.wswitch.business.ConfigContainer;
import com.taobao.wswitch.model.Config;
import com.taobao.wswitch.model.ConfigFile;
import com.taobao.wswitch.model.ValidConfig;
import com.taobao.wswitch.model.ValidConfigUnit;
import com.taobao.wswitch.model.XcmdGroupEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.common.util.TBSdkLog;
import mtopsdk.common.util.TBSdkLog.LogEnable;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.EnvModeEnum;

/**
 * json和对象相互转换的一些帮助函数
 * 
 */
public class EntityHelper {

    /**
     * Log tag shared by every warning written in this class.
     */
    private static final String TAG = "wswitch.EntityHelper";

    /**
     * json转换成map对象
     * 
     * @param jsonStr
     */
    public static Map<String, String> string2Map(String jsonStr) {
        // Blank input gives a new, empty and mutable HashMap, but a parse failure leaves content
        // null, so callers can tell blank text (empty map) apart from unparseable JSON (null).
        Map<String, String> content = null;
        if (StringUtils.isBlank(jsonStr)) {
            content = new HashMap<String, String>();
        } else {
            try {
                content = JSON.parseObject(jsonStr, new TypeReference<Map<String, String>>() {
                });
            } catch (Exception e) {
                if (TBSdkLog.isLogEnable(LogEnable.WarnEnable)) {
                    TBSdkLog.w(TAG, "[string2Map]string value to map action fail! content:" + jsonStr
                            + ",detail:", e);
                }
            }
        }
        return content;
    }

    /**
     * json串转换成Config对象
     * 
     * @param jsonStr
     */
    public static Config string2Config(String jsonStr) {
        Config config = null;
        // Empty input and a parse failure both come back as null, so callers must null-check.
        if (StringUtils.isEmpty(jsonStr))
            return config;
        try {
            config = JSON.parseObject(jsonStr, Config.class);
        } catch (Exception e) {
            if (TBSdkLog.isLogEnable(LogEnable.WarnEnable)) {
                TBSdkLog.w(TAG, "[string2Config]content to Config error,content:" + jsonStr + ",detail:", e);
            }
        }
        return config;
    }

    /**
     * json串转换成ValidConfig对象
     * 
     * @param jsonStr
     */
    public static ValidConfig string2ValidConfig(String jsonStr) {
        ValidConfig validConfig = null;
        if (StringUtils.isEmpty(jsonStr))
            return validConfig;

        // The text is first read as a flat string map only to learn which layout it uses; if that
        // read fails or finds no entries, null is returned before either full parse is tried.
        final Map<String, String> jsonMap = string2Map(jsonStr);
        if (jsonMap == null || jsonMap.isEmpty())
            return validConfig;

        // A missing kcfgWithTimerMap entry means the older Config layout; that path gives null
        // when the Config has no data entries or only blank keys, because cfg2vcfg refuses to
        // build an empty ValidConfig.
        String confWithTimerStr = jsonMap.get("kcfgWithTimerMap");
        if (confWithTimerStr == null) {
            //兼容1.0的字符串格式
            final Config config = string2Config(jsonStr);
            validConfig = cfg2vcfg(config);
        } else {
            //使用2.0的字符串解析
            try {
                validConfig = JSON.parseObject(jsonStr, ValidConfig.class);
            } catch (Exception e) {
                if (TBSdkLog.isLogEnable(LogEnable.WarnEnable)) {
                    TBSdkLog.w(TAG, "[string2ValidConfig]content to ValidConfig error,content:" + jsonStr + ",detail:",
                            e);
                }
            }
        }

        return validConfig;
    }

    /**
     * Config对象转换成字符串
     * 
     * @param src
     */
    public static String config2string(Config src) {
        // Null in gives null out, not the JSON text "null".
        return src == null ? null : JSON.toJSONString(src);
    }

    /**
     * ValidConfig对象表转换成字符串
     * 
     * @param src
     */
    public static String vconfig2string(ValidConfig src) {
        return src == null ? null : JSON.toJSONString(src);
    }

    /**
     * 获取请求API返回的结果集中，result字段的值
     * 
     * @param mtopOutDo
     */
    public static String getMtopResultDetail(BaseOutDo mtopOutDo) {
        // Walks BaseOutDo, then its data string, then that string as a JSON object, and returns
        // its "result" entry; null is returned as soon as any step is missing, and each stop is
        // logged.
        String content = null;
        if (mtopOutDo == null) {
            TBSdkLog.w(TAG, "[getMtopResultDetail]mtop result BaseOutDo is null!");
            return content;
        }

        // The cast assumes the data payload is a String; any other runtime type throws
        // ClassCastException here, and nothing in this method catches it.
        String respStr = (String) mtopOutDo.getData();
        if (StringUtils.isEmpty(respStr)) {
            TBSdkLog.w(TAG, "[getMtopResultDetail]mtop data result is null,api is:" + mtopOutDo.getApi());
            return content;
        }

        Map<String, String> dataMap = string2Map(respStr);
        if (dataMap == null || dataMap.isEmpty()) {
            TBSdkLog.w(TAG, "[getMtopResultDetail]mtop data result map is null,api is:");
            return content;
        }

        content = dataMap.get("result");
        return content;
    }

    /**
     * 将mtop请求返回的结果组装成ConfigFile集合
     * 
     * @param mtopResult
     */
    public static List<ConfigFile> result2CfgFileList(String mtopResult) {
        // Expects a JSON array of ConfigFile objects; empty input and parse failure both give null
        // rather than an empty list.
        if (StringUtils.isEmpty(mtopResult))
            return null;
        List<ConfigFile> ret = null;
        try {
            ret = JSON.parseArray(mtopResult, ConfigFile.class);
        } catch (Exception e) {
            if (TBSdkLog.isLogEnable(LogEnable.WarnEnable)) {
                TBSdkLog.w(TAG, "[result2CfgFileList]mtop result to ConfigFile list error,result:" + mtopResult
                        + ",detail:", e);
            }
        }
        return ret;
    }

    /**
     * 根据appKey和配置组名获取配置组名key
     * 
     * @param appKey
     * @param configName
     * @return configName key
     */
    public static String getConfigNameKey(String appKey, String configName) {
        // Builds appKey$env$configName, for example app key "app", env string "1" and name
        // "switches" give "app$1$switches"; a blank configName gives null, while a blank appKey
        // falls back to the container's app key.
        String key = null;

        if (StringUtils.isEmpty(configName))
            return key;

        StringBuffer sb = new StringBuffer();
        if (!StringUtils.isEmpty(appKey)) {
            sb.append(appKey);
        } else {
            sb.append(ConfigContainer.getInstance().getmAppKey());
        }
        sb.append("$").append(getEnvModeStr());
        sb.append("$" + configName);
        key = sb.toString();
        return key;
    }

    /**
     * 根据appKey获取配置组名key的前缀
     * 
     * @param appKey
     */
    public static String getConfigNameKeyPrefix(String appKey) {
        String key = null;

        // Unlike getConfigNameKey there is no fallback here: a blank appKey gives null instead of
        // the container's key.
        if (StringUtils.isBlank(appKey))
            return key;

        StringBuffer sb = new StringBuffer(appKey);
        sb.append("$").append(getEnvModeStr());
        key = sb.toString();
        return key;
    }

    /**
     * 根据configKey获取配置组名
     * 
     * @param configNameKey
     */
    public static String getConfigNameByKey(String configNameKey) {
        String configName = null;

        if (StringUtils.isEmpty(configNameKey))
            return configName;

        // The "$" is escaped because split takes a regex, where a bare "$" means end of input.
        String[] nameArr = configNameKey.split("\\$");
        if (nameArr.length < 3)
            return configName;

        // The name is the third piece, so "app$1$switches$k1" splits into four parts and gives
        // "switches"; a config name that itself contains "$" comes back cut at its first "$".
        configName = nameArr[2];
        return configName;

    }

    /**
     * 获取configName$key的地址
     * 
     * @param appKey
     * @param configName
     * @param key
     * @return key
     */
    public static String getConfigKey(String appKey, String configName, String key) {
        String result = null;

        // Null comes back both when configName is empty and when getConfigNameKey returns null.
        if (StringUtils.isEmpty(configName))
            return result;

        result = getConfigNameKey(appKey, configName);
        if (!StringUtils.isEmpty(key)) {
            // The key is appended after a '$' separator, e.g. "app$0$switches" plus "k1"
            // gives "app$0$switches$k1", so getConfigNameByKey on this result returns "switches".
            result += "$" + key;
        }
        return result;
    }

    /**
     * 判断回执标志
     * 
     * @param receiptFlag
     */
    public static boolean isReceiptedNeeded(int receiptFlag) {
        // Tests bit 0: 3 gives 3 & 1 = 1, so true; 2 gives 0, so false; any negative flag is false
        // even with bit 0 set, because of the > 0 check.
        if (receiptFlag > 0 && (receiptFlag & (1 << 0)) == 1) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否强制更新
     * 
     * @param forceApplyFlag
     */
    public static boolean isForceUpdateNeeded(int forceApplyFlag) {
        // Tests bit 2, value 4: 6 gives 6 & 4 = 4, so true; 3 gives 0, so false; negative flags
        // are always false.
        if (forceApplyFlag > 0 && (forceApplyFlag & (1 << 2)) == 4) {
            return true;
        }
        return false;
    }

    /**
     * 把ValidConfig转换成Config
     * 
     * @param vc
     */
    public static Config vcfg2cfg(ValidConfig vc) {
        Config result = null;
        if (vc == null)
            return result;

        result = new Config();
        result.setConfigName(vc.getConfigName());
        // The per-key units are flattened into a plain data map by selectAllValues; the other
        // fields are copied one to one.
        result.setData(vc.selectAllValues());
        result.setId(vc.getId());
        result.setLastUpdateTime(vc.getLastUpdateTime());
        result.setRefer(vc.getRefer());
        result.setStatus(vc.getStatus());
        result.setVersion(vc.getVersion());

        return result;
    }

    /**
     * 把Config转换成ValidConfig
     * 
     * @param config
     */
    public static ValidConfig cfg2vcfg(Config config) {
        ValidConfig result = null;
        if (config == null)
            return result;

        // Null is returned when there is no data, and again below when every key is blank, so
        // callers never get a ValidConfig with an empty unit map.
        final Map<String, String> cfgMap = config.getData();
        if (cfgMap == null || cfgMap.isEmpty())
            return result;

        Map<String, ValidConfigUnit> vMap = new HashMap<String, ValidConfigUnit>();
        for (Map.Entry<String, String> entry : cfgMap.entrySet()) {
            String k = entry.getKey();
            // Blank keys are dropped; values are not checked, so a null value still becomes a
            // unit.
            if (StringUtils.isBlank(k))
                continue;

            String v = entry.getValue();
            ValidConfigUnit vuint = new ValidConfigUnit(k, v);
            vMap.put(k, vuint);
        }

        if (vMap.isEmpty())
            return result;

        result = new ValidConfig();
        result.setId(config.getId());
        result.setConfigName(config.getConfigName());
        result.setRefer(config.getRefer());
        result.setVersion(config.getVersion());
        result.setStatus(config.getStatus());
        result.setLastUpdateTime(config.getLastUpdateTime());

        // The unit map is set last, after the scalar fields copied from the Config.
        result.setKcfgWithTimerMap(vMap);
        return result;
    }

    /**
     * 字符串转换成Long
     * 
     * @param numStr
     */
    private static Long string2Long(String numStr) {
        // Blank text and unparseable text both give null, which the caller stores as a missing
        // start or stop time.
        Long num = null;
        if (StringUtils.isBlank(numStr))
            return num;

        try {
            num = Long.valueOf(numStr);
        } catch (Exception e) {
            if (TBSdkLog.isLogEnable(LogEnable.WarnEnable)) {
                TBSdkLog.w(TAG, "[string2Long]string to Long value fail! value:" + numStr + ",detail:", e);
            }
        }
        return num;
    }

    /**
     * 通过config的json数据，得到一个Map类型的ConfigKey与对应的ValidConfigUnit，如果配置中有回滚、生效时间、过期时间的信息，则进行相应的赋值。
     * 
     * @param json config-->data的json串
     * @see ValidConfigUnit
     * @see ValidConfig
     */
    public static Map<String, ValidConfigUnit> getConfigKeyValueDetailByJson(String json) {
        Map<String, ValidConfigUnit> ret = new HashMap<String, ValidConfigUnit>();

        // Blank JSON gives an empty map, but unparseable JSON gives null (returned below), so the
        // two cases differ for callers.
        if (StringUtils.isBlank(json))
            return ret;

        Map<String, String> cs = EntityHelper.string2Map(json);
        if (cs == null) {
            return null;
        }

        if (cs.isEmpty()) {
            return ret;
        }

        // The extCfgAttrs entry holds, as a JSON string, a map from config key to a list whose
        // indexes 0, 1 and 2 are the restore value, start timestamp and stop timestamp.
        final String hkey = "extCfgAttrs";
        final String rValueIndexKey = "0";
        final String sTimestampIndexKey = "1";
        final String eTimestampIndexKey = "2";

        String rsJson = cs.get(hkey);
        // Starts as an empty map so that a missing or unparseable extCfgAttrs still lets every key
        // be read without extra data.
        Map<String, List<String>> extendMap = new HashMap<String, List<String>>();
        if (!StringUtils.isBlank(rsJson)) {
            try {
                extendMap = JSON.parseObject(rsJson, new TypeReference<Map<String, List<String>>>() {
                });
            } catch (Exception e) {
                if (TBSdkLog.isLogEnable(LogEnable.WarnEnable)) {
                    TBSdkLog.w(TAG, "[string2Long]config ext content to Map action fail!extContent:" + extendMap
                            + ",detail:", e);
                }
            }
        }

        // The extra-data entry is removed first so it is not turned into a config unit of its own.
        cs.remove(hkey);
        for (Map.Entry<String, String> entry : cs.entrySet()) {
            String k1 = entry.getKey();
            String v1 = entry.getValue();
            if (StringUtils.isBlank(k1) || StringUtils.isBlank(v1))
                continue;

            ValidConfigUnit unit = new ValidConfigUnit(k1, v1);

            List<String> rollbackInfo = extendMap.get(k1);
            // Lists with fewer than three entries are ignored as a whole; entries past the third
            // are never read.
            if (rollbackInfo == null || rollbackInfo.isEmpty() || rollbackInfo.size() < 3) {
                // 不用处理扩展值
                ret.put(k1, unit);
                continue;
            }

            // Worked case: {"a":"1","extCfgAttrs":"{\"a\":[\"0\",\"100\",\"200\"]}"} gives unit a
            // with value "1", restoreValue "0", startTime 100 and stopTime 200.
            final String rValueStr = rollbackInfo.get(Integer.parseInt(rValueIndexKey));
            final String sTimestampStr = rollbackInfo.get(Integer.parseInt(sTimestampIndexKey));
            final String eTimestampStr = rollbackInfo.get(Integer.parseInt(eTimestampIndexKey));

            unit.restoreValue = rValueStr;
            unit.startTime = string2Long(sTimestampStr);
            unit.stopTime = string2Long(eTimestampStr);
            ret.put(k1, unit);
        }
        return ret;
    }

    /**
     * 判断XcmdGroupEntity对象是否合法，g、r、v任意一个为空，则认为不合法
     * 
     * @param ref
     * @return boolean
     */
    public static boolean isXcmdGroupEntityLegal(XcmdGroupEntity ref) {
        // Legal only when the entity is non-null and g, r and v are all non-blank.
        return !(ref == null || StringUtils.isBlank(ref.g) || StringUtils.isBlank(ref.r) || StringUtils
                .isBlank(ref.v));
    }

    /**
     * 根据GroupName获取行为名字
     * 
     * @param groupName
     * @param envMode
     */
    public static String getIActionNameByGroupName(String groupName, String envMode) {
        // Gives base_groupName_env_envMode, joining both the container's env string and the
        // envMode argument; a null groupName or envMode is appended as the text "null" by
        // StringBuilder.
        StringBuilder sb = new StringBuilder("com.taobao.taobao.config.update.notify");
        sb.append("_").append(groupName);
        sb.append("_").append(getEnvModeStr());
        sb.append("_").append(envMode);
        return sb.toString();
    }

    /**
     * 根据appKey获取对应的行为名字
     * 
     * @param appKey
     */
    public static String getIActionNameByAppKey(String appKey) {
        String actionName = "com.taobao.taobao.config.update.notify";
        // A blank appKey gives the base action name with no suffix.
        if (StringUtils.isBlank(appKey))
            return actionName;
        StringBuilder sb = new StringBuilder(actionName);
        sb.append("_").append(appKey);
        return sb.toString();
    }

    /**
     * Long, Integer, Short and Byte are widened directly; anything else goes through its string
     * form, so "42" gives 42 while 3.5, "3.0" or "abc" fail to parse and give defaultValue.
     */
    public static Long toLong(Object value, Long defaultValue) {

        if (value == null)
            return defaultValue;
        if (value instanceof Long) {
            return (Long) value;
        } else if (value instanceof Integer) {
            return ((Integer) value).longValue();
        } else if (value instanceof Short) {
            return ((Short) value).longValue();
        } else if (value instanceof Byte) {
            return ((Byte) value).longValue();
        } else {
            try {
                return Long.parseLong(String.valueOf(value));
            } catch (Exception e) {
            }
            return defaultValue;
        }
    }

    /**
     * 获取环境变量转换结果
     */
    public static String getEnvModeStr() {
        EnvModeEnum mode = ConfigContainer.getInstance().envMode;
        // TEST_SANDBOX is reported with TEST's code, so the two modes build the same keys and
        // action names; a null envMode throws NullPointerException here.
        String str = String.valueOf(EnvModeEnum.TEST_SANDBOX == mode ? EnvModeEnum.TEST.getEnvMode() : mode
                .getEnvMode());
        return str;
    }
}
