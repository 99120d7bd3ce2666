/*
 * Handles the response to a config-detail request. onFinished routes API failures to
 * handleErrorResponse, which logs, tracks and, on an unregistered token, asks for a new one at
 * most a limited number of times. On success the result text is parsed into ConfigFile entries.
 * getConfigByConfigFile turns each into a ValidConfig whose content is inline or fetched from a
 * CDN, and acknowledges it with a receipt. configsUpdate then applies the changed configs at
 * runtime and saves them to disk with timestamped copies of the other requested groups.
 */
package com.taobao.wswitch.net.request;

import com.taobao.wswitch.business.ConfigContainer;
import com.taobao.wswitch.model.ConfigFile;
import com.taobao.wswitch.model.ConfigMtopResponse;
import com.taobao.wswitch.model.ValidConfig;
import com.taobao.wswitch.model.ValidConfigUnit;
import com.taobao.wswitch.util.CdnResourceUtil;
import com.taobao.wswitch.util.ConfigStatusUtil;
import com.taobao.wswitch.util.EntityHelper;
import com.taobao.wswitch.util.StringUtils;
import com.taobao.wswitch.util.UserTrackUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.common.DefaultMtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.util.MtopConvert;

class ConfigDetailRequestListener extends DefaultMtopCallback
{
    private static final String TAG = "wswitch.ConfigDetailRequestListener";
    
    /**
     * Null when built with the no-argument constructor, in which case configsUpdate does nothing.
     */
    private String[] requestGroupNames;
    
    /**
     * Retry count carried from ConfigDetaiInitRequest and compared against 2 in
     * handleErrorResponse.
     */
    private int loopTime;
    
    private String appVersion = "";
    
    public ConfigDetailRequestListener()
    {
        
    }
    
    
    public ConfigDetailRequestListener(String[] requestGroupNames, int loopTime, String appVersion)
    {
        super();
        this.requestGroupNames = requestGroupNames;
        this.loopTime = loopTime;
        this.appVersion = appVersion;
    }
    
    
    @Override
    public void onFinished(MtopFinishEvent event, Object arg1)
    {
        super.onFinished(event, arg1);
        if (event == null || event.getMtopResponse() == null)
        {
            TBSdkLog.e(TAG, "[onFinished]invalid MtopFinishEvent or MtopResponse ");
            return;
        }
        MtopResponse mtopResponse = event.getMtopResponse();
        if (mtopResponse == null)
        {
            TBSdkLog.w(TAG, "[onFinished]init config request mtopResponse is null!");
            return;
        }
        // API-level failures such as an unregistered token or no results go to
        // handleErrorResponse, and nothing is applied or saved in that case.
        if (!mtopResponse.isApiSuccess())
        {
            handleErrorResponse(mtopResponse);
            return;
        }
        try
        {
            String resultValue = EntityHelper.getMtopResultDetail(
                    MtopConvert.mtopResponseToOutputDO(mtopResponse, ConfigMtopResponse.class));
            TBSdkLog.d(TAG, "[onFinished]mtop result content:" + resultValue);
            Map<String, ValidConfig> validConfigMap = new HashMap<String, ValidConfig>();
            // An empty result still runs configsUpdate with an empty map, so the requested groups'
            // stored configs get a new last-update time and are saved again.
            if (StringUtils.isEmpty(resultValue))
            {
                this.configsUpdate(validConfigMap);
            }
            else
            {
                List<ConfigFile> configFileList = EntityHelper.result2CfgFileList(resultValue);
                if (configFileList != null && !configFileList.isEmpty())
                {
                    for (ConfigFile configFile : configFileList)
                    {
                        // A file whose content cannot be fetched or parsed yields null and is left
                        // out, with no dequeue for its name; the remaining files are still
                        // handled.
                        ValidConfig validConfig = this.getConfigByConfigFile(configFile);
                        if (validConfig != null)
                        {
                            // The map key comes from getConfigNameKey; a config whose key is empty
                            // is not stored, dequeued or tracked as a success.
                            String configNameKey = EntityHelper.getConfigNameKey(null, validConfig.getConfigName());
                            if (!StringUtils.isEmpty(configNameKey))
                            {
                                validConfigMap.put(configNameKey, validConfig);
                                ConfigStatusUtil.dequeue(null, validConfig.getConfigName(), null);
                                UserTrackUtil.commitSuccess("SynconfigUpdateConfig",
                                        validConfig.getConfigUniqueKey());
                            }
                        }
                    }
                    this.configsUpdate(validConfigMap);
                }
                else
                {
                    this.configsUpdate(validConfigMap);
                }
            }
        }
        catch (Exception e)
        {
            TBSdkLog.e(TAG, "[onFinished]handle mtopResponse error", e);
        }
        
        
    }
    
    
    /**
     * Builds the set of configs to persist. getNeedUpdateConfigs picks from the synced map the
     * ones to apply, and those go to runtime first. Each requested group not already in that set
     * then adds its current valid config, stamped with one shared time. For example, with groups A
     * and B where only A changed, A is saved as received and B as its existing config with the new
     * time. This runs only when requestGroupNames is non-empty.
     */
    private void configsUpdate(Map<String, ValidConfig> syncConfigMap)
    {
        if (this.requestGroupNames != null && this.requestGroupNames.length > 0)
        {
            Map<String, ValidConfig> updateConfigMap =
                    ConfigContainer.getInstance().getNeedUpdateConfigs(syncConfigMap);
            // A null result counts as nothing to apply, so only the unchanged groups are saved.
            if (updateConfigMap == null)
            {
                updateConfigMap = new HashMap<String, ValidConfig>();
            }
            else if (!updateConfigMap.isEmpty())
            {
                ConfigContainer.getInstance().updateRuntimeConfigs(updateConfigMap);
            }
            
            Map<String, ValidConfig> allConfigMap = new HashMap<String, ValidConfig>();
            allConfigMap.putAll(updateConfigMap);
            
            // One timestamp is taken before the loop, so every unchanged group saved in this pass
            // carries the same update time.
            long lastUpdateTime = System.currentTimeMillis();
            for (String groupName : this.requestGroupNames)
            {
                if (!StringUtils.isBlank(groupName))
                {
                    String configNameKey = EntityHelper.getConfigNameKey(null, groupName);
                    if (!StringUtils.isBlank(configNameKey) && allConfigMap.get(configNameKey) == null)
                    {
                        // A group with no valid config held locally is not saved.
                        ValidConfig config = ConfigContainer.getInstance().getValidConfigByGroupName(groupName);
                        if (config != null)
                        {
                            config.setLastUpdateTime(lastUpdateTime);
                            allConfigMap.put(configNameKey, config);
                        }
                    }
                }
            }
            
            ConfigContainer.getInstance().saveConfigs2disk(allConfigMap);
        }
    }
    
    /**
     * Builds a ValidConfig from one server entry. An empty refer means the content is inline in
     * data; otherwise the content is downloaded from the CDN and the download finishes inside this
     * call. A failed download or parse returns null and sends a receipt with a failure code. A
     * successful parse sends a receipt with a null code. An exception returns null without a
     * receipt.
     */
    private ValidConfig getConfigByConfigFile(ConfigFile configFile)
    {
        ValidConfig validConfig = null;
        if (configFile != null)
        {
            validConfig =
                    new ValidConfig(configFile.id, configFile.name, null, configFile.refer,
                            configFile.version, configFile.status);
            validConfig.setSyncPeriod(configFile.syncPeriod);
            
            try
            {
                Map<String, ValidConfigUnit> configUnitMap = null;
                String configContentDetailValue = null;
                String refer = configFile.refer;
                if (StringUtils.isEmpty(refer))
                {
                    configContentDetailValue = configFile.data;
                }
                else
                {
                    if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.InfoEnable))
                    {
                        StringBuilder info = new StringBuilder();
                        info.append("[getConfigByConfigFile]get content from cdn:cfgName:").append(configFile.name)
                                .append(";refer:").append(refer);
                        TBSdkLog.i(TAG, info.toString());
                    }
                    configContentDetailValue =
                            CdnResourceUtil.syncCdnResource(refer, "SyncReferFromCdn");
                    if (configContentDetailValue == null)
                    {
                        ConfigReceiptRequest.doReceipt(configFile, "CDN_FILE_DOWNLOAD_FAILED");
                        return null;
                    }
                }
                
                // Inline and downloaded content go through the same JSON parser, and a null map
                // from either gets the same parse-failure receipt code.
                configUnitMap = EntityHelper.getConfigKeyValueDetailByJson(configContentDetailValue);
                
                if (configUnitMap == null)
                {
                    ConfigReceiptRequest.doReceipt(configFile, "CDN_FILE_PARSE_FAILED");
                    validConfig = null;
                }
                else
                {
                    validConfig.setKcfgWithTimerMap(configUnitMap);
                    ConfigReceiptRequest.doReceipt(configFile, null);
                }
            }
            catch (Exception e)
            {
                validConfig = null;
                TBSdkLog.e(TAG, "[getConfigByConfigFile]getConfigByConfigFile failed,cfgName:" + configFile.name,
                        e);
            }
        }
        return validConfig;
    }
    
    
    
    private void handleErrorResponse(MtopResponse mtopResponse)
    {
        // Every failure is first tracked as "retCode::retMsg" before the code is examined.
        String retCode = mtopResponse.getRetCode();
        String errorLog = retCode + "::" + mtopResponse.getRetMsg();
        
        UserTrackUtil.commitFail("SyncConfigsFromApi", errorLog, null);
        
        StringBuilder erroInfo = new StringBuilder();
        erroInfo.append("[handleErrorResponse]init config request fail,detail:");
        if ("MC_BIZ_UNREGISTER".equalsIgnoreCase(retCode))
        {
            erroInfo.append("configToken is unregistered or has expired!");
            // Starting from 0, the first unregistered-token error raises loopTime to 1 and
            // requests a new token with that count. A listener created with 1 reaches 2 and
            // returns here without retrying, so the warning below is not written for it.
            this.loopTime++;
            if (this.loopTime < 2)
            {
                TBSdkLog.w(TAG, "[handleErrorResponse]synConfigTokenRequest retry,loopTime:" + this.loopTime);
                ConfigTokenRequest.synConfigTokenRequest(this.requestGroupNames, this.loopTime, this.appVersion);
                
            }
            else
            {
                return;
            }
        }
        else if ("MC_BIZ_NORESULTS".equalsIgnoreCase(retCode))
        {
            erroInfo.append("there is no available result matched on server side!");
        }
        else if ("MC_BIZ_EXCEPTION".equalsIgnoreCase(retCode))
        {
            erroInfo.append("there is something exception on server!");
        }
        else
        {
            erroInfo.append("unKnown error occured on server!");
        }
        erroInfo.append("; retError:").append(errorLog);
        TBSdkLog.w(TAG, erroInfo.toString());
    }
    
}
