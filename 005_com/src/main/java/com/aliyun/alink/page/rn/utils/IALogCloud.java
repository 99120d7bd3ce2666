/*
 * Declares a logging contract: configure a cloud target from app version, id, base URL and
 * project, set a byte level, then log debug, info, warning or error messages by tag.
 */
package com.aliyun.alink.page.rn.utils;

public interface IALogCloud {
    public void configCloudLog(String appVer, String appId, String baseUrl, String project);
    public void setLevel(byte level);
    public void d(String tag, String msg);
    public void d(String tag, String msg, boolean forceDumpLog);
    public void i(String tag, String msg);
    public void i(String tag, String msg, boolean forceDumpLog);
    public void w(String tag, String msg);
    public void w(String tag, String msg, boolean forceDumpLog);
    public void e(String tag, String msg, boolean forceDumpLog);
    public void e(String tag, String msg);
    /**
     * Error overloads take the throwable as a String or an Exception, each also with a
     * forceDumpLog flag.
     */
    public void e(String tag, String msg, String throwable);
    public void e(String tag, String msg, String throwable, boolean forceDumpLog);
    public void e(String tag, String msg, Exception e);
    public void e(String tag, String msg, Exception e, boolean forceDumpLog);
}
