// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.service;

import com.alibaba.mobileim.channel.constant.WXType;

/** The in-process account of the channel: it keeps the account's login and cloud state. */
public class WXContextDefault implements IEgoAccount {
    private final String account;
    private String id;
    private int onlineState = WXType.WXOnlineState.online.getValue();
    private int loginState = WXType.WXLoginState.idle.getValue();
    private String loginToken;
    private String signKey;
    private String signValue;
    private String authUrl;
    private long serverTimeOffset;
    private long cloudGetQStatBTime;
    private long cloudExpire;
    private String cloudQToken;
    private boolean cloudOpened;
    private String cloudToken;
    private long cloudTokenTime;
    private String cloudUniqKey;

    public WXContextDefault(String account) {
        this.account = account;
        this.id = account;
    }

    /** Records a successful login: state, token and the server's clock. */
    synchronized void onLogin(String token, long serverTimeSeconds) {
        loginState = WXType.WXLoginState.success.getValue();
        loginToken = token;
        serverTimeOffset = serverTimeSeconds - System.currentTimeMillis() / 1000L;
    }

    synchronized void setLoginState(WXType.WXLoginState state) {
        loginState = state.getValue();
    }

    public String getAccount() {
        return account;
    }

    public synchronized String getId() {
        return id;
    }

    public synchronized void setId(String id) {
        this.id = id;
    }

    public synchronized int getOnlineState() {
        return onlineState;
    }

    public synchronized void setOnlineState(int state) {
        this.onlineState = state;
    }

    public synchronized int getLoginState() {
        return loginState;
    }

    public synchronized String getLoginToken() {
        return loginToken;
    }

    public synchronized void setSignWebToken(String key, String value) {
        this.signKey = key;
        this.signValue = value;
    }

    public synchronized String getSignKey() {
        return signKey;
    }

    public synchronized String getSignValue() {
        return signValue;
    }

    public synchronized void updateTokenAfterBindPhone(String token) {
        this.loginToken = token;
    }

    public synchronized String getAuthUrl() {
        return authUrl;
    }

    /** Server time in seconds. */
    public synchronized long getServerTime() {
        return System.currentTimeMillis() / 1000L + serverTimeOffset;
    }

    public synchronized long getCloudGetQStatBTime() {
        return cloudGetQStatBTime;
    }

    public synchronized void setCloudGetQStatBTime(long time) {
        this.cloudGetQStatBTime = time;
    }

    public synchronized long getCloudExpire() {
        return cloudExpire;
    }

    public synchronized void setCloudExpire(long expire) {
        this.cloudExpire = expire;
    }

    public synchronized String getCloudQToken() {
        return cloudQToken;
    }

    public synchronized void setCloudQToken(String token) {
        this.cloudQToken = token;
    }

    public synchronized boolean isCloudOpened() {
        return cloudOpened;
    }

    public synchronized void setCloudIsOpened(boolean opened) {
        this.cloudOpened = opened;
    }

    public synchronized String getCloudToken() {
        return cloudToken;
    }

    public synchronized void setCloudToken(String token) {
        this.cloudToken = token;
    }

    public synchronized long getCloudTokenTime() {
        return cloudTokenTime;
    }

    public synchronized void setCloudTokenTime(long time) {
        this.cloudTokenTime = time;
    }

    public synchronized String getCloudUniqKey() {
        return cloudUniqKey;
    }

    public synchronized void setCloudUniqKey(String key) {
        this.cloudUniqKey = key;
    }
}
