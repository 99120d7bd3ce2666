package android.taobao.windvane.packageapp;

import android.taobao.windvane.connect.HttpRequest;
import android.taobao.windvane.packageapp.zipapp.data.AppInfo;

/**
 * Callbacks for the package app update flow: global config update, then download, copy, unzip and
 * verify of each app.
 */
public interface WVPackageAppMonitor {

    /**
     * 更新 WVGlobalConfig.joson 开始
     */
    public void onStartUpdateGlobalConfig();

    /**
     * 更新 WVGlobalConfig.joson 成功
     * 
     * @param version 成功时最新版本号。
     */
    public void onSucceedUpdateGlobalConfig(String version);

    /**
     * 更新 WVGlobalConfig.joson 失败
     * 
     * @param errorCode
     * @param errorMsg
     */
    public void onFailUpdateGlobalConfig(int errorCode, String errorMsg);

    /**
     * 下载某应用开始
     * 
     * @param appName
     */
    public void onStartDownLoadApp(String appName, HttpRequest request);

    /**
     * 下载某应用中
     * 
     * @param appName
     * @param progress
     */
    public void onDownLoadingApp(String appName, float progress);

    /**
     * 开始拷贝应用
     * 
     * @param appName
     */
    public void onStartCopyApp(String appName);

    /**
     * 开始解压应用
     * 
     * @param appName
     */
    public void onStartUnzipApp(String appName);

    /**
     * 开始校验文件
     * 
     * @param appName
     */
    public void onStartVerifyApp(String appName);

    /**
     * 某应用更新出错
     * 
     * @param appName
     * @param errorcode
     * @param desc
     * @return TRUE 终止错误后的其它处理，FALSE 不终止。
     */
    public boolean onErrorAppUpdate(String appName, int errorcode, String desc);

    /**
     * 成功完成某应用的更新。
     * 
     * @param appName
     */
    public void onSucceedAppUpdate(String appName);

    /**
     * 成功完成所有应用的更新。
     */
    public void onSucceedAllappUpdate();

    /**
     * 取消某应用更新。
     * 
     * @param appName
     * @param info
     * @return TRUE 终止错误后的其它处理，FALSE 不终止。
     */
    public boolean onCancelUpdateApp(String appName, AppInfo info);
}
