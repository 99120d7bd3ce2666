// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.service.IChannelListener;

import java.util.HashMap;
import java.util.Map;

/** Everything the channel needs to sign an account in. */
public class LoginParam {
    /** Push client id sent along with the login. */
    public String a;

    private WXType.WXPwdType pwdType = WXType.WXPwdType.password;
    private String password;
    private String token;
    private String ssoParam;
    private String extraData;
    private String authCode;
    private String authUrl;
    private String uuid;
    private String sessionId;
    private String secret;
    private String lastIp;
    private String sdkVersion;
    private String allotHost;
    private String osName;
    private String osVersion;
    private byte envType;
    private byte devType;
    private int appId;
    private int accountType;
    private int tcpChannelType;
    private Map<String, String> attrs = new HashMap<String, String>();
    private IChannelListener listener;

    public WXType.WXPwdType getPwdType() {
        return pwdType;
    }

    public void setPwdType(WXType.WXPwdType pwdType) {
        this.pwdType = pwdType;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSsoParam() {
        return ssoParam;
    }

    public void setSsoParam(String ssoParam) {
        this.ssoParam = ssoParam;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAuthUrl() {
        return authUrl;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setLastIp(String lastIp) {
        this.lastIp = lastIp;
    }

    public int getAppId() {
        return appId;
    }

    /** Sets the app id. */
    public void a(int appId) {
        this.appId = appId;
    }

    /** Sets the version of the SDK that logs in. */
    public void d(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /** Sets the host that allots the connection. */
    public void c(String allotHost) {
        this.allotHost = allotHost;
    }

    /** Sets the environment (online, daily, ...) as its wire value. */
    public void b(byte envType) {
        this.envType = envType;
    }

    /** Sets the operating system name. */
    public void b(String osName) {
        this.osName = osName;
    }

    /** Sets the operating system version. */
    public void a(String osVersion) {
        this.osVersion = osVersion;
    }

    /** Sets the device type. */
    public void a(byte devType) {
        this.devType = devType;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public int getTCPChannelType() {
        return tcpChannelType;
    }

    public void setTCPChannelType(int tcpChannelType) {
        this.tcpChannelType = tcpChannelType;
    }

    public void setAttrs(Map<String, String> attrs) {
        this.attrs = attrs == null ? new HashMap<String, String>() : new HashMap<String, String>(attrs);
    }

    public IChannelListener getListener() {
        return listener;
    }

    public void setListener(IChannelListener listener) {
        this.listener = listener;
    }
}
