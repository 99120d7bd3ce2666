/*
 * Holds the parameters for a single router lookup as a plain bean behind IMTopRequest. The API
 * name and version start as fixed strings, and both the ecode and session flags start as false,
 * while every other field stays null until its setter is called. Getters and setters only read and
 * write fields, with no validation or conversion, so callers decide which values to fill. The
 * request-context pair from the interface ignores writes and always returns null, whereas every
 * other field keeps the last value set.
 */
package com.aliyun.alink.page.pageroutor.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAlinkappDsirGetRouterRequest implements IMTopRequest {
    /**
     * Name and version are instance fields rather than constants, so a setter can point this
     * object at another API or version.
     */
    private String API_NAME = "mtop.alink.alinkapp.dsir.get.router";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    private String boneEnv = null;
    private String boneKey = null;
    private String appVersion = null;
    private String rnVersion = null;
    /**
     * bizCode appears only on this single-router request; the plural routers request carries
     * updateTime in its place.
     */
    private String bizCode = null;
    private String bonePlatform = null;
    private String userId = null;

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

    @Override
    public String getRequestContext() {
        return null;
    }

    @Override
    public void setRequestContext(String requestContext) {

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
}
