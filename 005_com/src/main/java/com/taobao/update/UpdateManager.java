/*
 * Coordinates app updates through static state that all its methods share. initialize sets that
 * state up once, in the main process only, and then starts the background task and an optional
 * delayed check. checkUpdate starts at most one update task at a time. The foreground, background
 * and exit callbacks drive the kill-on-background path and, after a bundle update, a repeating
 * exit alarm. Because these read appContext and lifecycle, initialize must run first. A command
 * list whose entries hold the value reset wipes the files directory and kills the process; the
 * report helpers read stored history and timeline data and send stage statistics.
 */
package com.taobao.update;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.taobao.atlas.framework.Atlas;
import android.taobao.atlas.framework.Framework;
import android.taobao.atlas.runtime.ActivityTaskMgr;
import android.taobao.atlas.runtime.RuntimeVariables;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.update.adapter.UpdateLifecycle;
import com.taobao.update.framework.UpdateRuntime;
import com.taobao.update.monitor.UpdateHistory;
import com.taobao.update.monitor.UpdateMonitor;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import unnamed.CommitReporter;
import unnamed.UpdateConfig;
import unnamed.ExitDelayedTask;
import unnamed.CleanCmdListener;
import unnamed.DelayedCheckRunnable;
import unnamed.CommandListener;
import unnamed.UpdateCheckTask;
import unnamed.BackgroundTask;
import unnamed.UpdateFlags;
import unnamed.DefaultUpdateLifecycle;
import unnamed.UpdateDataSource;
import unnamed.SharedPrefsManager;
import unnamed.UpdateEnvironment;
import unnamed.InstanceRegistry;
import unnamed.UpdateStat;
import unnamed.StatReporter;
import unnamed.UpdateSwitch;
import unnamed.RuntimeCleaner;
import unnamed.UpdateUtils;
import unnamed.ClassRefAnchor;

/**
 * 升级入口类
 *
 */
public class UpdateManager {
    /**
     * 初始化时设置的应用context，可通过getContext获取
     */
    private static Context appContext = null;

    /**
     * Bound to the main looper, so the delayed check posted by initialize runs on the main thread
     * whatever thread initialize is called from.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once by initialize in the main process. While it is false, checkUpdate commits an
     * exception counter with code -1000 and does nothing else.
     */
    private static  boolean initialized = false;
    /**
     * One-shot flag: onAppInBackground clears it right before killing the process.
     */
    private static boolean killOnBackground = false;
    public static boolean isForeground = true;
    /**
     * Stops the exit receiver and alarm from being registered more than once per process.
     */
    public static boolean alarmRegistered = false;
    public static UpdateLifecycle lifecycle;
    /**
     * Keyed by command name; registering the same name again replaces the earlier listener. It is
     * a plain HashMap with no synchronization.
     */
    private static Map<String,CmdUpdateListener> cmdListeners = new HashMap<String, CmdUpdateListener>();
    /**
     * Delay in milliseconds before ExitDelayedTask runs after exit: 5000 unless configure replaces
     * it with config.exitDelay.
     */
    private static int exitDelayMillis = 1000*5;
    /**
     * Set by checkUpdate when it starts a task and cleared only through setUpdating, so every
     * later check is refused until someone calls setUpdating(false).
     */
    private static boolean updating = false;

    public UpdateManager() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    public static Context getContext(){
        return appContext;
    }

    /**
     * 删除过时的apk目录
     */
    public static void cleanOldApk(){
        deleteOldApkDirs();
    }

    /**
     * 上报安装完成的信息
     */
    public static void reportInstall(){
        reportInstallEfficiency();
    }

    /**
     * 上报重启成功的信息
     */
    public static void reportReboot(){
        reportRebootTimeline();
    }

    /**
     * 按条件触发静默下载
     */
    public static void triggerSilentDownload(){
        silentDownloadIfAllowed();
    }

    /**
     * 处理下发的指令，包含reset时重置应用
     * @param fixResult
     */
    public static void onCommand(JSONObject fixResult) {
        handleCommands(fixResult);
    }

    /**
     * 当应用进入后台时，是否把应用程序的进程杀死，默认是不杀死的
     * @param isKill
     */
    public static boolean setKillOnBackground(boolean isKill){
    	// Returns the new value, because an assignment expression evaluates to the assigned value.
    	return killOnBackground = isKill;
    }
    
    public static Map getCmdListeners(){
    	return cmdListeners;
    }
    
    public static boolean setUpdating(boolean update){
    	return updating = update;
    }
    
    /**
     * 注册一个命令处理监听器
     * @param cmd
     * @param listener
     */
    public static void registerListener(String cmd,CmdUpdateListener listener){
        cmdListeners.put(cmd,listener);
    }

    /**
     * 当应用程序被切到前台执行的操作
     */
    public static void onAppForeground() {
        isForeground = true;
        UpdateDataSource.getInstance().onForeground();
        // Falls back to the default lifecycle when this runs before configure has set one.
        if(lifecycle == null) {
        	lifecycle = new DefaultUpdateLifecycle();
        }
        lifecycle.onForeground();

        // Pushes the two activity settings to Atlas. An empty support value suppresses both calls.
        String new_activity_support = UpdateEnvironment.sUpdateAdapter.getConfig("new_activity_support", "");
        String new_activity_bundle = UpdateEnvironment.sUpdateAdapter.getConfig("new_activity_bundle", "");
        if(!TextUtils.isEmpty(new_activity_support)) {
            Atlas.getInstance().onConfigUpdate("new_activity_support", new_activity_support);
        }
        if(!TextUtils.isEmpty(new_activity_support)) {
            Atlas.getInstance().onConfigUpdate("new_activity_bundle", new_activity_bundle);
        }
    }

    /**
     * 当应用程序退到后台运行时，如果公共包升级，那么设置5分钟的定时广播，在应用不在前台时退出，这样可以触发应用程序重新启动。
     */
    public static void onAppInBackground(){
    	isForeground = false;
    	// Kill path: clears the activity stack, cancels the exit alarm, clears runtime state, then
    	// kills child processes and this process, so nothing after it runs.
    	if(killOnBackground){
    		killOnBackground = false;
    		ActivityTaskMgr.getInstance().clearActivityStack();
            BundleInstalledExitAppReceiver.cancelAlarmService();
    		RuntimeCleaner.clear(RuntimeVariables.androidApplication);
    		UpdateUtils.killChildProcesses(appContext);
    		android.os.Process.killProcess(android.os.Process.myPid());
    	}else{
    		// After a bundle update, registers the receiver and an inexact repeating alarm. The
    		// first broadcast fires 1000*60*5 = 300000 ms from now and then repeats about every
    		// five minutes, letting the receiver exit whenever the app is still in the background.
    		if(UpdateRuntime.bundleUpdated && !alarmRegistered){
    			//代表公共的bundle更新了，那么5分钟以后重新启动一下
    			RuntimeVariables.androidApplication.registerReceiver(new BundleInstalledExitAppReceiver(), 
    					new IntentFilter("com.taobao.update.bundle.action.BUNDLEINSTALLED_EXIT_APP"));
		        AlarmManager am = (AlarmManager) RuntimeVariables.androidApplication.getSystemService(Context.ALARM_SERVICE);
		        Intent alarm_intent = new Intent(RuntimeVariables.androidApplication, BundleInstalledExitAppReceiver.class);
		        alarm_intent.setAction("com.taobao.update.bundle.action.BUNDLEINSTALLED_EXIT_APP");
		        PendingIntent pi = PendingIntent.getBroadcast(RuntimeVariables.androidApplication, 0, alarm_intent, PendingIntent.FLAG_UPDATE_CURRENT);
		        long when = 1000 * 60 * 5;
                long exitTime = SystemClock.elapsedRealtime() + when;
		        // ELAPSED_REALTIME_WAKEUP measures time since boot, including sleep, and may wake
		        // the device to deliver the broadcast.
		        am.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, exitTime, when, pi);
		        alarmRegistered = true;
		        Log.d("BundleInstaller", "设置杀掉进程定时器成功,开始触发时间："+exitTime+" 间隔重复时间： "+when);
    		}
            UpdateDataSource.getInstance().onBackground();
	    	// lifecycle is not checked for null here, so configure or onAppForeground must have
	    	// set it.
	    	lifecycle.onBackground();
	    	silentDownloadIfAllowed();
    	}
    }

    /**
     * 应用程序退出时的处理
     */
    public static void onAppExit(){
    	isForeground = false;
        if(killOnBackground){
            ActivityTaskMgr.getInstance().clearActivityStack();
            BundleInstalledExitAppReceiver.cancelAlarmService();
            RuntimeCleaner.clear(RuntimeVariables.androidApplication);
            UpdateUtils.killChildProcesses(appContext);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        // Saves the kill time into the persisted timeline, which reportRebootTimeline reads on the
        // next start. It then schedules ExitDelayedTask; new Handler() binds to the calling
        // thread's looper, so this has to run on a thread that has one.
        if(UpdateRuntime.bundleUpdated){
        	UpdateRuntime.timeLine.killapptime = System.currentTimeMillis();
            SharedPrefsManager.getInstance(appContext).updateSP("bundleupdatetimeline",JSON.toJSONString(UpdateRuntime.timeLine));
        	new Handler().postDelayed(new ExitDelayedTask(),exitDelayMillis);
        }
        UpdateDataSource.getInstance().onExit();
    	lifecycle.onExit();
    }

    /**
     * 初始化升级
     * @param config 升级的配置
     */
    public static void initialize(UpdateConfig config){
        //按配置初始化开关
        try {
            // A failure in switch setup is printed and ignored, so initialization goes on.
            if (config.switchEnabled) {
                UpdateSwitch.init();
            }
        }catch (Throwable e){
            e.printStackTrace();
        }

        String new_activity_support = UpdateEnvironment.sUpdateAdapter.getConfig("new_activity_support", "");
        String new_activity_bundle = UpdateEnvironment.sUpdateAdapter.getConfig("new_activity_bundle", "");
        if(!TextUtils.isEmpty(new_activity_support)) {
            Atlas.getInstance().onConfigUpdate("new_activity_support", new_activity_support);
        }
        if(!TextUtils.isEmpty(new_activity_support)) {
            Atlas.getInstance().onConfigUpdate("new_activity_bundle", new_activity_bundle);
        }
        if(config.classNotFoundCallback != null){
            Atlas.getInstance().setClassNotFoundInterceptorCallback(config.classNotFoundCallback);
        }
        String processName = UpdateUtils.getProcessName(RuntimeVariables.androidApplication);
        Log.d("update-sdk","initialize app in process "+processName);
        // Only the process whose name equals the package name continues. Other processes stop here
        // after the Atlas settings above have been applied, which avoids repeated setup.
        if(!processName.equals(RuntimeVariables.androidApplication.getPackageName())){
            //多进程可能导致重复初始化
            Log.d("update-sdk","not allow to init ");
            return;
        }
        // The clean listener is registered and bundleUpdated is reset on every call, even when
        // initialization already happened.
        registerListener("clean",new CleanCmdListener());
        UpdateRuntime.bundleUpdated = false;
    	if(!initialized){
    		initialized = true;
        	configure(config);
        	//按配置延迟执行
        	if(config.delayedCheck){
                // config.checkDelay is the delay in milliseconds before DelayedCheckRunnable runs
                // on the main thread.
                mainHandler.postDelayed(new DelayedCheckRunnable(), config.checkDelay);
        	}
        	startBackgroundTask();
    	}
    }

    /**
     * Walks the cmds array in order and stops at the first object that holds the value reset under
     * any key. A missing array, a non-object element or any other exception is printed and
     * ignored.
     */
    private static void handleCommands(JSONObject fixResult) {
        try {
            JSONArray cmds = fixResult.getJSONArray("cmds");
            Iterator<Object> it = cmds.iterator();
            while (it.hasNext()) {
                JSONObject json = (JSONObject) it.next();
                if (json.containsValue("reset")){
                    reset();
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the whole files directory, then kills child processes and this process; the caller
     * does not continue past this.
     */
    public static void reset(){
        Framework.deleteDirectory(RuntimeVariables.androidApplication.getFilesDir());
        ActivityTaskMgr.getInstance().clearActivityStack();
        UpdateUtils.killChildProcesses(appContext);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private static void configure(UpdateConfig config) {
        appContext = RuntimeVariables.androidApplication;
        exitDelayMillis = config.exitDelay;
    	// UpdateRuntime and UpdateDataSource are set up before the command listener is registered
    	// and before lifecycle and registry values are applied.
    	UpdateRuntime.init(appContext,config.group,config.appName,config.ttid);
    	UpdateDataSource.getInstance().init(appContext, config.ttid, config.group, "", config.initOption,"");
    	UpdateDataSource.getInstance().registerListener("cmd",new CommandListener());
        lifecycle = config.lifecycle;
        if(lifecycle == null) {
            lifecycle = new DefaultUpdateLifecycle();
        }
        UpdateFlags.flag = config.flag;
        InstanceRegistry.registerClass(config.componentClass);
        InstanceRegistry.registerClass("sysnotify",config.sysNotifyClass);
        InstanceRegistry.registerClass("notify",config.notifyClass);
        InstanceRegistry.registerClass(config.extensionClass);
        if(config.componentInstance != null){
        	InstanceRegistry.registerInstance(config.componentInstance);
        }
        if(config.extensionInstance != null){
        	InstanceRegistry.registerInstance(config.extensionInstance);
        }
        // Only a positive limit is copied, so 0 or a negative value keeps UpdateRuntime's existing
        // countLimit.
        if(config.countLimit > 0){
        	UpdateRuntime.countLimit = config.countLimit;
        }
        UpdateRuntime.runtimeOption = config.runtimeOption;
        UpdateRuntime.runtimeSetting = config.runtimeSetting;
        UpdateRuntime.runtimeMode = config.runtimeMode;
    }

    /**
     * Synchronized on the class, so reading and setting updating happen together. The check runs
     * only when the dynamic switch is on or bundles are named. A null bundles with the switch off
     * does nothing. An empty bundles string still counts as named but shows no busy toast.
     */
    public static synchronized void checkUpdate(boolean isSilent, String bundles) {
    	if(!initialized){
            CommitReporter.counter.commit("update", "exception", String.valueOf(-1000), 1.0);
    		return;
    	}
        if(UpdateSwitch.getDynamicSwitch() || bundles != null){
            if (updating == false) {
                updating = true;
                UpdateRuntime.execute(new UpdateCheckTask(bundles, isSilent));
            } else {
                if (!TextUtils.isEmpty(bundles)) {
                    UpdateRuntime.toast("已经有更新在运行中了");
                }
            }
        }
    }

    /**
     * 当应用切到后台的时候，静默下载更新
     */
    private static void silentDownloadIfAllowed() {
        // Calls the lifecycle's afterUpdate hook only when UpdateUtils allows a silent download;
        // lifecycle must already be set.
        if(UpdateUtils.shouldSilentDownload()){
            lifecycle.afterUpdate();
        }
    }

    /**
     * 在后台线程执行启动任务
     */
    private static void startBackgroundTask() {
        UpdateRuntime.execute(new BackgroundTask());
    }

    private static void reportRebootTimeline(){
        // The stored value is the JSON timeline written by onAppExit; an empty value means there
        // is nothing to report.
        String timeline = SharedPrefsManager.getInstance(appContext).getSP("bundleupdatetimeline");
        if(!TextUtils.isEmpty(timeline)){
            UpdateMonitor.UpdateTimeLine item = JSON.parseObject(timeline,UpdateMonitor.UpdateTimeLine.class);
            // Reports only when the recorded lastversion differs from the running version. For
            // example, lastversion 1.0 with 1.1 running sets reboottime and sends the timeline,
            // while 1.0 running sends nothing.
            if(item != null && !TextUtils.isEmpty(item.lastversion) && !UpdateUtils.getVersionName().equals(item.lastversion)) {
                item.reboottime = System.currentTimeMillis();
                //上报启动成功
                UpdateStat install = new UpdateStat();
                install.success = true;
                install.stage = "reboot";
                UpdateMonitor.statDDEff(item);
            }
            //上报了以后就清空，不需要在上报了
            SharedPrefsManager.getInstance(appContext).updateSP("bundleupdatetimeline","");
        }
    }

    /**
     * 上报安装结果
     */
    private static void reportInstallEfficiency() {
    	// Null means no install record is pending, so nothing is reported.
    	UpdateHistory.Data data = UpdateHistory.getData();
    	if(data != null){
            //上报安装效率等信息
            UpdateStat install = new UpdateStat();
            install.stage = "install";
            install.fromVersion = data.fromVersion;
            install.toVersion = data.toVersion;
            // Success when the running version equals toVersion, and the file at data.ext is then
            // deleted. Otherwise, for 1.0 to 1.1, running 1.0 gives -71 (still on fromVersion) and
            // any other version gives -72.
            if(UpdateUtils.getVersionName().equals(data.toVersion)){
                install.success = true;
                try {
                    File ext = new File(data.ext);
                    ext.delete();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }else{
                install.success = false;
                install.errorCode = UpdateUtils.getVersionName().equals(data.fromVersion) ? String.valueOf(-71) : String.valueOf(-72);
                install.errorMsg = "fromVersion="+ data.fromVersion+",toVersion="+data.toVersion;
            }
            StatReporter.stat("apefficiency", install);
            // History is reset after sending, so each record is reported once.
            UpdateHistory.reset();
    	}
    }
    
    /**
     * 删除过期的apk版本目录，目录命名都是版本号
     */
    private static void deleteOldApkDirs(){
    	String versionname = UpdateUtils.getVersionName();
    	File apkdir = new File(UpdateUtils.getStorePath(appContext) + "/" + "apkupdate");
    	// Subdirectory names are versions. Each one for which UpdateUtils.greaterThen(current
    	// version, name) is true is deleted.
    	if(apkdir.exists() && apkdir.listFiles().length != 0){
    		for(File file:apkdir.listFiles()){
    			if(UpdateUtils.greaterThen(versionname, file.getName())){
    				//当前版本大于升级的版本，可以删除这个旧版本了
    				Framework.deleteDirectory(file);
    			}
    		}
    	}
    }
    
    /**
     * 用于扩充命令处理，清理更新等等
     *
     */
    public interface CmdUpdateListener{
    	Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    	public void onUpdate(boolean alone,JSONObject result,String data);
    }
    
}
