/*
 * Holds one package app's configuration entry: its name and version, update rules, URL prefix,
 * priority and local access statistics. A new instance starts uninstalled, and its helpers derive
 * path and name keys from the name and version.
 */
package android.taobao.windvane.packageapp.zipapp.data;

import android.taobao.windvane.packageapp.zipapp.utils.ZipAppConstants;

/**
 * 配置中一个APP的信息
 *
 */
public class AppInfo {
    public String name;    //资源包名称
    public String appId;   //资源包ID

    public int status;

    public int updateType;        //更新类型
    public int updateModal = 1;

    public String urlPrefix = "http://h5.m.shop.example/app/";   //此资源包对应URL链接的匹配信息

    public String v;
    public String conV = "";

    public String zipType;
    public String zipUrl;

    public boolean isPackageApp = true;
    public long seq = 0;
    public String host = "";

    /**
     * 资源包的更新优先级
     */
    public int p = 5;

    public long count;            //访问次数
    public long lastAccessTime;   //上一次访问本地资源的时间
    public long t;

    public int retry = 10;

    public AppInfo() {
        // 默认状态/未安装
        status = ZipAppConstants.UNINSTALLED;
    }

    /**
     * For example, name "home" and v "2" give "home/2".
     */
    public String genMidPath() {
        return name + "/" + v;
    }

    /**
     * An app must go online when its update type is FORCE_ONLINE, or when it is FORCE_UPDATE and
     * its status is not yet NEWEST.
     */
    public boolean isforceOnline() {

        if (updateType == ZipAppConstants.FORCE_ONLINE
            || (   updateType == ZipAppConstants.FORCE_UPDATE
            && status != ZipAppConstants.NEWEST)) {
            return true;
        } else {
            return false;
        }
    }

    public String getNameandVersion() {
        return name + "_" + v;
    }

    /**
     * This overloads equals rather than overriding equals(Object), so hash collections do not use
     * it. Versions are compared only when both are non-null. A null argument returns true, and
     * otherwise seq must match.
     */
    public boolean equals(AppInfo newApp) {
        if (v != null && newApp != null && newApp.v != null && !v.equals(newApp.v)) {
            return false;
        }

        if (newApp != null && seq != newApp.seq) {
            return false;
        }

        return true;
    }
}
