/*
 * Upgrade progress record parsed from server JSON, with step codes from -8 to 6. Negative codes
 * mark the stage that failed, zero means not started, and 1 through 6 are successive stages ending
 * at done. getDescription maps a code to a user-facing message. fixStepIfNeed resets codes outside
 * that range to a zero state and forces 100 percent on done; OTAChannel calls it before every
 * progress delivery.
 */
package com.aliyun.alink.business.ota.model;

public class UpgradeStatus {
    public static final int STATUS_FAILED_INIT = -1;
    public static final int STATUS_FAILED_DOWNLOAD = -2;
    public static final int STATUS_FAILED_UNZIP = -3;
    public static final int STATUS_FAILED_VERIFY = -4;
    public static final int STATUS_FAILED_WRITE = -5;
    public static final int STATUS_FAILED_RESTART = -6;
    public static final int STATUS_FAILED_OTHER = -7;//其他错误
    public static final int STATUS_FAILED_TIMEOUT = -8;//升级超时
    public static final int STATUS_NONE = 0;
    public static final int STATUS_DOWNLOAD = 1;
    public static final int STATUS_UNZIP = 2;
    public static final int STATUS_VERIFY = 3;
    public static final int STATUS_WRITE = 4;
    public static final int STATUS_RESTART = 5;
    public static final int STATUS_DONE = 6;

    public int percent;     // 进度百分比
    public int stepPercent; // 当前步骤的百分比
    public int step;        // 当前步骤

    /**
     * Starts at step 0 with zero percentages; OTAChannel also reports this state as the default
     * when a status request fails.
     */
    public UpgradeStatus() {
        percent = 0;
        stepPercent = 0;
        step = 0;
    }

    /**
     * Codes outside -8..6 skip the switch and keep the initial message. Inside the range, 0
     * (STATUS_NONE) is the only code without a case, so it reaches the default branch, whose text
     * differs from the initial one only by the trailing semicolon.
     */
    public static String getDescription(int status) {
        String str = "准备开始升级...;";
        if (status <= STATUS_DONE && status >= STATUS_FAILED_TIMEOUT) {
            switch (status) {
                case STATUS_FAILED_INIT:
                    str = "初始化失败";
                    break;
                case STATUS_FAILED_DOWNLOAD:
                    str = "下载失败";
                    break;
                case STATUS_FAILED_UNZIP:
                    str = "解压失败";
                    break;
                case STATUS_FAILED_VERIFY:
                    str = "验证失败";
                    break;
                case STATUS_FAILED_WRITE:
                    str = "烧录失败";
                    break;
                case STATUS_FAILED_RESTART:
                    str = "重启失败";
                    break;
                case STATUS_FAILED_OTHER:
                    str = "升级失败重启";
                    break;
                case STATUS_FAILED_TIMEOUT:
                    str = "固件升级超时";
                    break;

                case STATUS_DOWNLOAD:
                    str = "下载升级包中...";
                    break;
                case STATUS_UNZIP:
                    str = "解压缩升级包...";
                    break;
                case STATUS_VERIFY:
                    str = "验证升级包中...";
                    break;
                case STATUS_WRITE:
                    str = "安装升级包中...";
                    break;
                case STATUS_RESTART:
                    str = "设备正在重启...";
                    break;
                case STATUS_DONE:
                    str = "设备升级成功...";
                    break;
                default:
                    str = "准备开始升级...";
                    break;
            }
        }

        return str;
    }

    /**
     * 修正太过奇怪的step
     */
    public void fixStepIfNeed() {
        // Any step outside -8..6 resets all three fields to zero; for example, step 9 at 40
        // percent becomes step 0 at 0 percent.
        if (this.step > STATUS_DONE || this.step < STATUS_FAILED_TIMEOUT) {
            this.percent = 0;
            this.step = 0;
            this.stepPercent = 0;
        }

        // Runs after the range check, so a done step always reports 100 percent, whatever the
        // server sent.
        if (STATUS_DONE == this.step) {
            this.percent = 100;
        }
    }
}
