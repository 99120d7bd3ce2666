/*
 * Keeps a registry of ClientRegInfo records keyed by package name and uses it to decide which
 * installed package should host the shared TCMSService. The map is packed by ClientRegInfoParser
 * into one string under the V2 key through PersistManager. There is also a separate public copy,
 * and a V1 copy that is only read. Most methods re-read the map, edit it in memory and write the
 * whole map back: unRegClient, enableClient and disableClient save on the calling thread, while
 * regClient and pruning save on WxDefaultExecutor. chooseService combines the stored map with the
 * services and processes that ActivityManager reports, and stops or starts TCMSService in other
 * packages as needed. When the channel domain is 3, the store is bypassed and a single in-memory
 * entry for this app is used.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.tcms.client.ClientRegInfo;
import com.alibaba.tcms.service.TCMSService;
import com.alibaba.tcms.utils.AppCheckUtil;
import com.alibaba.tcms.utils.PushLog;
import com.alibaba.wxlib.log.DumpCenter;
import com.alibaba.wxlib.store.PersistManager;
import com.alibaba.wxlib.thread.priority.WxDefaultExecutor;
import com.alibaba.wxlib.util.SysUtil;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 消息传输系统集中控制器: 控制各个客户端的注册、服务选择、配置同步
 */
public class SdkRegistry implements DumpCenter.IDumpListener{

    /**
     * Created eagerly, so the DumpCenter registration in the constructor happens when the class is
     * first initialized.
     */
    private static SdkRegistry instance = new SdkRegistry();

    /**
     * Holds the map last loaded by regClient. chooseService uses it instead of the store when
     * slave is true, and it stays null until regClient has run in this process.
     */
    private static Map<String, ClientRegInfo> registeredClients;

    private SdkRegistry() {
        DumpCenter.addListener(this);
    }

    public static SdkRegistry getInstance() {
        return instance;
    }

    /**
     * 取消注册一个客户端
     * 
     * @param context
     * @param packageName
     * @return boolean true 客户端已经完全取消所有注册， false 只是取消了部分
     * 
     */
    public static boolean unRegClient(Context context, String packageName) {
        // Works as a reference count. Each repeat regClient for a package adds 1 to callCount, and
        // each call here takes 1 off until the count is below 1; the next call removes the entry.
        // Example: with callCount 2, two calls bring it to 0 and return false, and a third removes
        // the entry and returns true. An unknown package returns false and nothing is written.
        Map<String, ClientRegInfo> sdkMap = getSdkMap(context);
        if (sdkMap.containsKey(packageName)) {
            ClientRegInfo regInfo = sdkMap.get(packageName);
            if (regInfo.callCount < 1) {
                // The removal is persisted here, so the stored map drops this entry too.
                sdkMap.remove(packageName);
                saveSdkMap(context, sdkMap);
                return true;
            } else {
                regInfo.callCount--;
                saveSdkMap(context, sdkMap);
            }
        }
        return false;
    }
    
    /**
     * 关闭一个客户端的服务
     * 
     * @param context
     */
    public static void disableClient(Context context) {
        // Acts only on the calling app's own entry, found through context.getPackageName(). If
        // that entry is absent, nothing is written.
        Map<String, ClientRegInfo> sdkMap = getSdkMap(context);
        String packageName = context.getPackageName();
        ClientRegInfo regInfo = sdkMap.get(packageName);
        if (regInfo != null) {
            regInfo.disable = true;
            saveSdkMap(context, sdkMap);
        }
    }
    
    /**
     * 打开一个客户端的服务
     * 
     * @param context
     */
    public static void enableClient(Context context) {
        // Clears the disable flag on this app's entry and saves. It does nothing when the entry is
        // absent, so it cannot create a registration.
        Map<String, ClientRegInfo> sdkMap = getSdkMap(context);
        String packageName = context.getPackageName();
        ClientRegInfo regInfo = sdkMap.get(packageName);
        if (regInfo != null) {
            regInfo.disable = false;
            saveSdkMap(context, sdkMap);
        }
    }

    /**
     * 取消注册一个系统服务客户端
     *
     * @param context
     * @param appkey
     * @return boolean true 已取消注册， false 未注册
     *
     */
    public static boolean unRegPublicClient(Context context, String appkey) {
        // Entries here are looked up by appkey, not by package name. The public store is rewritten
        // only when the key maps to a non-null record, so a key stored with a null value returns
        // false and is kept.
        Map<String, ClientRegInfo> publicSdkMap = getPublicSdkMap(context);
        boolean isPublic = false;
        if (publicSdkMap.containsKey(appkey)) {
            ClientRegInfo regInfo = publicSdkMap.get(appkey);
            if (regInfo != null) {
                isPublic = true;
                publicSdkMap.remove(appkey);
                savePublicSdkMap(context, publicSdkMap);
            }
        }
        return isPublic;
    }

    /**
     * 注册一个客户端
     * 
     * @param context
     * @param regInfo
     */
    public static void regClient(Context context, ClientRegInfo regInfo) {
        // The record is always filed under the caller's package, whatever regInfo.appname holds.
        // Uninstalled packages are pruned first, and that pruning may queue its own asynchronous
        // save.
        registeredClients = getSdkMap(context);
        removeUninstalledClients(context, registeredClients);
        String pkg = context.getPackageName();
        ClientRegInfo regInfo1 = registeredClients.get(pkg);
        if (regInfo1 != null) {
            boolean replace = false;
            // An existing entry is replaced when the new record has strictly higher priority, or
            // when it carries a non-empty appkey that differs from the stored one. Example: stored
            // priority 5, new priority 3, new appkey empty → the old entry is kept and its
            // callCount goes from 2 to 3.
            if (regInfo.clientPriority > regInfo1.clientPriority) {
                registeredClients.put(pkg, regInfo);
                replace = true;
            }
            String appkey = regInfo1.appKey;
            String appkey1 = regInfo.appKey;
            if (!TextUtils.isEmpty(appkey1) && !appkey1.equals(appkey)) {     // appkey 已变化
                registeredClients.put(pkg, regInfo);
                replace = true;
            }
            if (replace) {
                // On replacement the count is set on the new entry, which is now in the map.
                regInfo.callCount = 1;
                // Saving is queued on WxDefaultExecutor, so a getSdkMap call made right after
                // regClient may still read the previous stored text.
                saveSdkMapAsync(context, registeredClients);
            }
            else {
                regInfo1.callCount++;
                saveSdkMapAsync(context, registeredClients);
            }
        }
        else {
            // This is the first registration for the package, so the count starts at 1 and appname
            // is set to the package key.
            regInfo.callCount = 1;
            regInfo.appname = pkg;
            registeredClients.put(pkg, regInfo);
            saveSdkMapAsync(context, registeredClients);
        }
    }

    /**
     * 获取一个客户端的注册信息
     * 
     * @param context
     * @param packageName
     * @return
     */
    public static ClientRegInfo getClient(Context context, String packageName) {
        Map<String, ClientRegInfo> sdkMap = getSdkMap(context);
        return sdkMap.get(packageName);
    }
    
    /**
     * 选择对应的配置服务
     * 
     * @param context
     * @param isRegistered
     * @return
     */
    public static ClientRegInfo chooseService(Context context, boolean isRegistered) {
        // Reads the stored map rather than the cached registeredClients.
        return chooseService(context, isRegistered, false);
    }
    
    /**
     * 选择对应的配置服务
     * 
     * @param context
     * @param isRegistered
     * @param slave 是否使用已缓存的客户端列表
     * @return
     */
    public static ClientRegInfo chooseService(Context context, boolean isRegistered, boolean slave) {
        // Returns the record for the service to use, with appname set to the package that should
        // host it. When isRegistered is true, this app is chosen unless a registered package is
        // already running TCMSService. When it is false, this app's own record is returned, and if
        // this app is the running host, the service is started in another package.
        ClientRegInfo ret = null;
        String packageName = SysUtil.sApp.getPackageName();

        // Domain 3 skips the registry and all process checks. The record is built fresh on each
        // call and never stored, which matches what getSdkMap returns for that domain.
        if (SysUtil.getShareChannelDomain() == 3) {
            ret = new ClientRegInfo();
            ret.appname = packageName;
            ret.clientPriority = 14544871;
            ret.appKey = VConnManager.getInstance().appKey;
            return ret;
        }

        // With slave set, the cached registeredClients map is used, and the next line may prune it
        // in place.
        Map<String, ClientRegInfo> sdkMap = (slave? registeredClients : getSdkMap(context));
        removeUninstalledClients(context, sdkMap);
        // A running TCMSService counts only if its package has a non-null entry in sdkMap, so
        // tcmsPkg is either such a package or "".
        String tcmsPkg = findRunningTcmsPackage(context, sdkMap);
        boolean hasRunningTcms = !TextUtils.isEmpty(tcmsPkg);
        
        if (isRegistered) {
            if (hasRunningTcms) {
                if (!sdkMap.containsKey(tcmsPkg)) {
                    ret = sdkMap.get(packageName);
                    if (ret == null) {
                        ret = new ClientRegInfo();
                        ret.appname = packageName;
                        ret.appKey = VConnManager.getInstance().appKey;
                        ret.clientPriority = 14544871;
                        regClient(context, ret);
                    } else {
                        ret.appname = packageName;
                    }
                } else {
                    ClientRegInfo tcmsClient = sdkMap.get(tcmsPkg);
                    ClientRegInfo client = sdkMap.get(packageName);
                    if (client == null && tcmsClient == null) {
                        ret = new ClientRegInfo();
                        ret.appname = tcmsPkg;
                        ret.clientPriority = 14544871;
                    } else if (client != null && tcmsClient != null) {
                        // This app wins only with strictly higher priority; a tie leaves the
                        // running host in place. Example: this app 7 and host 7 → the host's
                        // record is returned and nothing is stopped. This app 8 → the host's
                        // TCMSService is sent the stop command and this app's record is returned.
                        if (client.clientPriority > tcmsClient.clientPriority) {
                            // 停掉原来的服务
                            stopTcmsService(context, tcmsPkg);
                            client.appname = packageName;
                            ret = client;
                        } else {
                            ret = tcmsClient;
                            ret.appname = tcmsPkg;
                        }
                    } else if (client != null) {
                        // Only this app has an entry here, so the running host is stopped and this
                        // app's record is returned.
                        stopTcmsService(context, tcmsPkg);
                        client.appname = packageName;
                        ret = client;
                    } else {
                        stopTcmsService(context, tcmsPkg);
                        tcmsClient.appname = tcmsClient.appname;
                        ret = tcmsClient;
                    }
                }
            } else {
                // No registered package is running TCMSService, so this app is chosen. If it has
                // no entry, it is registered on the spot through regClient.
                ret = sdkMap.get(packageName);
                if (ret == null) {
                    ret = new ClientRegInfo();
                    ret.appname = packageName;
                    ret.clientPriority = 14544871;
                    regClient(context, ret);
                } else {
                    ret.appname = packageName;
                }
            }
        } else {
            // On this path the result is always this app's own record. The code below only starts
            // the service elsewhere when this app is the current host.
            ret = sdkMap.get(packageName);
            ret.appname = packageName;
            if (packageName.equals(tcmsPkg)) {
                List<String> tcmsAppNames = new ArrayList<String>();
                // Collects running processes whose names are packages with TCMSService, then drops
                // this app so that only other candidate hosts remain.
                collectTcmsProcesses(context, tcmsAppNames);
                if (tcmsAppNames.contains(packageName)) tcmsAppNames.remove(packageName);
                if (tcmsAppNames.size() == 0) {
                    Set<String> names = sdkMap.keySet();
                    // Removing the key from the keySet view also removes that entry from sdkMap
                    // itself, so pickBestClient only considers the other packages.
                    names.remove(packageName);
                    ClientRegInfo other = pickBestClient(names, sdkMap);
                    
                    if (other != null && other.callCount > 0) {
                        ServiceChooseHelper.startService(context, other.appname, null);
                    }
                } else {
                    ClientRegInfo other;
                    // The first listed process with a registry entry is preferred, with the second
                    // as the fallback; processes after the second are not consulted. If neither
                    // has an entry, nothing is started.
                    if (tcmsAppNames.size() >= 1) {
                        other = sdkMap.get(tcmsAppNames.get(0));
                        if (other != null) {
                            other.appname = tcmsAppNames.get(0);
                        }
                        if (other == null && tcmsAppNames.size() > 1) {
                            other = sdkMap.get(tcmsAppNames.get(1));
                            if (other != null) {
                                other.appname = tcmsAppNames.get(1);
                            }
                        }
                        if (other != null && other == sdkMap.get(tcmsAppNames.get(0))) {
                            // The name is set to the first process only when the entry came from it.
                            other.appname = tcmsAppNames.get(0);
                        }
                    } else {
                        other = pickBestClient(tcmsAppNames, sdkMap);
                    }
                    if (other != null) {
                        ServiceChooseHelper.startService(context, other.appname, null);
                    }
                }
            }
        }
        
        return ret;
    }
    
    /**
     * 保存更新后的客户端列表
     * 
     * @param context
     * @param sdkMap
     */
    private static void saveSdkMap(Context context, Map<String,ClientRegInfo> sdkMap) {
        // Packs the whole map and overwrites the V2 string on the calling thread.
        String text = ClientRegInfoParser.getInstance().packData(sdkMap);
        PersistManager.getInstance().putString(context, "XPUSH_SDK_INFO_V2", text);
    }

    /**
     * 保存更新后的系统通道信息
     *
     * @param context
     * @param sdkMap
     */
    private static void savePublicSdkMap(Context context, Map<String,ClientRegInfo> sdkMap) {
        // Uses the same packing as saveSdkMap, but writes through putPublicString, which is the
        // store getPublicSdkMap reads.
        String text = ClientRegInfoParser.getInstance().packData(sdkMap);
        PersistManager.getInstance().putPublicString(context, "XPUSH_SDK_INFO_V2", text);
    }

    private static void saveSdkMapAsync(final Context context, final Map<String, ClientRegInfo> sdkMap) {
        // The map is packed when the task runs, not when it is queued, so edits made to the same
        // map in between are included in what is written.
        WxDefaultExecutor.getInstance().executeLocal(new Runnable() {
            @Override
            public void run() {
                String text = ClientRegInfoParser.getInstance().packData(sdkMap);
                PersistManager.getInstance().putString(context, "XPUSH_SDK_INFO_V2", text);
            }
        });
    }

    /**
     * 获取V1版本的客户端列表
     * 
     * @param context
     * @return
     */
    public synchronized static Map<String, ClientRegInfo> getSdkMapV1(Context context) {
        // In this class only dump() reads the V1 key, and nothing here writes it.
        String text = PersistManager.getInstance().getString(context, "XPUSH_SDK_INFO_V1", "");
        return parseSdkMap(text);
    }

    /**
     * 获取当前客户端列表
     * 
     * @param context
     * @return
     */
    public synchronized static Map<String, ClientRegInfo> getSdkMap(Context context) {
        // Edits to the returned map reach the store only when the map is passed to one of the save
        // methods.
        Map<String, ClientRegInfo> sdkMap;

        // In domain 3 the store is not read. The map holds only this app, with the fixed priority
        // and VConnManager's appkey, so registration edits made in that domain are never seen
        // again.
        if (SysUtil.getShareChannelDomain() == 3) {
            sdkMap = new HashMap<String, ClientRegInfo>();
            String packageName = SysUtil.sApp.getPackageName();
            ClientRegInfo taeClientInfo = new ClientRegInfo();
            taeClientInfo.appname = packageName;
            taeClientInfo.clientPriority = 14544871;
            taeClientInfo.appKey = VConnManager.getInstance().appKey;
            sdkMap.put(packageName, taeClientInfo);
        } else {
            String str = PersistManager.getInstance().getString(context, "XPUSH_SDK_INFO_V2", "");
            sdkMap = parseSdkMap(str);
        }

        return sdkMap;
    }

    /**
     * 获取注册的系统服务客户端列表
     *
     * @param context
     * @return
     */
    public synchronized static Map<String, ClientRegInfo> getPublicSdkMap(Context context) {
        String text = PersistManager.getInstance().getPublicString(context, "XPUSH_SDK_INFO_V2", "");
        return parseSdkMap(text);
    }

    private static Map<String,ClientRegInfo> parseSdkMap(String clientInfosStr) {
        Map<String,ClientRegInfo> clientInfos = new HashMap<String, ClientRegInfo>();
        // Never returns null. Empty text or the literal "{}" gives an empty map. A parser
        // exception is logged, and that case, like a null result from the parser, falls back to an
        // empty map.
        if(!TextUtils.isEmpty(clientInfosStr) && !clientInfosStr.equals("{}")){
            try {
                clientInfos = ClientRegInfoParser.getInstance().unPackData(clientInfosStr);
            } catch (Exception e) {
                PushLog.e("SDKHelper", e);
            }
            if(clientInfos == null){
                clientInfos = new HashMap<String, ClientRegInfo>();
            }
        }
        return clientInfos;
    }

    /**
     * 根据appkey获取app名字
     * 
     * @param context
     * @param appkey
     * @return
     */
    public static String getAppName(Context context, String appkey) {
        String appname = "";
        // An empty appkey gives "". The appkey "1" maps straight to this app's package without
        // reading the store.
        if (!TextUtils.isEmpty(appkey)) {
            if ("1".equals(appkey)) {
                appname = SysUtil.sApp.getPackageName();
            } else {
                Map<String, ClientRegInfo> sdkMap = getSdkMap(context);
                if (sdkMap == null || sdkMap.isEmpty()) return appname;
                Set<Map.Entry<String, ClientRegInfo>> entrys = sdkMap.entrySet();
                appname = "";
                // The first entry whose appKey matches wins, so if two packages share a key, the
                // map's iteration order decides. If no entry matches, "" is returned.
                for(Map.Entry<String, ClientRegInfo> entry : entrys) {
                    appname = entry.getKey();
                    ClientRegInfo cri = entry.getValue();
                    if (cri != null && appkey.equals(cri.appKey)) 
                        return appname;
                    appname = "";
                }
            }
        }
        return appname;
    }

    /**
     * 根据appname查询出appkey
     * 
     * @param context
     * @param appname
     * @return
     */
    public static String getAppkey(Context context, String appname) {
        String appkey = null;
        // Returns null, not "", when appname is empty or has no entry; getAppName returns "" in
        // those cases.
        if (!TextUtils.isEmpty(appname)) {
            ClientRegInfo regInfo = getClient(context, appname);
            if(regInfo != null)
                appkey = regInfo.appKey;
        }
        return appkey;
    }

    /**
     * 
     * @param context
     * @return 有就返回, 没有就为""
     */
    private static String findRunningTcmsPackage(Context context, Map<String, ClientRegInfo> sdkMap) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for every running service by passing Integer.MAX_VALUE as the limit. The first
        // TCMSService whose package has a non-null registry entry wins; a package that runs the
        // service without an entry is skipped.
        List<ActivityManager.RunningServiceInfo> list = am.getRunningServices(Integer.MAX_VALUE);
        if (list != null && list.size() > 0) {
            for (ActivityManager.RunningServiceInfo rsi : list) {
                ComponentName component = rsi.service;
                if (TCMSService.class.getName().equals(component.getClassName())) {
                    String packageName = component.getPackageName();
                    if (sdkMap != null && sdkMap.get(packageName) != null) {
                        return packageName;
                    }
                }
                
            }
        }
        return "";
    }
    
    /**
     * 选出优先级最大的那个
     * @param appnames
     * @param sdkMap
     */
    private static ClientRegInfo pickBestClient(Collection<String> appnames, Map<String,ClientRegInfo> sdkMap) {
        // Keeps the entry with strictly the highest clientPriority among names whose callCount is
        // above 0. Because currentPriority starts at 0, a priority of 0 or less is never chosen,
        // and ties keep the earlier name. Example: a(priority 5, count 1), b(9, count 0), c(7,
        // count 2) → c.
        ClientRegInfo ret = null;
        int currentPriority = 0;
        for (String name : appnames) {
            ClientRegInfo client = sdkMap.get(name);
            if (client != null && client.callCount > 0) {
                if (client.clientPriority > currentPriority) {
                    ret = client;
                    // Stamps the map key onto the chosen record, because callers start the service
                    // by its appname.
                    ret .appname = name;
                    ret.callCount = client.callCount;
                    currentPriority = client.clientPriority;
                }
            }
        }
        return ret;
    }
    
    /**
     * 停掉TCMSService服务
     * @param context
     * @param pkgName
     */
    private static void stopTcmsService(Context context, String pkgName) {
        // Sends the stop as a command extra on a startService intent aimed at TCMSService in the
        // target package, rather than calling stopService.
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkgName, TCMSService.class.getName()));
        intent.putExtra("command", "xpushnative://xpush/serviceStop");
        context.startService(intent);
    }
    
    private static void removeUninstalledClients(Context context, Map<String, ClientRegInfo> sdkMap) {
        // Keys are collected first and removed afterwards, because removing from the map while
        // iterating its keySet could fail the iteration. The map is edited in place, and a save is
        // queued only when something was removed.
        Set<String> removes = new HashSet<String>();
        Set<String> pkgNames = sdkMap.keySet();
        for (String pkg : pkgNames) {
            if (!AppCheckUtil.isTCMServiceExists(context, pkg)) {
                removes.add(pkg);
            }
        }
        if (!removes.isEmpty()) {
            for (String r : removes) {
                sdkMap.remove(r);
            }
            saveSdkMapAsync(context, sdkMap);
        }
    }
    
    /**
     * 收集正在运行且带有TCMS服务的进程
     * @param context
     * @param pkgNames
     */
    private static void collectTcmsProcesses(Context context, List<String> pkgNames) {
        ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Each process name is checked as a package name, so a process counts only when its name
        // is a package that has TCMSService. A default main process is named after its package.
        // Matches are appended to pkgNames.
        List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
        for (int i = 0; i < list.size(); ++i) {
            ActivityManager.RunningAppProcessInfo appProcess = list.get(i);
            if (AppCheckUtil.isTCMServiceExists(context, appProcess.processName))
                pkgNames.add(appProcess.processName);
        }
    }

	@Override
	public void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
		// Output is printed only when the first argument is "SDKHelper". V1 entries are listed,
		// then V2 entries, with one key line and one indented record line for each. In domain 3
		// the V2 list shows the built-in entry rather than stored data.
		if (args == null || args.length < 1) return;
		if ("SDKHelper".equals(args[0])) {
			writer.println("Channel domain:" + SysUtil.getShareChannelDomain());
			writer.println("SDKHelper V1 Info:");
			Map<String, ClientRegInfo> sdkMapV1 = getSdkMapV1(SysUtil.sApp);
			for (Map.Entry<String, ClientRegInfo> entry_v1 : sdkMapV1.entrySet()) {
				String key = entry_v1.getKey();
				ClientRegInfo value = entry_v1.getValue();
				writer.println("  " + key);
				writer.println("    " + value.toString());
			}
			writer.println("SDKHelper V2 Info:");
			Map<String, ClientRegInfo> sdkMapV2 = getSdkMap(SysUtil.sApp);
			for (Map.Entry<String, ClientRegInfo> entry_v2 : sdkMapV2.entrySet()) {
				String key = entry_v2.getKey();
				ClientRegInfo value = entry_v2.getValue();
				writer.println("  " + key);
				writer.println("    " + value.toString());
			}
		}
	}
}
