/*
 * Builds API method names by prefixing AlinkConfig.apiPrefix. The prefix is read once when this
 * class initializes, so later changes to apiPrefix do not alter these constants.
 */
package unnamed;

public class ApiMethods {

    /**
     * 获取服务器当前时间
     */
    public static final String
            METHOD_GET_ALINK_TIME =
            AlinkConfig.apiPrefix + "getAlinkTime";


    /**
     * 用户登陆
     */
    public static final String
            METHOD_LOGIN_USER =
            AlinkConfig.apiPrefix + "loginUser";

    /**
     * 用户登出
     */
    public static final String
            METHOD_LOGOUT_USER =
            AlinkConfig.apiPrefix + "logoutUser";

}
