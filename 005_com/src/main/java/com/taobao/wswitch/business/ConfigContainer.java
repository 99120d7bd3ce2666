package com.taobao.wswitch.business;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.taobao.wswitch.api.util.StringUtils;
import com.taobao.wswitch.model.Config;
import com.taobao.wswitch.model.ConfigToken;
import com.taobao.wswitch.model.ValidConfig;
import com.taobao.wswitch.net.request.ConfigDetaiInitRequest;
import com.taobao.wswitch.net.request.ConfigTokenManager;
import com.taobao.wswitch.net.request.ConfigTokenRequest;
import com.taobao.wswitch.util.CCFileUtil;
import com.taobao.wswitch.util.ConfigCenterExecutorFactory;
import com.taobao.wswitch.util.ConfigStatusUtil;
import com.taobao.wswitch.util.EntityHelper;
import com.taobao.wswitch.util.ReceiptUtil;
import com.taobao.wswitch.util.UserTrackUtil;
import com.taobao.wswitch.util.VersionUtil;
import com.taobao.wswitch.xcmd.listener.WswitchXcmdExListener;
import com.taobao.wswitch.xcmd.listener.XcmdUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import mtopsdk.common.util.ConfigStoreManager;
import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.global.SDKConfig;
import mtopsdk.mtop.intf.MtopSetting;
import mtopsdk.mtop.xcommand.XcmdEventMgr;

/**
 * Single shared instance obtained through getInstance; nothing is loaded until an init path runs.
 */
public class ConfigContainer extends Observable {

    /**
     * mtop运行环境，默认为EnvModeEnum.ONLINE
     */
    public  EnvModeEnum envMode            = EnvModeEnum.ONLINE;

    /**
     * volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile ConfigContainer mIntance;
    private static final String             TAG               = "wswitch.ConfigContainer";

    /**
     * 静态初始化应用元数据的接口
     * 
     * appKey、channel、appVersion、isPrd 参数未使用，appKey与环境从SDKConfig读取
     * 
     * @param appKey 应用关键字
     * @param channel 渠道号
     * @param appVersion 当前应用的版本号
     * @param ctx 上下文
     * @param isPrd 是否为线上版本
     * @param groupNames 所要获取配置的组名
     */
    @Deprecated
    public void init(String appKey, String channel, String appVersion, Context ctx, boolean isPrd, String[] groupNames) {
        // The appKey, channel, appVersion and isPrd arguments are never read. Names are registered
        // before validation, so they stay registered even when the private init returns early on
        // illegal input; only a thrown error removes them again.
        try {
            TBSdkLog.d(TAG, "[init]" + "ConfigContainer init invoke start");
            // addAllAbsent skips names already in the list, so repeated init calls with the same
            // groups do not grow it.
            mAllBizGroupNames.addAllAbsent(Arrays.asList(groupNames));
            init(ctx, groupNames);
            if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.InfoEnable)) {
                StringBuilder sb = new StringBuilder();
                sb.append("[init]");
                sb.append("init appKey with:");
                sb.append(mAppKey);
                sb.append(",");
                sb.append("groupNames:").append(Arrays.toString(groupNames));
                sb.append(", ThreadName:").append(Thread.currentThread().getName());
                TBSdkLog.i(TAG, sb.toString());
            }
        } catch (Throwable e) {
            mAllBizGroupNames.removeAll(Arrays.asList(groupNames));
            if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.WarnEnable)) {
                StringBuilder sb = new StringBuilder();
                sb.append("[init]");
                sb.append("init fail!,");
                sb.append("appKey:");
                sb.append(mAppKey);
                sb.append(",");
                sb.append("groupNames:").append(Arrays.toString(groupNames));
                sb.append(", ThreadName:").append(Thread.currentThread().getName());
                TBSdkLog.w(TAG, sb.toString(), e);
            }
        }
    }
    
    /**
     * 使用当前的appKey、版本号与环境进行初始化
     * 
     * 支持应用启动多次init方法，并默认将初始化传入的groups添加group列表进行管理
     * 
     * @param ctx 上下文
     * @param groups 所要获取配置的groups名称列表
     */
    public void initialize(Context ctx,String...groups) {
        // Routes through the deprecated overload so that registration and rollback on error happen
        // in one place; channel is passed as null and the other values are fields that overload
        // ignores.
        init(mAppKey, null, mAppVersion, ctx, mIsPrd, groups);
    }

    /**
     * 该ConfigContainer类的具体init方法
     * 
     * 校验参数后注册xcmd监听，并加载本地配置、同步线上配置
     * 
     * @param ctx 上下文
     * @param groups 所要获取配置文件的组信息名称
     */
    private void init(Context ctx, String...groups){
        // Must run before the legality check, because isParamLegal tests mAppKey, which is filled
        // here from SDKConfig on every init.
        initAppKeyAndIsPrd();
        if (!isParamLegal(mAppKey,ctx, groups)) {
            TBSdkLog.w(TAG, "[init]init params is illegal,pls check!");
            return;
        }
        // The context is stored only after validation, so a call that fails the check leaves any
        // earlier stored context in place.
        mGlobalContext = ctx;

        ReceiptUtil.init(ctx, mAppKey);

        // The version must be known before the sync below, because token requests send
        // mAppVersion.
        initAppVersion(mGlobalContext);
        
        // 注册xcmd监听器
        addXcmdListener();
        
        // Every successful init reaches this call, but loadLocalAndRequestConfig decides for
        // itself whether a local load or a new sync is due.
        loadLocalAndRequestConfig(mGlobalContext,Arrays.asList(groups));
    }

    /**
     * 向服务器发送同步请求并设置本地加载成功标记
     * 
     * @param defaultUpdateFlag 默认需要加载成功的组名，若不需要设置允许更新标识则置为null
     */
    public void sendConfigSyncRequest(final String defaultUpdateFlag) {
        // Runs on the shared executor so the caller is not blocked; the finally block also runs
        // after the early return when nothing is missing.
        ConfigCenterExecutorFactory.getDefaultScheduledExecutorService().submit(new Runnable() {

            @Override
            public void run() {
                try {
                    // Computed when the task runs, so groups registered between submission and
                    // execution are included.
                    Set<String> groupNames = getMissedConfigGroupNames();
                    if (groupNames == null || groupNames.isEmpty()) {
                        if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                            TBSdkLog.d(TAG, "[sendConfigSyncRequest]" + "there is no ConfigGroup missed!"
                                           + "groupNames:" + JSON.toJSONString(mAllBizGroupNames));
                        }
                        return;
                    }
                    String[] groupNameArray = groupNames.toArray(new String[groupNames.size()]);
                    ConfigToken mConfigToken = ConfigTokenManager.getInstance().getConfigToken();
                    // Without a local token the missing groups go straight into a token request;
                    // with a token, a delayed task recomputes the missing set after ten seconds
                    // and syncs that set instead.
                    if (ConfigTokenManager.getInstance().isLocalConfigTokenMiss(mConfigToken)) {
                        ConfigTokenRequest.synConfigTokenRequest(groupNameArray, 0, mAppVersion);
                    } else {
                        sendDelayConfigSyncRequest();
                    }
                } catch (Throwable e) {
                    TBSdkLog.w(TAG, "[sendConfigSyncRequest]" + "RequestConfig error", e);
                } finally {
                    // When a flag key is given and not yet marked, it is marked 60 seconds later
                    // whatever the request outcome; loadLocalAndRequestConfig reads that marker as
                    // permission for later syncs. A null or blank flag schedules nothing.
                    if (!StringUtils.isBlank(defaultUpdateFlag) && !isLoaded(defaultUpdateFlag)) {
                        ConfigCenterExecutorFactory.getDefaultScheduledExecutorService().schedule(new Runnable() {

                            @Override
                            public void run() {
                                TBSdkLog.d(TAG,
                                    "[sendConfigSyncRequest] set allow update flag runnable called. defaultUpdateFlag="
                                            + defaultUpdateFlag);
                                markAsLoaded(defaultUpdateFlag);
                            }
                        }, 60000, TimeUnit.MILLISECONDS);
                    }
                }
            }
        });
    }

    /**
     * 10秒钟之后确认是否有新得GroupName没有获取到，则走延迟请求
     */
    final void sendDelayConfigSyncRequest() {
        // The missing set is computed when the task fires after 10 000 ms, not when it is
        // scheduled.
        ConfigCenterExecutorFactory.getDefaultScheduledExecutorService().schedule(new Runnable() {

            @Override
            public void run() {
                try {
                    TBSdkLog.d(TAG, "[sendDelayConfigSyncRequest] delayConfigSyncTask called");
                    Set<String> groupNames = getMissedConfigGroupNames();
                    if (groupNames != null && !groupNames.isEmpty()) {
                        String[] groupNameArray = groupNames.toArray(new String[groupNames.size()]);
                        ConfigToken mConfigToken = ConfigTokenManager.getInstance().getConfigToken();
                        // The token is read again at fire time rather than reused from the caller;
                        // with a usable token the init sync request is sent with that token's
                        // value.
                        if (ConfigTokenManager.getInstance().isLocalConfigTokenMiss(mConfigToken)) {
                            ConfigTokenRequest.synConfigTokenRequest(groupNameArray, 0, mAppVersion);
                        } else {
                            ConfigDetaiInitRequest.configSyncByInit(groupNameArray, mConfigToken.token);
                        }
                    } else {
                        if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                            TBSdkLog.d(
                                TAG,
                                "[sendConfigDelayRequest]" + "there is no ConfigGroup missed!" + "groupNames:"
                                        + JSON.toJSONString(mAllBizGroupNames));
                        }
                    }
                } catch (Throwable e) {
                    TBSdkLog.w(TAG, "[sendDelayConfigSyncRequest]" + "RequestConfig error", e);
                }
            }
        }, 10 * 1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 是否加载成功过
     * 
     * @param groupName 组名
     * @return true：成功过，false：没成功过
     */
    final boolean isLoaded(String groupName) {
        // Blank names are never reported as loaded. mLoadedConfigMap serves as a concurrent set
        // that holds group keys, config-name prefixes and the default update flag key alike.
        return StringUtils.isBlank(groupName) ? false : mLoadedConfigMap.containsKey(groupName);
    }

    /**
     * 标记为加载成功
     * 
     * @param groupName 组名
     * @return true：本次新标记，false：已标记过或组名为空
     */
    final boolean markAsLoaded(String groupName) {
        // putIfAbsent returns null only for the first insert, so when two threads mark the same
        // key, exactly one of them gets true.
        return StringUtils.isBlank(groupName) ? false
                : (mLoadedConfigMap.putIfAbsent(groupName, groupName) == null);
    }

    /**
     * 增加额外的解析Group
     * 
     * 
     * @param appKey
     * @param groupName 要增加的groupName
     * @param isPrd 是否为线上版本
     */
    public void addExtraGroup(String appKey, String groupName, boolean isPrd) {
        // The appKey and isPrd arguments are not read.
        if (StringUtils.isEmpty(groupName)) {
            return;
        }
        // Once a context is stored, the group goes through full initialization and a load or sync
        // check. Before that it is only registered, and it waits for a later missing-group
        // computation to include it.
        if (mGlobalContext != null) {
            this.initialize(mGlobalContext,groupName);
        } else {
            // add, unlike addAllAbsent, does not skip a name already in the list;
            // getMissedConfigGroupNames collapses such duplicates into its set.
            mAllBizGroupNames.add(groupName);
        }
    }

    /**
     * 加载本地数据，并且同步线上数据
     * 
     */
    private void loadLocalAndRequestConfig(final Context ctx,List<String> groupNames) {
        if (ctx == null || groupNames == null) {
            TBSdkLog.w(TAG, "[loadLocalAndRequestConfig]params error:context|gNames is null!");
            return;
        }
        String appKey = mAppKey;
        // A blank prefix ends the call without loading or syncing anything.
        final String configNameKeyPrefix =  EntityHelper.getConfigNameKeyPrefix(appKey);
        if (StringUtils.isBlank(configNameKeyPrefix)) {
            return;
        }

        // This flag key records that the first sync's 60-second window has passed; see
        // sendConfigSyncRequest.
        final String defaultUpdateFlag = EntityHelper.getConfigNameKey(appKey, "DEFAULT_ALLOW_UPDATE_FLAG");
        // Trace: on the first call the prefix is unmarked, so a task loads local data and syncs
        // with the flag. A call within the next 60 seconds finds the prefix marked and the flag
        // not, and returns here; its groups are requested only when a later sync recomputes
        // missing groups. A call after the flag is marked passes and syncs without a flag.
        if (isLoaded(configNameKeyPrefix) && !isLoaded(defaultUpdateFlag)) {
            return;
        }

        ConfigCenterExecutorFactory.getDefaultScheduledExecutorService().submit(new Runnable() {
            public void run() {
                // Guards the one-time local load. loadLocalConfig marks the prefix in its finally
                // block, so a failed or empty read is not retried.
                if (!isLoaded(configNameKeyPrefix)) {
                    //读取本地配置文件
                    loadLocalConfig(ctx, configNameKeyPrefix);

                    //xcmd-version为空时从本地读取，并同步给mtopSdk
                    if (StringUtils.isBlank(getXcmdVersion())) {
                        // Consulted only when no version is held in memory; a found value is
                        // pushed both into this container and into the network layer's settings.
                        String localVersion = XcmdUtils.queryXcmdVersion();
                        if (!StringUtils.isBlank(localVersion)) {
                            setXcmdVersion(localVersion);
                            MtopSetting.setXcmdVersion(localVersion);
                        }
                        TBSdkLog.i(TAG, "[loadLocalAndRequestConfig]load x-cmd-version=" + localVersion);
                    }

                    //进行是否需要刷新和请求新配置的判断
                    sendConfigSyncRequest(defaultUpdateFlag);
                }

                // On the first run the flag is still unmarked, since it is set 60 seconds after
                // the sync. Later runs come here and sync without arming the flag again.
                if (isLoaded(defaultUpdateFlag)) {
                    //只放行更新操作而不添加更新标记
                    sendConfigSyncRequest(null);
                }
            }
        });
    }

    /**
     * 读取本地配置文件
     * 
     * @param ctx
     * @param configNameKeyPrefix 配置名前缀
     */
    final void loadLocalConfig(Context ctx, String configNameKeyPrefix) {
        try {
            // Reads every stored item whose key starts with the prefix from the store named
            // ConfigCenterStore; the stored keys are used directly as group name keys.
            Map<String, String> allConfig = ConfigStoreManager.getInstance().getAllConfigItemsByPrefix(ctx,
                        "ConfigCenterStore", configNameKeyPrefix);
            if (allConfig == null || allConfig.isEmpty()) {
                if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.WarnEnable)) {
                    TBSdkLog.w(TAG, "[loadLocalConfig] local cache file is blank. prefix=" + configNameKeyPrefix);
                }
                return;
            }
            for (Map.Entry<String, String> entry : allConfig.entrySet()) {
                String groupNameKey = entry.getKey();

                // Keys already marked are skipped, so a repeated load neither overwrites the
                // cached entry nor broadcasts again.
                if (!StringUtils.isBlank(groupNameKey) && !isLoaded(groupNameKey)) {
                    String value = entry.getValue();
                    // Empty or unparsable values are still marked loaded, so a later load does not
                    // retry them; they just leave no cache entry.
                    if (StringUtils.isEmpty(value)) {
                        markAsLoaded(groupNameKey);
                        continue;
                    }
                    ValidConfig vcfg = EntityHelper.string2ValidConfig(value);
                    if (vcfg == null) {
                        markAsLoaded(groupNameKey);
                        continue;
                    }

                    // The entry is cached before it is marked and broadcast, so a receiver
                    // reacting to the load broadcast can already read it.
                    mConfigMap.put(groupNameKey, vcfg);
                    markAsLoaded(groupNameKey);
                    //发送一个广播，通知业务层，该configGroup的LoadArrive事件
                    sendBroadcastMsgByLoadGroupName(groupNameKey);
                    UserTrackUtil.commitSuccess("NotifyLoadConfig", vcfg.getConfigUniqueKey());

                    if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.InfoEnable)) {
                        TBSdkLog.i(TAG, "[loadLocalConfig]load local config successful,groupName:" + groupNameKey);
                    }
                }
            }
        } catch (Exception e) {
            TBSdkLog.w(TAG, "[loadLocalConfig] load local config error,detail:", e);
        } finally {
            // Marking the prefix in finally makes the local load a one-time step, even after an
            // empty store or an exception.
            markAsLoaded(configNameKeyPrefix);
        }
    }

    /**
     * Synchronized so overlapping saves do not interleave. Null values are skipped and do not
     * affect the result. Returns false for empty input, or when any write returns false or throws;
     * the remaining entries are still attempted. Example: {a: saves, b: null, c: save returns
     * false} writes a and c and returns false.
     */
    public synchronized boolean saveConfigs2disk(Map<String, ValidConfig> cfgs) {
        if (cfgs == null || cfgs.isEmpty()) {
            return false;
        }
        boolean totalSuccess = true;

        for (Map.Entry<String, ValidConfig> entry : cfgs.entrySet()) {
            String groupNameKey = entry.getKey();
            ValidConfig vcfg = entry.getValue();
            if (vcfg != null) {
                boolean mySuccess = false;
                try {
                    if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("[saveConfigs2disk]");
                        sb.append("save config content with appKey:");
                        sb.append(mAppKey);
                        sb.append(",");
                        sb.append("configName:").append(vcfg.getConfigName());
                        sb.append(",");
                        sb.append("config:").append(vcfg);
                        TBSdkLog.d(TAG, sb.toString());
                    }
                    // Each value is written under its own config name rather than the map key, as
                    // the JSON text of the whole ValidConfig.
                    mySuccess = CCFileUtil.save(mGlobalContext, mAppKey, vcfg.getConfigName(),
                        JSON.toJSONString(vcfg));
                } catch (Exception e) {
                    UserTrackUtil.commitFail("SaveConfigError", vcfg.getConfigUniqueKey(), null);
                    TBSdkLog.w(TAG, "[saveConfigs2disk]save config to disk error,groupName:" + groupNameKey);
                    totalSuccess = false;
                    continue;
                }
                if (!mySuccess) {
                    UserTrackUtil.commitFail("SaveConfigError", vcfg.getConfigUniqueKey(), null);
                }

                totalSuccess = totalSuccess && mySuccess;
            }
        }
        return totalSuccess;
    }


    final Set<String> getMissedConfigGroupNames() {
        // Always returns a new set, never null.
        Set<String> groupNames = new HashSet<String>();
        // 若当前配置项在缓存中没有，则所有组都迫切需要重新刷新
        if (mConfigMap == null || mConfigMap.isEmpty()) {
            // All registered names are copied here, blank ones included, because the blank filter
            // below is not reached on this path.
            groupNames.addAll(mAllBizGroupNames);
            return groupNames;
        }
        // Iterates an array snapshot, so names registered concurrently are seen only by the next
        // call.
        for (String groupName : mAllBizGroupNames.toArray(new String[mAllBizGroupNames.size()])) {
            if (StringUtils.isEmpty(groupName)) {
                continue;
            }
            String configUuid = EntityHelper.getConfigNameKey(mAppKey, groupName);

            // 从队列中判断此组是否存在
            if (ConfigStatusUtil.isGroupNameEnqueuedAndValid(configUuid)) {
                continue;
            }

            // A name whose key cannot be formed counts as missing.
            if (StringUtils.isEmpty(configUuid)) {
                groupNames.add(groupName);
                continue;
            }

            ValidConfig vcfg = mConfigMap.get(configUuid);
            if (vcfg == null) {
                groupNames.add(groupName);
                continue;
            }

            // 检查在本地或内存缓存中该组是否有新版本的配置需要刷新
            if (VersionUtil.isCurVersionMiss(vcfg)) {
                groupNames.add(groupName);
                if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                    TBSdkLog.d(TAG,
                        "[getMissedConfigGroupNames]ConfigGroupNames.version.expired,groupNameKey:" + configUuid);
                }
            }
        }

        if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.InfoEnable)) {
            StringBuilder sb = new StringBuilder();
            sb.append("[getMissedConfigGroupNames]");
            sb.append("appKey:");
            sb.append(mAppKey);
            sb.append(",");
            sb.append("missedGroupNames:").append(groupNames);
            TBSdkLog.i(TAG, sb.toString());
        }
        return groupNames;
    }


    /**
     * 将groupNames与广播发送Action进行映射的方法
     * 
     * @param groupNames 需要接收Config更新广播的groupNames
     */
    public void addIntentActionNameMapping(String... groupNames) {
        // Existing mappings win: a group that is already mapped keeps its first action name, so
        // repeated calls change nothing for it.
        if (groupNames != null && groupNames.length > 0) {
            for (String groupName : groupNames) {

                if (StringUtils.isBlank(groupName)) {
                    continue;
                }
                String groupNameKey = EntityHelper.getConfigNameKey(mAppKey, groupName);

                if (StringUtils.isBlank(mIntentNameMap.get(groupNameKey))) {
                    String actionName = EntityHelper.getIActionNameByGroupName(mAppKey, groupName);
                    mIntentNameMap.put(groupNameKey, actionName);
                    
                    if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.InfoEnable)) {
                        String InfoMSg = 
                                new StringBuilder().append("[addIntentActionNameMapping]add action:")
                                                   .append("groupNameKey:").append(groupNameKey).append(",")
                                                   .append("actionName:").append(actionName).toString();
                        TBSdkLog.i(TAG, InfoMSg);
                    }
                }
            }
        }
    }

    /**
     * Cached default action name, filled on the first lookup that has a non-blank appKey.
     */
    private String defaultIActionName = null;

    private String getDefaultIActionName(String appKey) {
        // With a blank appKey the action is computed on every call and not cached; once cached,
        // the stored value is returned for any non-blank appKey.
        if (StringUtils.isBlank(appKey)) {
            return EntityHelper.getIActionNameByAppKey(appKey);
        }else if(StringUtils.isBlank(defaultIActionName)){
            defaultIActionName = EntityHelper.getIActionNameByAppKey(appKey);
        }
        return defaultIActionName;
    }

    public boolean isGroupEverRequested(String groupName) {
        // Blank names report true; other names report whether they were ever registered, even if
        // no config for them has arrived.
        return (StringUtils.isBlank(groupName)) ? true : mAllBizGroupNames.contains(groupName);
    }

    /**
     * Example with a cached entry of id 5 and version 3: (id 0, version 4) is a miss by version,
     * since id 0 skips the id check; (5, 3) is not a miss; (6, 1) is a miss by id. Empty names are
     * never a miss, and a missing cache entry always is.
     */
    public boolean isGroupCacheMiss(String groupName, long groupId, long groupVersion) {
        if (StringUtils.isEmpty(groupName)) {
            return false;
        }
        String groupNameKey = EntityHelper.getConfigNameKey(mAppKey, groupName);
        ValidConfig vcfg = mConfigMap.get(groupNameKey);

        return vcfg == null
                || ((groupId != 0 && groupId != vcfg.getId()) || (vcfg.getVersion() < groupVersion));
    }

    /**
     * Returns the cached ValidConfig itself without conversion and, unlike getConfigByGroupName,
     * never registers an unknown group.
     */
    public ValidConfig getValidConfigByGroupName(String groupName){
        if (!StringUtils.isEmpty(groupName)) {
            String groupNameKey = EntityHelper.getConfigNameKey(mAppKey, groupName);
            return StringUtils.isEmpty(groupNameKey) ? null : mConfigMap.get(groupNameKey);
        }
        return null;
    }
    
    public Config getConfigByGroupName(String groupName){
        return getConfigByGroupName(mAppKey,groupName);
    }

    /**
     * 根据groupName获取Config配置对象
     * 
     * @param groupName Config组名
     * @return Config 返回null的情况为以下方式：
     *         1、该groupName不存在
     *         2、该groupName对应的ValidConfig对于该APP而言失效或不存在
     */
    @Deprecated
    public Config getConfigByGroupName(String appKey, String groupName) {
        // The appKey argument is ignored; the key is always built from mAppKey.
        if (StringUtils.isEmpty(groupName)) {
            return null;
        }

        String groupNameKey = EntityHelper.getConfigNameKey(mAppKey, groupName);

        if (StringUtils.isEmpty(groupNameKey)) {
            return null;
        }

        // A group neither loaded from disk nor registered triggers initialization and yields null
        // this time. Because the public init path registers the name before validating, a later
        // call for the same name goes on to the cache lookup even if that initialization returned
        // early.
        if (!isLoaded(groupNameKey) && !mAllBizGroupNames.contains(groupName)) {
            this.initialize(mGlobalContext,groupName);
            return null;
        }

        ValidConfig vcfg = mConfigMap.get(groupNameKey);
        if (vcfg == null) {
            return null;
        }

        // Converted from the cached ValidConfig on every call.
        Config result = EntityHelper.vcfg2cfg(vcfg);
        if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
            StringBuilder sb = new StringBuilder();
            sb.append("[getConfigByGroupName] groupName:");
            sb.append(groupName).append(",");
            sb.append("config=").append(result);
            TBSdkLog.d(TAG, sb.toString());
        }
        return result;
    }
    
    @Deprecated
    public Config getConfig(String groupName) {
        return getConfigByGroupName(groupName);
    }

    /**
     * 获取与内存中缺失或内容不同、需要更新的configs
     * 
     * 入参或内存缓存为空时原样返回入参
     * 
     * @param configs
     */
    public Map<String, ValidConfig> getNeedUpdateConfigs(Map<String, ValidConfig> configs) {
        // Empty input, or an empty cache, returns the very map that was passed in, not a copy.
        if (configs == null || configs.isEmpty()) {
            return configs;
        }
        if (mConfigMap == null || mConfigMap.isEmpty()) {
            return configs;
        }

        // Otherwise a new map holds only entries with a non-null value that is absent from the
        // cache or not equal to the cached one; null values are dropped. Example: cache {a: v1}
        // with input {a: v1, b: v2, c: null} yields {b: v2}.
        Map<String, ValidConfig> resultConfigs = new ConcurrentHashMap<String, ValidConfig>();
        for (Map.Entry<String, ValidConfig> entry : configs.entrySet()) {
            ValidConfig vcfg = entry.getValue();
            if (vcfg != null) {
                ValidConfig vcfgLocal = mConfigMap.get(entry.getKey());
                if (vcfgLocal == null) {
                    resultConfigs.put(entry.getKey(), vcfg);
                } else if (!vcfg.equals(vcfgLocal)) {
                    resultConfigs.put(entry.getKey(), vcfg);
                }
            }
        }
        return resultConfigs;
    }

    private void addXcmdListener() {
        try {
            // The flag is set only after a successful add, so if registration throws the next init
            // tries again; once it is set, later inits skip registration.
            if (!isInitXcmdListener) {
                XcmdEventMgr.getInstance().addNewXcmdListener(WswitchXcmdExListener.getInstance());

                TBSdkLog.i(TAG, "[addXcmdListener] add Wswitch Xcmd Listener succeed.");
            }
            isInitXcmdListener = true;
        } catch (Exception e) {
            TBSdkLog.w(TAG, "[addXcmdListener]add Wswitch XcmdListener fail！detail：", e);
        }
    }

    public void uninit(){
        try {
            // Clearing the flag lets the next init register the listener again.
            XcmdEventMgr.getInstance().removeNewXcmdListener(WswitchXcmdExListener.getInstance());
            isInitXcmdListener=false;
            TBSdkLog.i(TAG, "[uninit] remove Wswitch Xcmd Listener succeed.");
        } catch (Exception e) {
            TBSdkLog.w(TAG, "[uninit]remove WswitchXcmdExListener fail！detail：", e);
        }
    }
    /**
     * 更新内存缓存
     * 
     * @param cfgs 当前同步部分的config
     * 
     * @return true:更新完成, false:更新失败
     */
    public boolean updateRuntimeConfigs(Map<String, ValidConfig> cfgs) {
        // Returns false only for null or empty input; any other input returns true.
        if (cfgs == null || cfgs.isEmpty()) {
            return false;
        }

        // Every value enters the cache before any broadcast goes out, so a receiver of any group's
        // broadcast can read the whole new batch.
        for (Map.Entry<String, ValidConfig> entry : cfgs.entrySet()) {
            if (entry.getValue() != null) {
                mConfigMap.put(entry.getKey(), entry.getValue());
            }
        }
        boolean sendDefaultChanged = false;
        for (Map.Entry<String, ValidConfig> entry : cfgs.entrySet()) {
            if (entry.getValue() != null) {
                ValidConfig vcfg = entry.getValue();
                // The key is rebuilt from the config's own name rather than taken from the map
                // key, then looked up in the group-to-action map.
                String groupNameKey = EntityHelper.getConfigNameKey(mAppKey, vcfg.getConfigName());
                String actionName = mIntentNameMap.get(groupNameKey);

                if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.InfoEnable)) {
                    String msg = new StringBuilder().append("[updateRuntimeConfigs]")
                                           .append("send update succeed broadcast, groupNameKey :").append(groupNameKey).append(", ")
                                           .append("actionName:").append(actionName).toString();
                    TBSdkLog.i(TAG, msg);
                }

                // Groups without a mapped action are collapsed into one flag, so any number of
                // them produce a single default broadcast pair below.
                if (StringUtils.isBlank(actionName)) {
                    sendDefaultChanged = true;
                } else {
                    //发送一个广播，通知业务层，该configGroup的Update事件
                    sendBroadcastMsg(actionName);
                    UserTrackUtil.commitSuccess("NotifyConfigChanged", vcfg.getConfigUniqueKey());
                }
            }
        }

        // Example: a batch with A mapped to actionA and B and C unmapped sends actionA once, then
        // the appKey default action once, then the fixed action once unless it equals the appKey
        // default.
        if (sendDefaultChanged) {
            String actionName = getDefaultIActionName(mAppKey);
            
            // 先发送按appKey生成的默认action广播
            sendBroadcastMsg(actionName);
            if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.InfoEnable)) {
                String msg = new StringBuilder().append("[updateRuntimeConfigs]")
                                       .append("send update succeed broadcast for all groupNameKeys , actionName:").append(actionName).toString();
                TBSdkLog.i(TAG, msg);
            }

            // 再发送固定的默认action广播
            if (!"com.taobao.taobao.config.update.notify".equals(actionName)) {
                String defaultAction = "com.taobao.taobao.config.update.notify";
                sendBroadcastMsg(defaultAction);
                if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.InfoEnable)) {
                    String msg = new StringBuilder().append("[updateRuntimeConfigs]")
                                           .append("send update succeed broadcast for all groupNameKeys ,")
                                           .append(" default actionName:").append(defaultAction).toString();
                    TBSdkLog.i(TAG, msg);
                }
            }
        }

        return true;
    }

    private void sendBroadcastMsg(String actionName){
    	// Without a stored context nothing is sent.
    	if (mGlobalContext != null) {
            Intent xIntent = new Intent();
			// A blank action falls back to the appKey default action.
			if (StringUtils.isBlank(actionName)) {
				xIntent.setAction(getDefaultIActionName(mAppKey));
			} else {
				xIntent.setAction(actionName);
			}
            // The extra's key is built once from the package name and reused by both broadcast
            // methods; the value tells receivers whether the event was an update or a load.
            if(StringUtils.isBlank(broadcastType)){
            	broadcastType = mGlobalContext.getPackageName() + ".type";
            }
            xIntent.putExtra(broadcastType, "update");
            mGlobalContext.sendBroadcast(xIntent);
        }
    }
    /**
     * 发送一个广播，通知业务层，某个groupNameKey对应的组配置Load事件
     * 
     * @param groupNameKey
     */
    private void sendBroadcastMsgByLoadGroupName(String groupNameKey) {
        if (mGlobalContext != null) {
            String actionName = mIntentNameMap.get(groupNameKey);
            // Unlike update broadcasts, load events have no default fallback: a group without a
            // mapped action is loaded without any broadcast.
            if (StringUtils.isBlank(actionName)) {
                return;
            }
            Intent xIntent = new Intent();
            xIntent.setAction(actionName);
            if (StringUtils.isBlank(broadcastType)) {
                broadcastType = mGlobalContext.getPackageName() + ".type";
            }
            xIntent.putExtra(broadcastType, "load");
            mGlobalContext.sendBroadcast(xIntent);
            if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.InfoEnable)) {
                StringBuilder sb = new StringBuilder();
                sb.append("[sendBroadcastMsgByLoadGroupName]");
                sb.append("intent actionName:").append(xIntent.getAction()).append(",");
                sb.append(broadcastType).append(":").append("load");
                TBSdkLog.i(TAG, sb.toString());
            }
        }
    }


    /**
     * 根据groupName与key获取相对应的value
     * 
     * @param groupName
     * @param key
     * @param defaultValue
     */
    @Deprecated
    public <T> T getConfig(String appKey, String groupName, String key, T defaultValue) {
        Config config = null;
        if (StringUtils.isEmpty(groupName) || StringUtils.isEmpty(key)) {
            return defaultValue;
        }

        // An empty cache returns the default before the registration check below, so on this path
        // an unknown group is not registered while nothing is cached.
        if (mConfigMap == null || mConfigMap.isEmpty()) {
            return defaultValue;
        }

        String groupNameKey = EntityHelper.getConfigNameKey(mAppKey, groupName);

        if (StringUtils.isEmpty(groupNameKey)) {
            return defaultValue;
        }

        // Same lazy registration as getConfigByGroupName: an unknown group triggers initialize and
        // returns the default this time.
        if (!isLoaded(groupNameKey) && !mAllBizGroupNames.contains(groupName)) {
            this.initialize(mGlobalContext,groupName);
            return defaultValue;
        }

        // 存在给定的组内容，从配置项内容中取数据
        try {
            config = EntityHelper.vcfg2cfg(mConfigMap.get(groupNameKey));
            if (config == null) {
                return defaultValue;
            }

            if (config.getVal(key) == null) {
                return defaultValue;
            }

            // The cast is unchecked because of erasure, so a value of the wrong type is not caught
            // here; it fails where the caller uses it as T.
            return (T) config.getVal(key);
        } catch (Exception e) {
            if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.WarnEnable)) {
                StringBuilder sb = new StringBuilder();
                sb.append("[getConfig] getConfig error,");
                sb.append("groupName:").append(groupName).append(",");
                sb.append("key:").append(key).append(",");
                sb.append("defaultValue:").append(defaultValue);
                TBSdkLog.w(TAG, sb.toString(), e);
            }
            return defaultValue;
        } finally {
            // Runs after every return in the try block, the default ones included, and looks the
            // value up again for the log.
            if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.DebugEnable)) {
                StringBuilder sb = new StringBuilder();
                sb.append("[getConfig] groupName:");
                sb.append(groupName).append(",");
                sb.append("key=").append(key).append(",");
                sb.append("defaultValue=").append(defaultValue).append(",");
                sb.append("value=");
                if (config == null) {
                    sb.append("null");
                } else {
                    sb.append(config.getVal(key));
                }
                TBSdkLog.d(TAG, sb.toString());
            }
        }
    }

    public <T> T getConfig(String groupName, String key, T defaultValue) {
        return getConfig(mAppKey, groupName, key, defaultValue);
    }

    public String getmAppKey() {
        return mAppKey;
    }

    public String getIntentActionName(String groupName) {
        if (StringUtils.isBlank(groupName)) {
            return null;
        } else {
            // Blank names give null; unmapped groups get the appKey default action, the same one
            // updateRuntimeConfigs broadcasts for them.
            String groupNameKey = EntityHelper.getConfigNameKey(mAppKey, groupName);
            String actionName = mIntentNameMap.get(groupNameKey);

            if (StringUtils.isBlank(actionName)) {
                return getDefaultIActionName(mAppKey);
            } else {
                return actionName;
            }
        }
    }

    /**
     * 获取App版本号，或者整个流程只会成功一次
     * 
     * @param context
     */
    private synchronized void initAppVersion(Context context) {
        try {
            // Filled only while blank, so it is read from the package manager until one read
            // succeeds; a failure leaves it blank for the next init to retry.
            if (StringUtils.isBlank(mAppVersion)) {
                mAppVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;

                TBSdkLog.i(TAG, "[initAppVersion] mAppVersion:" + mAppVersion);
            }
        } catch (Exception e) {
            TBSdkLog.e(TAG, "[initAppVersion]getVersionName error,detail:", e);
        }
    }

    /**
     * 初始化mAppKey，isPrd与envModel
     */
    private synchronized void initAppKeyAndIsPrd() {
        try {
            SDKConfig sDKConfig = SDKConfig.getInstance();
            // Read again on every init, so environment and appKey follow the current SDKConfig
            // values; if reading throws, the earlier values stay.
            envMode = sDKConfig.getGlobalEnvMode();
            mAppKey = sDKConfig.getGlobalAppKey();
            // Only ONLINE and PREPARE count as production.
            mIsPrd = (EnvModeEnum.ONLINE == envMode || EnvModeEnum.PREPARE == envMode);
            if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.InfoEnable)) {
                StringBuilder sb = new StringBuilder();
                sb.append("[initAppKeyAndIsPrd] ");
                sb.append("appkey:").append(mAppKey).append(",");
                sb.append("EnvModeEnum:").append(envMode).append(",");
                sb.append("isPrd:").append(mIsPrd);
                TBSdkLog.i(TAG, sb.toString());
            }
        } catch (Exception e) {
            TBSdkLog.w(TAG, "[initAppKeyAndIsPrd]initAppKeyAndIsPrd error,detail:", e);
        }
    }

    /**
     * Checks run in order and only the first failure is logged; an empty groups array is rejected
     * as well.
     */
    private boolean isParamLegal(String appKey,Context ctx, String[] groupNames) {
        boolean paramLegal = true;
        if (StringUtils.isEmpty(appKey)) {
            TBSdkLog.w(TAG, "[isParamLegal]init param appKey is null!");
            paramLegal = false;
        } else if (ctx == null) {
            TBSdkLog.w(TAG, "[isParamLegal]init param context is null!");
            paramLegal = false;
        } else if (groupNames == null || groupNames.length < 1) {
            TBSdkLog.w(TAG, "[isParamLegal]init param groupNames is null!");
            paramLegal = false;
        }
        return paramLegal;
    }

    /**
     * 发送广播的type key值
     */
    private String        broadcastType     = null;

    /**
     * 上下文 application
     */
    public Context        mGlobalContext    = null;

    /**
     * app版本
     */
    public String         mAppVersion       = null;

    /**
     * 是否是线上
     */
    public boolean        mIsPrd            = true;

    /**
     * appKey
     */
    private String        mAppKey           = null;

    /**
     * xcmd版本信息
     */
    private String        xcmdVersion       = null;

    /**
     * volatile so that a change made in uninit is seen by the next addXcmdListener on another
     * thread.
     */
    private volatile boolean   isInitXcmdListener         = false;

    /**
     * 当前ConfigCenter管理的groupNames
     */
    final CopyOnWriteArrayList<String>            mAllBizGroupNames = new CopyOnWriteArrayList<String>();

    /**
     * 记录已加载的组或前缀
     */
    private final ConcurrentMap<String, Object>   mLoadedConfigMap   = new ConcurrentHashMap<String, Object>();	// 某组是否成功

    /**
     * 存储每个Config内容的实际运行容器
     */
    private final Map<String, ValidConfig> mConfigMap        = new ConcurrentHashMap<String, ValidConfig>();

    /**
     * 存储groupNameKey与广播action名的映射
     */
    private final Map<String, String> mIntentNameMap = new ConcurrentHashMap<String, String>();

    /**
     * Private, so getInstance is the only way to obtain the container.
     */
    private ConfigContainer() {
    }

    /**
     * 获取ConfigCenter单例
     * 
     * @return ConfigCenter单例
     */
    public static ConfigContainer getInstance() {
        // The outer check avoids locking once the instance exists; the inner one stops two threads
        // that both saw null from each creating an instance.
        if (mIntance == null) {
            synchronized (ConfigContainer.class) {
                if (mIntance == null) {
                    mIntance = new ConfigContainer();
                }
            }
        }
        return mIntance;
    }

    public String getXcmdVersion() {
        return xcmdVersion;
    }

    /**
     * Also set by the local-load task when a stored xcmd version is found.
     */
    public void setXcmdVersion(String xcmdVersion) {
        this.xcmdVersion = xcmdVersion;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ConfigContainer").append(" [");
        sb.append("mConfigMapSize=").append(mConfigMap.size());
        sb.append("]");

        // As a side effect, each cached config is written to the error log when that level is
        // enabled; the returned text carries only the count.
        if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.ErrorEnable)) {
            for (Map.Entry<String, ValidConfig> entry : mConfigMap.entrySet()) {
                Config cfg = EntityHelper.vcfg2cfg(entry.getValue());
                StringBuilder tmp = new StringBuilder();
                tmp.append("groupNameKey=").append(entry.getKey()).append(", ");
                tmp.append("Config=").append(cfg);
                TBSdkLog.e(TAG, tmp.toString());
            }
        }
        return sb.toString();
    }
}
