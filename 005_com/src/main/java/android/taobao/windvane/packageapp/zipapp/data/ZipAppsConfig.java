/*
 * Holds the parsed package-app configuration: a table of package apps by name together with the
 * set of their URL prefixes, a table of ZCache apps, and lists of resource URL hashes per ZCache
 * app. Callers pick the package or ZCache table with an isPackageApp flag. Package apps are
 * matched to URLs by prefix. ZCache resources are matched by stripping the fragment and query,
 * hashing the URL with MD5, searching the hash lists and resolving the owning app to a local path.
 * mUrlPrefix mirrors the prefixes of the apps in mAppsTable, and put, update and remove keep it in
 * step.
 */
package android.taobao.windvane.packageapp.zipapp.data;

import android.taobao.windvane.packageapp.ZipAppFileManager;
import android.taobao.windvane.packageapp.zipapp.utils.ZipAppConstants;
import android.taobao.windvane.util.DigestUtils;
import android.taobao.windvane.util.TaoLog;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

public class ZipAppsConfig {

    private String TAG = "ZipAppsConfig";
    /**
     * reset() sets this back to "0".
     */
    public String v = "0"; //配置的版本号
    public String i = "0";
    public String online_v = null;
    /**
     * Holds distinct prefixes only, so several apps may share one entry.
     */
    private HashSet<String> mUrlPrefix = new HashSet<String>();
    private Hashtable<String, AppInfo> mAppsTable = new Hashtable<String, AppInfo>();


    /** Zcache内容配置相关 ***/
    private Hashtable<String, AppInfo> mZcacheConfig = new Hashtable<String, AppInfo>();//所有app Zcache的相关配置信息
    /** zcache 配置相关  ***/
    //key:appName   value:resUrl hash list
    private Hashtable<String, ArrayList<String>> mZcacheResConfig = new Hashtable<String, ArrayList<String>>();//Zcache配置信息(资源url配置信息)

    /**
     * Returns null when the name is absent from the chosen table.
     */
    public AppInfo getAppInfo(String app_name, boolean isPackageApp){
        if(mAppsTable != null && isPackageApp){//new zip special support for packageapp
            return mAppsTable.get(app_name);
        }

        if(mZcacheConfig != null && !isPackageApp){//new zip special support for packageapp
            return mZcacheConfig.get(app_name);
        }
        return null;
    }

    public Hashtable<String, AppInfo> getAppsTable() {
        return mAppsTable;
    }

    /**
     * A null argument keeps the current table or set. Non-null objects are stored by reference, so
     * later changes by the caller show here.
     */
    public void setAppsTable(Hashtable<String, AppInfo> appsTable, HashSet<String> UrlPrefix) {
        if(appsTable != null){
            mAppsTable = appsTable;
        }

        if(UrlPrefix != null){
            mUrlPrefix = UrlPrefix;
        }
    }

    public void putAppInfoTable(String key,AppInfo value, boolean isPackageApp){
        if(key == null || value == null) return;

        // A package app with an empty urlPrefix is not stored at all, since its URLs could never
        // be matched.
        if(mAppsTable != null && isPackageApp && !TextUtils.isEmpty(value.urlPrefix)){//new zip special support for packageapp
            mAppsTable.put(key,value);
            mUrlPrefix.add(value.urlPrefix);
        }else if(mZcacheConfig != null && !isPackageApp){
            mZcacheConfig.put(key,value);
        }
    }

    /**
     * Removing a ZCache app also drops its resource hash list, so isZcacheUrl no longer resolves
     * its resources.
     */
    public void removeAppInfoTable(String key, boolean isPackageApp) {
        if(key == null) return;
        if(mAppsTable != null && isPackageApp){
            AppInfo removed = mAppsTable.remove(key);
            if(removed != null){
                // The prefix is removed only when no remaining app shares it, because mUrlPrefix is
                // a set with no reference count.
                removeUrlPrefixIfUnused(removed.urlPrefix);
            }
        }else if(mZcacheConfig != null && !isPackageApp){
            mZcacheConfig.remove(key);
            removeZcacheRes(key);
        }
    }

    /**
     * Locks mAppsTable so that the scan and the removal see one state. The scan is linear in the
     * number of apps.
     */
    private void removeUrlPrefixIfUnused(String prefix) {
        synchronized (mAppsTable) {
            for (AppInfo other : mAppsTable.values()) {
                if (other != null && TextUtils.equals(prefix, other.urlPrefix)) {
                    return;
                }
            }
            mUrlPrefix.remove(prefix);
        }
    }

    public String getUrlPrefixByappName(String appName){
        // Returns an empty prefix when appName is not in the table.
        AppInfo info = appName!=null && mAppsTable != null? mAppsTable.get(appName) : null;
        return info != null ? info.urlPrefix : "";
    }

    /**
     * Returns the first prefix the URL starts with, in HashSet iteration order, which is not
     * insertion order. No match or an exception returns null.
     */
    public String getAppUrlPrefix(String url) {
        try{
            if (url != null && mUrlPrefix != null) {
                Iterator<String> iter = mUrlPrefix.iterator();
                for ( ; iter.hasNext(); ) {
                    String prefix = iter.next();
                    if (url != null && prefix != null) {
                        if (url.startsWith(prefix)) {
                            return prefix;
                        }
                    }
                }
            }
        }catch(Exception ee){
            return null;
        }
        return null;
    }

    /**
     * 检测All App Packages更新情况
     */
    public Boolean isAllAppUpdated() {
        // Returns true only when every app in both tables is NEWEST or UNSUPPORT, including when
        // both are empty, and false when mAppsTable is null.
        Boolean isAllAppUp = false;
        if (mAppsTable == null) {
            return isAllAppUp;
        }

        synchronized (mAppsTable) {
            try {
                Iterator<Map.Entry<String, AppInfo>> iter = mAppsTable.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, AppInfo> entry = iter.next();
                    AppInfo appInfo = entry.getValue();
                    // As a side effect, each package app's prefix is added back into mUrlPrefix.
                    mUrlPrefix.add(appInfo.urlPrefix);
                    if (appInfo.status != ZipAppConstants.NEWEST
                        && appInfo.status != ZipAppConstants.UNSUPPORT) {
                        return isAllAppUp;
                    }
                }

                //others
                iter = mZcacheConfig.entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, AppInfo> entry = iter.next();
                    AppInfo appInfo = entry.getValue();
                    if (appInfo.status != ZipAppConstants.NEWEST
                        && appInfo.status != ZipAppConstants.UNSUPPORT) {
                        return isAllAppUp;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                return isAllAppUp;
            }
        }
        return true;
    }

    public void updateAppInfo(AppInfo info) {
        if (mAppsTable != null) {
            // The entry is keyed by info.name, not by a caller-given key. Unlike putAppInfoTable,
            // an empty prefix is stored too.
            AppInfo old = mAppsTable.put(info.name, info);
            mUrlPrefix.add(info.urlPrefix);
            // The replaced app's prefix goes only when no other app still uses it.
            if (old != null && !TextUtils.equals(old.urlPrefix, info.urlPrefix)) {
                removeUrlPrefixIfUnused(old.urlPrefix);
            }
        }
    }

    /**
     * 判断配置数据是否有效
     *
     * @return 如果有效(非空), 则返回true; 否则, 为空则返回false
     */

    public boolean isAvailable() {
        return ( mAppsTable != null && mZcacheConfig != null);
    }

    /**
     * Unlike isAvailable, this also needs at least one entry in either table.
     */
    public boolean isAvailableData() {
        return ( mAppsTable != null && mZcacheConfig != null  && (!mAppsTable.isEmpty() || !mZcacheConfig.isEmpty()) );
    }

    /**
     * Only the package-app side and the version are cleared. The ZCache tables and i keep their
     * contents.
     */
    public void reset() {
        if (mAppsTable != null) {
            mAppsTable.clear();
        }
        if (mUrlPrefix != null) {
            mUrlPrefix.clear();
        }
        v = "0";
    }


    /** Zcache内容配置相关 ***/
    public Hashtable<String, AppInfo> getZcacheConfig() {
        return mZcacheConfig;
    }

    public void setZcacheConfig(Hashtable<String, AppInfo> config) {
        if(mZcacheConfig != null)
            mZcacheConfig = config;
    }
    /** Zcache内容配置相关  ***/

    /** zcache 配置相关 ***/
    public Hashtable<String, ArrayList<String>> getZcacheResConfig() {
        return mZcacheResConfig;
    }

    public void setZcacheResConfig(Hashtable<String, ArrayList<String>> config) {
        if (mZcacheResConfig != null) {
            mZcacheResConfig = config;

            TaoLog.d(TAG, "ZcacheforDebug 设置Zcache 的url map size:" + mZcacheResConfig.size());

        }
    }

    /**
     * An empty or null list is ignored. A new list replaces any earlier list under the same name.
     */
    public void addZcacheResConfig(String key, ArrayList<String> value) {
        if (key != null && value != null && !value.isEmpty()) {
            mZcacheResConfig.put(key, value);
            TaoLog.d(TAG, "ZcacheforDebug 新增zcache name:" + key);
        }

    }

    public void removeZcacheRes(String key) {
        if (key != null) {
            mZcacheResConfig.remove(key);
            TaoLog.d(TAG, "ZcacheforDebug 删除zcache name:" + key);
        }
    }

    /**
     * 通过url，判断其是否是Zcache的资源路径
     * @param url
     */
    public CacheFileData isZcacheUrl(String url) {

        if (mZcacheResConfig != null) {
            try {
                //处理url
                if(url != null && url.indexOf("#") > 0){//url hash
                    // indexOf > 0 means a '#' at position 0 is not treated as a fragment.
                    url = url.substring(0,url.indexOf("#"));
                    TaoLog.d(TAG, "ZcacheforDebug 资源url 去除hash，url=" + url);
                }

                if(url != null){//url get参数
                    String temp_url = url.replace("??", "xx");
                    if(temp_url != null && temp_url.indexOf("?") > 0){
                        temp_url = url.substring(0,temp_url.indexOf("?"));
                        url = temp_url;
                    }
                    TaoLog.d(TAG, "ZcacheforDebug 资源url 去除query参数，url=" + url);
                }

                String urlHash = DigestUtils.md5ToHex(url);

                //循环遍历
                Iterator<Map.Entry<String, ArrayList<String>>> it = mZcacheResConfig
                    .entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, ArrayList<String>> entry = it.next();
                    ArrayList<String> value = entry.getValue();
                    String key = entry.getKey();
                    // The first app whose list holds the hash wins, in Hashtable iteration order.
                    if (value != null && value.contains(urlHash)) {
                        AppInfo sourceApp = mZcacheConfig.get(key);
                        if (mZcacheConfig != null && sourceApp != null) {
                            //成功解析
                            CacheFileData cacheData = new CacheFileData();
                            cacheData.appName = sourceApp.name;
                            cacheData.v = sourceApp.v;
                            cacheData.path = ZipAppFileManager.getInstance().getZipResAbsolutePath(
                                sourceApp, urlHash, false);
                            return cacheData;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                TaoLog.d(TAG, "ZcacheforDebug 资源url 解析匹配异常，url=" + url);
            }
        }

        return null;
    }

    /**
     * Result of a ZCache URL match: the owning app's name and version and the resolved local file
     * path.
     */
    public static class CacheFileData{
        public String v;
        public String path;
        public String appName;
    }
}
