/*
 * A singleton Observable that fronts a config-center service, looked up lazily through
 * Services.get on a background AsyncTask. Until the lookup succeeds, init calls queue their group
 * names in a bounded static queue and remember the latest init arguments, and the task replays
 * them once the service is found. Read methods return the caller's default or null while the
 * service is absent, and they start the lookup again so a later call can succeed. A broadcast
 * receiver, registered once per action name, runs the same task in notify mode so that observers
 * learn configuration changed. All state is static and shared across threads, kept consistent with
 * volatile fields and a ConcurrentHashMap used as a set of one-shot flags.
 */
package com.taobao.wswitch.api.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.taobao.android.service.Services;
import com.taobao.wswitch.api.model.Config;
import com.taobao.wswitch.api.service.IConfigCenterService;
import com.taobao.wswitch.api.util.LogUtil;
import com.taobao.wswitch.api.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class ConfigContainerAdapter extends Observable{

    private static final String TAG = "ConfigContainerAdapter";

    /**
     * Volatile so that the assignment made on the task's worker thread is seen by callers on other
     * threads; it stays null until a lookup succeeds.
     */
    private static volatile IConfigCenterService configCenterService;
    private static Context context;

    /**
     * Holds group names from init calls made before the service exists; with capacity 200, offer
     * drops any further names without an error.
     */
    private static final BlockingQueue<String> WAIT_INIT_GROUP_NAMES = new LinkedBlockingQueue<String>(200);

    /**
     * Used as a concurrent set of one-shot flags: the key "configCenterService" marks a lookup in
     * flight, and each action name marks a receiver already registered. The values are
     * placeholders and are never read.
     */
    private static final ConcurrentHashMap<String, Object> INIT_LOCK_MAP = new ConcurrentHashMap<String, Object>();

    /**
     * Arguments of the most recent init made before the service existed. Each such call overwrites
     * them, so groups queued by several calls are all replayed with the last caller's appKey,
     * deviceId, version and environment.
     */
    private static volatile String pendingAppKey;
    private static volatile String pendingDeviceId;
    private static volatile String pendingAppVersion;
    private static volatile boolean pendingIsPrd = true;
    /**
     * Set by init when it queues groups, and cleared by the background task just before it drains
     * the queue.
     */
    private static volatile boolean hasPendingInit = false;

    private ConfigContainerAdapter() {
    }

    /**
     * An inner class so it can start the inner initServiceAsyncTask; it reacts only to the action
     * it was built with, compared case-insensitively.
     */
    class ConfigContainertDefaultReceiver extends BroadcastReceiver {
        private String iActionName = null;

        public ConfigContainertDefaultReceiver(String iActionName){
            this.iActionName = iActionName;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.Logi(TAG, "ConfigContainertDefaultReceiver onReceive");
            if(intent != null) {
                String action = intent.getAction();
                LogUtil.Logi(TAG, "action : " + action);
                // False puts the task in notify mode instead of lookup mode, so observers' update
                // runs on the task's background thread, not the main thread.
                if(!StringUtils.isBlank(action) && action.equalsIgnoreCase(iActionName)){

                    /*****通知观察者配置已更新******/
                    new initServiceAsyncTask().execute(false);

                }
            }
        }
    }

    /**
     * Holder idiom: the JVM creates the instance on first use of getInstance, and class
     * initialization makes that creation thread-safe.
     */
    static class ConfigContainerAdapterInstanceHolder {
        private static ConfigContainerAdapter instance = new ConfigContainerAdapter();

        private ConfigContainerAdapterInstanceHolder() {
        }
    }
    public static ConfigContainerAdapter getInstance() {
        return ConfigContainerAdapterInstanceHolder.instance;
    }

    /**
     * 初始化接口 初始化上下文
     * @param paramContext 上下文
     */
    public void init(Context paramContext){
        if(paramContext==null){
            LogUtil.Logw(TAG, "[init]context is null.init error");
            return ;
        }
        // The application context is kept so the static field does not hold an Activity or another
        // short-lived context.
        context = paramContext.getApplicationContext();

        initService();
    }

    /**
     * params[0] selects the mode: true looks up the service and replays any queued init, false
     * notifies observers.
     */
    class initServiceAsyncTask extends AsyncTask<Boolean, Void, Void> {

        @Override
        protected Void doInBackground(Boolean... params) {
            try{
                if(params[0]){
                    try {
                        configCenterService = Services.get(context, IConfigCenterService.class);
                        // The flag is cleared before draining, so an init that queues names
                        // meanwhile sets it again for a later replay.
                        if (configCenterService != null && hasPendingInit) {
                            hasPendingInit = false;
                            List<String> pending = new ArrayList<String>();
                            // drainTo moves everything into a local list; the replay call then
                            // takes init's service-present branch because the field is already
                            // set.
                            WAIT_INIT_GROUP_NAMES.drainTo(pending);
                            if (!pending.isEmpty()) {
                                init(pendingAppKey, pendingDeviceId, pendingAppVersion, pendingIsPrd, pending.toArray(new String[pending.size()]));
                            }
                        }
                    } catch (Throwable e){
                        LogUtil.Loge(TAG, "[doInBackground]ConfigContainerAdapter init service failed" + e.getMessage());
                    } finally {
                        // On a failed lookup the flag is removed so the next initService call can
                        // start another attempt; on success it stays, and the null check in
                        // initService blocks further lookups anyway.
                        if (configCenterService == null){
                            INIT_LOCK_MAP.remove("configCenterService");
                        }
                    }
                }else{
                    try{
                        notifyRegisteredObservers();
                    }catch(Throwable e){
                        LogUtil.Logw(TAG, "[doInBackground] notifyRegisteredObservers error.---" + e.getMessage());
                    }
                }
            }catch(Exception e){
                LogUtil.Loge(TAG,"[doInBackground]  initService execute error ---" + e.getMessage());
            }

            return null;
        }
    }

    private void initService() {
        if (context == null){
            LogUtil.Logw(TAG, "[initService]context is null.initService error");
            return ;
        }

        //防止重复触发后台初始化线程；初始化失败时会释放锁以便重试
        if (configCenterService == null){
            // putIfAbsent returns null only for the first caller, so concurrent callers start at
            // most one task while the flag is present.
            if (INIT_LOCK_MAP.putIfAbsent("configCenterService", new Object()) == null){
                new initServiceAsyncTask().execute(true);
            }
        }
    }

    //通知观察者
    private void notifyRegisteredObservers(){
        // Observable.notifyObservers does nothing unless setChanged was called first.
        setChanged();
        notifyObservers();
    }

    @Deprecated
    /**
     * 初始化接口
     *
     * @param appKey
     *            appKey，用于识别工程
     * @param deviceId
     *            设备唯一标识符
     * @param appVersion
     *            工程版本号
     * @param isPrd
     *            是否为prd环境
     * @param groupNames
     *            规则分组名称
     */
    public void init(String appKey, String deviceId, String appVersion, boolean isPrd, String[] groupNames) {

        try {
            // Null or empty groups return early, before the receiver is registered or a lookup is
            // started.
            if(groupNames==null || groupNames.length==0) return ;

            LogUtil.Logd(TAG, "[init]ConfigContainerAdapter init entry");

            // Runs before the service check so the update receiver exists even when this init is
            // only queued.
            registerDefaultBoradcastReceiver(appKey);

            //当配置中心没有初始化时，存储到队列中
            if(configCenterService==null){
                for(String groupName : groupNames) {
                    // Null names are skipped because LinkedBlockingQueue rejects null with a
                    // NullPointerException.
                    if (groupName != null){
                        WAIT_INIT_GROUP_NAMES.offer(groupName);
                    }
                }
                pendingAppKey = appKey;
                pendingDeviceId = deviceId;
                pendingAppVersion = appVersion;
                pendingIsPrd = isPrd;
                hasPendingInit = true;
                // If a lookup is already running, none is started; names queued after that lookup
                // passed its pending check wait until a later init drains them in the branch
                // below.
                initService();//init service
            }else{
                long st = System.currentTimeMillis();
                LogUtil.Logi(TAG, "[init]ConfigContainerAdapter init start:"+st);
                List<String> groups = new ArrayList<String>(Arrays.asList(groupNames));
                // Merges leftovers from earlier calls, at most 200 to match the queue capacity.
                // Example: a call with ["a"] while the queue holds ["b","c"] sends ["a","b","c"]
                // with this call's appKey.
                if (!WAIT_INIT_GROUP_NAMES.isEmpty()){
                    for (int i=0;i<200;i++){//最大遍历200个
                        String one = WAIT_INIT_GROUP_NAMES.poll();
                        if (null == one){
                            break;
                        }else{
                            groups.add(one);
                        }
                    }
                }
                configCenterService.init(appKey,deviceId,appVersion,isPrd,groups.toArray(new String[groups.size()]));

                long et = System.currentTimeMillis();
                LogUtil.Logi(TAG, "[init]ConfigContainerAdapter init stop:"+et+", cost="+(et-st));
            }


        } catch (Throwable e) {
            LogUtil.Loge(TAG,"[init]configCenterService init exception,appKey:" + appKey + ",deviceId:" + deviceId + ",appVersion:" + appVersion +
                    ",groupNames:" + groupNames + ",isPrd" + isPrd +",detail:" + e.getMessage());
        }
    }

    /**
     * 默认初始化接口，以prd环境初始化
     * 
     * @param groupNames
     *            规则分组名称
     */
    public void initialize(String[] groupNames) {
        // The null appKey, deviceId and appVersion are passed through unchanged, and the receiver
        // gets the generic action name.
        init(null, null, null, true, groupNames);
    }

    @Deprecated
    /**
     * 新增规则分组接口
     *
     * @param groupNames
     *            规则分组名称
     */
    public void addExtraGroup(String appKey, String groupNames, boolean isPrd){
        // While the service is absent, the group is not recorded; only a lookup is started.
        if (configCenterService == null) {
            initService();
            return;
        }

        try {
            configCenterService.addExtraGroup(appKey, groupNames, isPrd);
        } catch (Exception e) {
            LogUtil.Loge(TAG,"[addExtraGroup]configCenterService addExtraGroup exception,appKey:" + appKey + ",groupName" + groupNames + ",detail:" + e.getMessage());
        }
    }

    @Deprecated
    /**
     * 新增规则分组接口
     *
     * @param groupNames
     *            规则分组名称
     */
    public void addExtraGroup(String groupNames){
        addExtraGroup(null, groupNames, true);
    }

    /**
     *
     * @param appKey appKey，用于识别工程
     * @param groupName 规则分组名称
     * @param key 配置向的key
     * @param def 默认值
     * @return  配置项的值；未初始化或出错时返回默认值
     */
    public String getConfig(String appKey, String groupName, String key, String def){
        // def comes back unchanged when the service is absent and also when the service call
        // throws.
        if (configCenterService == null) {
            initService();
            return def;
        }

        try {
            def = configCenterService.getConfigRecommend(appKey, groupName, key, def);
        } catch (Exception e) {
            LogUtil.Loge(TAG,"[getConfig]configCenterService getConfig exception,appKey:" + appKey + ",groupName" + groupName + ",key:" + key + ",detail:" + e.getMessage());
        }

        return def;
    }

    /**
     * 获取配置信息；未初始化时返回默认值
     * 
     * @param groupName
     *            规则分组
     * @param key
     *            配置信息元素
     * @param def
     *            默认值
     * @return 配置项的值
     */
    public String getConfig(String groupName, String key, String def) {
        if (configCenterService == null) {
            initService();
            return def;
        }

        try {
            def = configCenterService.getConfig(groupName, key, def);
        } catch (Exception e) {
            LogUtil.Loge(TAG,"[getConfig]configCenterService getConfig exception,groupName:" + groupName + ",key:" + key + ",detail:" + e.getMessage());
        }

        return def;
    }

    /**
     * 获取Config中的全部配置规则
     *
     * @param groupName
     *            规则分组
     * @return 配置全部规则
     */
    public Config getConfigContent(String groupName) {
        // Returns null when the service is absent, when the call throws, when the content is blank
        // or when the JSON does not parse.
        if (configCenterService == null) {
            initService();
            return null;
        }

        Config config = null;

        String content = null;
        try {
            content = configCenterService.getConfigContent(groupName);
        } catch (Exception e) {
            LogUtil.Loge(TAG,"[getConfigContent]configCenterService getConfig exception,groupName:" + groupName + ",detail:" + e.getMessage());
        }
        if (!StringUtils.isBlank(content)) {
            try {
                config = JSON.parseObject(content, Config.class);
            } catch (Exception ex) {
                LogUtil.Loge(TAG,"[getConfigContent]JSON.parseObject exception,contents:" + content + ",detail:" + ex.getMessage());
            }
        }

        return config;
    }

    /**
     * Same flow as the single-argument overload, but it reads through the service's appKey-scoped
     * call.
     */
    public Config getConfigContent(String appKey, String groupName){
        if (configCenterService == null) {
            initService();
            return null;
        }

        Config config = null;

        String content = null;
        try {
            content = configCenterService.getConfigContentRecommand(appKey,groupName);
        } catch (Exception e) {
            LogUtil.Loge(TAG,"[getConfigContent]configCenterService getConfig exception,appKey:" + appKey + ",groupName:" + groupName + ",detail:" + e.getMessage());
        }
        if (!StringUtils.isBlank(content)) {
            try {
                config = JSON.parseObject(content, Config.class);
            } catch (Exception ex) {
                LogUtil.Loge(TAG,"[getConfigContent]JSON.parseObject exception,contents:" + content + ",detail:" + ex.getMessage());
            }
        }

        return config;
    }

    /**
     * Registers at most one receiver per action name for the life of the process; if
     * registerReceiver throws, the flag stays set and no retry happens.
     */
    private void registerDefaultBoradcastReceiver(String appKey){
        if(context!=null){
            try{
                String iActionName = getDefaultIActionName(appKey);
                if (INIT_LOCK_MAP.putIfAbsent(iActionName, new Object()) == null){
                    IntentFilter intentFilter = new IntentFilter();
                    ConfigContainertDefaultReceiver configContainertReceiver = new ConfigContainertDefaultReceiver(iActionName);
                    intentFilter.addAction(iActionName);
                    context.registerReceiver(configContainertReceiver, intentFilter);
                }
            }catch(Exception e){
                LogUtil.Loge(TAG,"[registerDefaultBoradcastReceiver] register DefaultBoradcastReceiver error");
            }
        }
    }

    private String getDefaultIActionName(String appKey){
        // A blank appKey gives the base action; otherwise "_" and the key are appended, e.g.
        // appKey "x1" gives the base action followed by "_x1".
        return StringUtils.isBlank(appKey)? "com.taobao.taobao.config.update.notify" : "com.taobao.taobao.config.update.notify_" + appKey;
    }

    public List<String> getConfigListByKey(String appKey, String groupName, String key, String def){
        String config = getConfig(appKey, groupName, key, def);
        List<String> list = null;

        // A blank value, including a blank def when nothing is configured, gives an immutable
        // empty list. A parse failure gives a new mutable empty list. Otherwise the JSON array is
        // parsed, e.g. ["a","b"] becomes a two-element list.
        if (StringUtils.isBlank(config)) {
            list = Collections.emptyList();
        } else {
            try{
                list = JSON.parseObject(config,new TypeReference<List<String>>(){});
            }catch(Exception e){
                LogUtil.Loge(TAG,"[getConfigListByKey]string value to list action fail! content:" + config + ",detail:"+e.getMessage());
                list = new ArrayList<String>();
            }
        }

        return list;
    }

    public Map<String,String> getConfigMapByKey(String appKey, String groupName, String key, String def){
        String config = getConfig(appKey, groupName, key, def);
        Map<String,String> mp = null;

        // Same three outcomes as the list variant, with a JSON object such as {"k":"v"} parsed
        // into a one-entry map.
        if (StringUtils.isBlank(config)){
            mp = Collections.emptyMap();
        }else{
            try{
                mp = JSON.parseObject(config,new TypeReference<Map<String,String>>(){});
            }catch(Exception e){
                LogUtil.Loge(TAG,"[getConfigMapByKey]string value to map action fail! content:" + config + ",detail:"+e.getMessage());
                mp = new HashMap<String,String>();
            }
        }

        return mp;
    }

    public void addIntentActionGroupNames(String[] groupNames){
        if(groupNames!=null && groupNames.length>0) {
            if(configCenterService != null) {
                try{
                    configCenterService.addIntentActionGroupNames(groupNames);
                }catch (Exception e){
                    LogUtil.Loge(TAG,"[addIntentActionGroupNames]configCenterService addIntentActionGroupNames exception,groupNames:" + groupNames + ",detail:" + e.getMessage());
                }
            }else{
                // The groups are not kept while the service is absent; only a lookup is started.
                initService();
                LogUtil.Loge(TAG,"[addIntentActionGroupNames]configCenterService didn't init,groupNames:" + groupNames);
            }
        }
    }

    public String getIntentActionNameByGroupName(String groupName){
        if(!StringUtils.isBlank(groupName)) {
            if(configCenterService != null) {
                try{
                    return configCenterService.getIntentActionNameByGroupName(groupName);
                }catch (Exception e){
                    LogUtil.Loge(TAG,"[getIntentActionNameByGroupName]configCenterService getIntentActionNameByGroupName exception,groupName:" + groupName + ",detail:" + e.getMessage());
                }
            }else{
                // Before the service exists, the generic action name is returned for any group,
                // matching the receiver registered for a blank appKey. A blank group, or an
                // exception from the service, gives null.
                initService();
                String ret = getDefaultIActionName(null);
                LogUtil.Loge(TAG,"[getIntentActionNameByGroupName]configCenterService didn't init,groupNames:" + groupName + ",actionName="+ret);
                return ret;
            }
        }
        return null;
    }

}
