/*
 * Holds process-wide settings as public static fields that any code may read or overwrite without
 * synchronization. The defaults shown apply until something assigns a new value.
 */
package unnamed;

import com.aliyun.alink.business.alink.ALinkEnv;

import java.util.Map;

public final class AlinkConfig {

    /**
     * 启动时间
     */
    public static Long startTime = 0L;
    /**
     * 注册的userId
     */
    public static String userId = null;
    /**
     * 用户名
     */
    public static String accountId = null;
    /**
     * 用户登陆成功后的sessionId
     */
    public static String sessionId = null;
    /**
     * API 接口前缀
     */
    public static String apiPrefix = "open.";
    /**
     * 环境配置
     */
    public static ALinkEnv linkEnv = ALinkEnv.Online;
    /**
     * 环境配置标示，只有为“test”时才能设置为测试环境
     */
    public static String envTag = null;

    /**
     * Has no initializer, so it stays null until assigned.
     */
    public static String appKey;

    /**
     * 其他拓展参数
     */
    public static Map<String, String> extraParams = null;

}
