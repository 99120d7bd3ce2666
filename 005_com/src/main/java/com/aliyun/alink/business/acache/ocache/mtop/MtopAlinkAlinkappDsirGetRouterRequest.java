/*
 * Carries the parameters of a call to the "mtop.alink.alinkapp.dsir.get.router" API, version
 * "1.0", as a mutable IMTopRequest bean. A caller fills the seven request values through setters.
 * It can also override the API name, version and both flags per instance before passing the object
 * on. No request context is kept: the getter always returns null and the setter discards its
 * argument.
 */
package com.aliyun.alink.business.acache.ocache.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAlinkappDsirGetRouterRequest implements IMTopRequest {

    /**
     * API name and version are ordinary instance fields, not constants, so setAPI_NAME and
     * setVERSION change them for this object only.
     */
    private String API_NAME = "mtop.alink.alinkapp.dsir.get.router";
    private String VERSION = "1.0";

    /**
     * Both flags start false and change only through their setters.
     */
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;

    /**
     * Each of the seven request values stays null until its setter is called.
     */
    private String boneEnv;
    private String boneKey;
    private String appVersion;
    private String rnVersion;
    private String bizCode;
    private String bonePlatform;
    private String userId;


    public String getAPI_NAME() {
        return API_NAME;
    }

    public void setAPI_NAME(String API_NAME) {
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        return VERSION;
    }

    public void setVERSION(String VERSION) {
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        return NEED_ECODE;
    }

    public void setNEED_ECODE(boolean NEED_ECODE) {
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        return NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getBoneEnv() {
        return boneEnv;
    }

    public void setBoneEnv(String boneEnv) {
        this.boneEnv = boneEnv;
    }

    public String getBoneKey() {
        return boneKey;
    }

    public void setBoneKey(String boneKey) {
        this.boneKey = boneKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getRnVersion() {
        return rnVersion;
    }

    public void setRnVersion(String rnVersion) {
        this.rnVersion = rnVersion;
    }

    public String getBizCode() {
        return bizCode;
    }

    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public String getBonePlatform() {
        return bonePlatform;
    }

    public void setBonePlatform(String bonePlatform) {
        this.bonePlatform = bonePlatform;
    }



    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Always null, whatever was passed to setRequestContext.
     */
    @Override
    public String getRequestContext() {
        return null;
    }

    /**
     * The argument is dropped, so a later getRequestContext still returns null.
     */
    @Override
    public void setRequestContext(String s) {

    }

}
