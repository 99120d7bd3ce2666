/*
 * Sends the first config-detail sync for a batch of group names. configSyncByInit is the entry
 * point. Without a config token it asks ConfigTokenRequest for one instead. With a token it builds
 * an instance and runs syncByDefault. That method turns each eligible group name into a
 * ConfigGroup that carries the locally known id and version, and serializes the set to JSON.
 * doSyncAction then posts it asynchronously with any pending receipts and passes the group names,
 * loopTime and appVersion on to a ConfigDetailRequestListener.
 */
package com.taobao.wswitch.net.request;

import com.alibaba.fastjson.JSON;
import com.taobao.wswitch.business.ConfigContainer;
import com.taobao.wswitch.model.Config;
import com.taobao.wswitch.model.ConfigDetailInputDO;
import com.taobao.wswitch.model.ConfigGroup;
import com.taobao.wswitch.util.ConfigStatusUtil;
import com.taobao.wswitch.util.ReceiptUtil;
import com.taobao.wswitch.util.StringUtils;

import java.util.HashSet;
import java.util.Set;

import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.intf.Mtop;

public class ConfigDetaiInitRequest
{
    private static final String TAG = "wswitch.ConfigDetaiInitRequest";
    
    /**
     * Group names as passed in; the same array goes to the listener, which uses it to choose which
     * stored configs to refresh and save.
     */
    private final String[] requestGroupNames;
    
    private final String configToken;
    
    /**
     * Count of token-refresh retries so far; the listener increments it on an unregistered-token
     * error and stops retrying once it reaches 2.
     */
    private int loopTime = 0;
    
    private String appVersion = "";
    
    public ConfigDetaiInitRequest(String[] requestGroupNames, String configToken, int loopTime, String appVersion)
    {
        this.requestGroupNames = requestGroupNames;
        this.configToken = configToken;
        this.loopTime = loopTime;
        this.appVersion = appVersion;
    }
    
    private synchronized void syncByDefault()
    {
        
        // A name is skipped if it is empty or if enqueueIfAbsent returns true for it; the listener
        // calls dequeue for each config it parses successfully. If every name is skipped, no
        // request is sent, and any exception is logged rather than thrown.
        if (requestGroupNames != null && requestGroupNames.length > 0)
        {
            try
            {
                Set<ConfigGroup> configSet = new HashSet<ConfigGroup>();
                for (String groupName : requestGroupNames)
                {
                    if (StringUtils.isEmpty(groupName)) continue;
                    if (!ConfigStatusUtil.enqueueIfAbsent(null, groupName, null))
                    {
                        ConfigGroup configGroup = this.initRequestConfigGroups(groupName);
                        if (configGroup != null)
                        {
                            configSet.add(configGroup);
                        }
                    }
                }
                if (configSet.size() > 0)
                {
                    // fastjson writes the set as a JSON array of group objects.
                    String confingGroupJson = JSON.toJSONString(configSet);
                    this.doSyncAction(confingGroupJson);
                    
                }
            }
            catch (Throwable e)
            {
                TBSdkLog.w(TAG, "[syncByDefault]syncByDefault error,detail:", e);
            }
        }
        
    }
    
    public static void configSyncByInit(String[] requestGroupNames, String configToken)
    {
        
        if (requestGroupNames != null && requestGroupNames.length > 0)
        {
            String appVersion = ConfigContainer.getInstance().mAppVersion;
            // An empty token stops the detail request, and a token request is sent in its place.
            if (StringUtils.isEmpty(configToken))
            {
                TBSdkLog.w(TAG, "[configSyncByInit]configToken is null! configSyncByInit is blocked!");
                
                ConfigTokenRequest.synConfigTokenRequest(requestGroupNames, 0, appVersion);
            }
            else
            {
                try
                {
                    ConfigDetaiInitRequest initRequest =
                            new ConfigDetaiInitRequest(requestGroupNames, configToken, 0, appVersion);
                    initRequest.syncByDefault();
                }
                catch (Exception e)
                {
                    TBSdkLog.w(TAG, "[configSyncByInit]init sync config content error,detail:", e);
                }
            }
        }
    }
    
    private void doSyncAction(String groupNamesJson)
    {
        ConfigDetailInputDO configDetailInputDO = new ConfigDetailInputDO(groupNamesJson, this.configToken);
        // Pending receipts are drained into this request, so each is sent with it once;
        // ReceiptRequestListener puts failed receipt posts back into this list.
        configDetailInputDO.receipt = ReceiptUtil.getAndClearReceiptInfoListInJson();
        
        if (!StringUtils.isBlank(appVersion))
        {
            configDetailInputDO.appVersion = appVersion;
        }
        
        ConfigDetailRequestListener listener =
                new ConfigDetailRequestListener(this.requestGroupNames, this.loopTime, appVersion);
        // The request is asynchronous: this returns at once, and the outcome arrives in the
        // listener's onFinished.
        Mtop.instance(ConfigContainer.getInstance().mGlobalContext).build(configDetailInputDO, null)
        // set listener
                .addListener(listener)
                // set http method
                .reqMethod(MethodEnum.POST)
                // set biz id
                .setBizId(4097)
                // execute async
                .asyncRequest();
        
        if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.InfoEnable))
        {
            StringBuilder info = new StringBuilder();
            info.append("[doSyncAction] appVersion:").append(appVersion).append(",groupNames:").append(groupNamesJson);
            TBSdkLog.i(TAG, info.toString());
        }
    }
    
    private ConfigGroup initRequestConfigGroups(String groupName)
    {
        ConfigGroup configGroup = new ConfigGroup();
        configGroup.name = groupName;
        // With no local config only the name is set, and id and version stay unset; with one, a
        // version of 3 is sent as "3".
        Config config = ConfigContainer.getInstance().getConfigByGroupName(groupName);
        if (config != null)
        {
            configGroup.id = config.getId();
            configGroup.version = String.valueOf(config.getVersion());
        }
        return configGroup;
    }
}
