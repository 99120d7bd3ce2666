/*
 * Holds the parameters for a login request: user id, password and its type, timeout, channel and
 * server types, app key, auto-login flag and extra attributes. The constructor lower-cases the id
 * with Locale.US. When YWChannelManager reports app id 100, it sets serverType to 0 instead of the
 * default 1. The setters do not re-apply either rule, so setUserId keeps the case it is given.
 * Every field is a plain value with a getter and setter, except the timeout, whose setter ignores
 * anything below 120000 ms.
 */
package unnamed;

import com.alibaba.mobileim.login.YWPwdType;

import java.util.Locale;
import java.util.Map;

public class LoginParam2 {
    private String userId;
    private String passWord;
    private YWPwdType pwdType = YWPwdType.yw;
    /**
     * Default login timeout of 120000 ms (120 s), which is also the smallest value setLoginTimeOut
     * accepts.
     */
    private long loginTimeOut = 120000L;
    private int tcpChannelType = 1;

    private int serverType = 1;
    private String appKey;
    private boolean autoLogin;// 是否开启自动登录
    private Map<String, String> attrs;

    public static LoginParam2 createLoginParam(String userId, String password) {
        return new LoginParam2(userId, password, null);
    }

    public static LoginParam2 createLoginParam(String userId, String password, String appKey) {
        return new LoginParam2(userId, password, appKey);
    }
    public LoginParam2(String liverId, String password, String appKey) {
        // userId统一转为小写
        if (liverId != null) {
            userId = liverId.toLowerCase(Locale.US);
        } else {
            userId = liverId;
        }
        this.passWord = password;

        // 旅行版APP默认值按服务器默认值处理
        switch (YWChannelManager.getAppId()) {
            case 100:
                serverType = 0;
                LogUploader2.d("YWLoginParam",
                        "loginParam tripApp defalut mTcpChannelType=" + tcpChannelType + " mServerType="
                                + serverType);
                break;
        }
        this.appKey = appKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setPwdType(YWPwdType pwdType) {
        this.pwdType = pwdType;
    }

    public YWPwdType getPwdType() {
        return pwdType;
    }

    /**
     * 本接口已废弃
     */
    @Deprecated
    public void setTcpChannelType(int tcpChannelType) {
        this.tcpChannelType = tcpChannelType;
    }

    public int getTcpChannelType() {
        return tcpChannelType;
    }

    /**
     * 获取登录请求超时时间(单位：毫秒) 默认120秒
     */
    public long getLoginTimeOut() {
        return loginTimeOut;
    }

    /**
     * 设置登录请求超时时间(单位：毫秒)，最小120秒
     */
    public void setLoginTimeOut(long loginTimeOut) {
        // Values under the minimum are dropped without error, so setLoginTimeOut(60000) keeps the
        // previous value while setLoginTimeOut(180000) replaces it.
        if (loginTimeOut >= 120000L) {
            this.loginTimeOut = loginTimeOut;
        }
    }

    public int getServerType() {
        return serverType;
    }

    @Deprecated
    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * 设置登录时是否自动登录
     */
    public void setAutoLogin(boolean autoLogin){
        this.autoLogin = autoLogin;
    }

    /**
     * 是否自动登录
     */
    public boolean isAutoLogin() {
        return autoLogin;
    }

    /**获取用户自己设置的属性
     * @return 用户设置的属性
     */
    public Map<String, String> getAttrs() {
        return attrs;
    }


    /**设置用户属性
     */
    public void setAttrs(Map<String, String> attrs) {
        this.attrs = attrs;
    }
}
