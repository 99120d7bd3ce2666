// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.app.login.dataprovider;

import android.content.Context;

import com.taobao.login4android.constants.LoginEnvType;

/** The app's settings that the sign-in SDK reads: keys, ids, the environment and its switches. */
public class TaobaoAppProvider {
    protected Context context;
    protected String appkey;
    protected String ttid;
    protected String deviceId;
    protected LoginEnvType envType = LoginEnvType.ONLINE;
    protected boolean isFindPWDDegrade;
    protected boolean isAPSEDegrade;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public String getTTID() {
        return ttid;
    }

    public void setTTID(String ttid) {
        this.ttid = ttid;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTID() {
        return deviceId;
    }

    public String getImei() {
        return deviceId;
    }

    public String getImsi() {
        return deviceId;
    }

    public int getEnvType() {
        return envType.ordinal() + 1;
    }

    public void setEnvType(LoginEnvType envType) {
        if (envType != null) {
            this.envType = envType;
        }
    }

    public int getSite() {
        return 0;
    }

    /** The account signed in (its nick and picture), or null. */
    public java.util.Map<String, String> getCurrentAccount() {
        com.taobao.login4android.session.SessionManager session =
                com.taobao.login4android.session.SessionManager.getInstance(context);
        if (!session.checkSessionValid()) {
            return null;
        }
        java.util.Map<String, String> account = new java.util.HashMap<String, String>();
        account.put("nick", session.getNick());
        account.put("avatar", session.getHeadPicLink());
        return account;
    }

    public String getSessionOnlineDomain() {
        return null;
    }

    public String getSessionPreDomain() {
        return null;
    }

    public String getSessionDailyDomain() {
        return null;
    }

    public boolean isFindPWDDegrade() {
        return isFindPWDDegrade;
    }

    /** Whether the risk data (security engine) is switched off. */
    public boolean isAPSEDegrade() {
        return isAPSEDegrade;
    }
}
