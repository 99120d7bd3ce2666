/*
 * Models the progress of a device upgrade and turns status codes into localized text. Codes 0 to 6
 * are the stages in order, from no upgrade through download, unzip, verify, write and restart to
 * done. Codes -1 to -7 are failures at the matching stage, with -7 for any other error.
 * getDescription resolves each code to a string resource through the application instance.
 */
package com.aliyun.alink.page.ota.models;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.R;

public class UpgradeStatus {
    public int percent;

    public int step;

    public int stepPercent;

    /**
     * 未进行升级
     */
    public static final int STATUS_NONE = 0;

    /**
     * 下载中
     */
    public static final int STATUS_DOWNLOAD = 1;

    /**
     * 解压中
     */
    public static final int STATUS_UNZIP = 2;

    /**
     * 校验中
     */
    public static final int STATUS_VERIFY = 3;

    /**
     * 写入中
     */
    public static final int STATUS_WRITE  = 4;

    /**
     * 正在重启
     */
    public static final int STATUS_RESTART = 5;

    /**
     * 升级完成
     */
    public static final int STATUS_DONE = 6;

    /**
     * 初始化失败
     */
    public static final int STATUS_FAILED_INIT = -1;
    /**
     * 下载失败
     */
    public static final int STATUS_FAILED_DOWNLOAD = -2;
    /**
     * 解压失败
     */
    public static final int STATUS_FAILED_UNZIP = -3;
    /**
     * 校验失败
     */
    public static final int STATUS_FAILED_VERIFY = -4;
    /**
     * 写入失败
     */
    public static final int STATUS_FAILED_WRITE = -5;
    /**
     * 重启失败
     */
    public static final int STATUS_FAILED_RESTART = -6;
    /**
     * 其他错误
     */
    public static final int STATUS_FAILED_OTHER = -7;

    /**
     * Every code from -7 to 6 has its own case. Values outside that range stop at the range check,
     * so 7 or -8 return an empty string and never reach the resource lookup.
     */
    public static String getDescription(int status) {
        // 未知状态没有描述
        if (status > STATUS_DONE || status < STATUS_FAILED_OTHER) {
            return "";
        }
        int resource;
        switch (status) {
            case STATUS_NONE:
                resource = R.string.ota_describe_none;
                break;

            case STATUS_DOWNLOAD:
                resource = R.string.ota_describe_download;
                break;

            case STATUS_UNZIP:
                resource = R.string.ota_describe_unzip;
                break;

            case STATUS_VERIFY:
                resource = R.string.ota_describe_verify;
                break;

            case STATUS_WRITE:
                resource = R.string.ota_describe_write;
                break;

            case STATUS_RESTART:
                resource = R.string.ota_describe_restart;
                break;

            case STATUS_DONE:
                resource = R.string.ota_describe_done;
                break;

            case STATUS_FAILED_INIT:
                resource = R.string.ota_describe_failed_init;
                break;

            case STATUS_FAILED_DOWNLOAD:
                resource = R.string.ota_describe_failed_download;
                break;

            case STATUS_FAILED_UNZIP:
                resource = R.string.ota_describe_failed_unzip;
                break;

            case STATUS_FAILED_VERIFY:
                resource = R.string.ota_describe_failed_verify;
                break;

            case STATUS_FAILED_WRITE:
                resource = R.string.ota_describe_failed_write;
                break;

            case STATUS_FAILED_RESTART:
                resource = R.string.ota_describe_failed_restart;
                break;

            case STATUS_FAILED_OTHER:
                resource = R.string.ota_describe_failed_other;
                break;


            default:
                resource = R.string.ota_describe_none;
        }

        // The resource id is resolved through the application instance rather than an Activity, so
        // callers need no Context and get text in the app's current language.
        return AlinkApplication.getInstance().getString(resource);
    }
}
