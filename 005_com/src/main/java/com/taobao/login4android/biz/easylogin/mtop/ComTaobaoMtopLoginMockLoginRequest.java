/*
 * Request object for the mockLogin call, sent through mtopsdk at version 1.0 with a device key,
 * nick, apdid and umid token as its parameters. The four upper-case fields carry the API name,
 * version and the ecode and session flags, each with a default and a plain getter and setter. The
 * lower-case fields are the call's own parameters.
 */
package com.taobao.login4android.biz.easylogin.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginMockLoginRequest implements IMTOPDataObject {
    /**
     * Defaults to the mockLogin API name. The setter can change it on one instance without
     * affecting others.
     */
    private String API_NAME = "com.taobao.mtop.login.mockLogin";
    private String VERSION = "1.0";
    /**
     * Both flags default to false here, while the cookie requests in the getAlipayCookies and
     * getWapCookies packages default them to true.
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;

    /**
     * All parameters start as null and no accessor checks its input, so a caller must set each
     * value it needs before the request is sent.
     */
    private String deviceKey = null;
    private String nick = null;
    private String apdid = null;
    private String umidToken = null;

    public ComTaobaoMtopLoginMockLoginRequest() {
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

    public String getDeviceKey() {
        return this.deviceKey;
    }

    public void setDeviceKey(String str) {
        this.deviceKey = str;
    }

    public String getNick() {
        return this.nick;
    }

    public void setNick(String str) {
        this.nick = str;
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
}
