/*
 * Holds public mutable static settings: on/off flags, environment names, version strings and a
 * key, shared by every reader of this class and changeable at runtime.
 */
package com.aliyun.alink.business.acache;

public class BundleManagerConfig {
    public static boolean debuggable = false;
    public static boolean enable = true;
    public static String h5Env = "release";

    public static String rnVersion = "3.0.0";
    public static String boneKey = "1";
    // 拉取plugin环境
    public static String pluginEnv = "release";
    // api请求版本
    public static String apiVersion = "1.0.0";
}
