/*
 * Counts monitoring events under the configCenter module through AppMonitor's counter, and holds
 * the page, stage and event-id constants that name those events. Both commit methods add 1.0 to a
 * counter keyed by module, arg1 and arg2, and catch Throwable so a failing monitor only logs a
 * warning and never reaches the caller.
 */
package com.taobao.wswitch.util;

import mtopsdk.common.util.TBSdkLog;

import unnamed.AppMonitor;

/**
 * 监控工具类
 * 
 */
public class UserTrackUtil {

    /**
     * Passed as the module of every counter commit, grouping all of this code's events under one
     * name.
     */
    private static final String MONITOR_MODULE = "configCenter";
    private static final String TAG = "wswitch.UserTrackUtil";
    // 功能编码，指页面

    public static final String  TBS_PAGE                       = "Page_ConfigCenter";
    // 功能编码，指触发环节
    public static final String  TBS_ARG1_SYNCONFIG             = "SyncConfigsFromApi";                                      //同步配置服务端环节
    public static final String  TBS_ARG1_REFER                 = "SyncReferFromCdn";                                        // 拉取refer的环节
    public static final String  TBS_ARG1_XCMD                  = "SyncXcommandFromCdn";                                     // 拉取xcmd的环节
    public static final String  TBS_ARG1_UPDATE_SYNCONFIG      = "SynconfigUpdateConfig";                                   // 从网关更新配置的环节
    public static final String  TBS_ARG1_UPDATE_XCMD           = "XcmdUpdateConfig";                                        // 从xcommand更新配置的环节
    public static final String  TBS_ARG1_NOTIFY_CONFIG_CHANGED = "NotifyConfigChanged";                                     // 通知配置变化的环节
    public static final String  TBS_ARG1_NOTIFY_LOAD_CONFIG    = "NotifyLoadConfig";                                        // 通知加载配置的环节
    public static final String  TBS_ARG1_PARSE_CONFIG_ERROR    = "ParseConfigError";                                        //解析配置文件失败
    public static final String  TBS_ARG1_SAVE_CONFIG_ERROR     = "SaveConfigError";                                         //保存配置失败
    public static final String  TBS_ARG1_REGISTER_TOKEN        = "RegisterToken";                                           //Token注册环节
    public static final String  TBS_ARG1_PARSE_TOKEN_ERROR     = "ParseTokenError";                                         //解析Token出错

    // 事件ID
    public static final int     TBS_EVENTID_SUCCESS            = 66401;
    /**
     * Event ids kept next to the paired success id above, for callers that report by id.
     */
    public static final int     TBS_EVENTID_FAIL               = 66402;

    /**
     * 上报成功事件
     * 
     * @param arg1
     * @param arg2
     */
    public static void commitSuccess(String arg1, String arg2) {
        // Catches Throwable, not just Exception, so errors thrown from the monitoring library also
        // stay here instead of reaching the caller.
        try {
            // The 1.0 is the amount added to the counter for each call, so one call counts one
            // event.
            AppMonitor.counter.commit(MONITOR_MODULE, arg1, arg2, 1.0);
        } catch (Throwable e) {
            TBSdkLog.w(TAG, "[commitSuccess]AppMonitor.Counter.commit failed");
        }
    }

    /**
     * 上报失败事件
     * 
     * @param arg1
     * @param arg2
     * @param arg3
     */
    public static void commitFail(String arg1, String arg2, String arg3) {
        try {
            // Commits to the same module, arg1 and arg2 counter keys as commitSuccess, with the
            // same count of 1.0.
            AppMonitor.counter.commit(MONITOR_MODULE, arg1, arg2, 1.0);
        } catch (Throwable e) {
            // Only a fixed warning is logged; the caught Throwable itself is not passed to the
            // log.
            TBSdkLog.w(TAG, "[commitFail]AppMonitor.Counter.commit failed");
        }
    }

}
