/*
 * Request object for the loginByKey call at version 2.0. It carries a key and type together with
 * flags for a cookie and an SSO token, plus optional device key, apdid, umid token and user id.
 * Every field has a getter and setter, and LoginByKeyBusiness sets only the key, the type and the
 * two flags before sending.
 */
package com.taobao.login4android.biz.loginByKey.mtop;

import com.pnf.dex2jar0;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginLoginByKeyRequest implements IMTOPDataObject {
    private String API_NAME = "com.taobao.mtop.login.loginByKey";
    /**
     * Version 2.0, unlike the other requests here, which use 1.0.
     */
    private String VERSION = "2.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    /**
     * Cookie and SSO token flags default to false, and LoginByKeyBusiness turns both on.
     */
    private boolean needCookie = false;
    private String deviceKey = null;
    private boolean needSSOToken = false;
    private String apdid = null;
    private String umidToken = null;
    /**
     * Numeric parameters default to 0, so an unset user id or type is sent as 0 rather than
     * omitted.
     */
    private long userId = 0;
    private long type = 0;
    /**
     * The login key. It is null by default and the setter does not check its input.
     */
    private String key = null;

    public ComTaobaoMtopLoginLoginByKeyRequest() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    public String getAPI_NAME() {
        return this.API_NAME;
    }

    public void setAPI_NAME(String str) {
        this.API_NAME = str;
    }

    public String getVERSION() {
        return this.VERSION;
    }

    public void setVERSION(String str) {
        this.VERSION = str;
    }

    public boolean isNEED_ECODE() {
        return this.NEED_ECODE;
    }

    public void setNEED_ECODE(boolean needEcode) {
        this.NEED_ECODE = needEcode;
    }

    public boolean isNEED_SESSION() {
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean needSession) {
        this.NEED_SESSION = needSession;
    }

    public boolean isNeedCookie() {
        return this.needCookie;
    }

    public void setNeedCookie(boolean needCookie) {
        this.needCookie = needCookie;
    }

    public String getDeviceKey() {
        return this.deviceKey;
    }

    public void setDeviceKey(String str) {
        this.deviceKey = str;
    }

    public boolean isNeedSSOToken() {
        return this.needSSOToken;
    }

    public void setNeedSSOToken(boolean needSSOToken) {
        this.needSSOToken = needSSOToken;
    }

    public String getApdid() {
        return this.apdid;
    }

    public void setApdid(String str) {
        this.apdid = str;
    }

    public String getUmidToken() {
        return this.umidToken;
    }

    public void setUmidToken(String str) {
        this.umidToken = str;
    }

    public long getUserId() {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        return this.userId;
    }

    /**
     * LoginByKeyBusiness never calls this, so on that path the user id stays 0.
     */
    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getType() {
        dex2jar0.setState(dex2jar0.isEnabled() ? 1 : 0);
        return this.type;
    }

    /**
     * Takes a long, but LoginByKeyBusiness passes an int, which Java widens without loss.
     */
    public void setType(long type) {
        this.type = type;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String str) {
        this.key = str;
    }
}
