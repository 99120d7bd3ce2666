/*
 * Holds the parameters for fetching the router list as a plain bean behind IMTopRequest. The API
 * name and version start as fixed strings, and the ecode and session flags both start as false, so
 * by default neither is requested. Every remaining field is null until its setter runs, and the
 * accessors store and return values without checking them. The request-context pair from the
 * interface is inert: setRequestContext drops its argument and getRequestContext always returns
 * null, while every other field keeps the last value written.
 */
package com.aliyun.alink.page.pageroutor.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAlinkappDsirGetRoutersRequest implements IMTopRequest {
    /**
     * These defaults are ordinary mutable fields, so setAPI_NAME or setVERSION changes them for
     * this instance only.
     */
    private String API_NAME = "mtop.alink.alinkapp.dsir.get.routers";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    private boolean NEED_SESSION = false;
    private String boneEnv = null;
    private String boneKey = null;
    private String appVersion = null;
    private String rnVersion = null;
    private String bonePlatform = null;
    /**
     * updateTime is held as a String with no format check, so whatever text the caller sets is
     * what the getter returns.
     */
    private String updateTime = null;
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

    public String getBonePlatform() {
        return bonePlatform;
    }

    public void setBonePlatform(String bonePlatform) {
        this.bonePlatform = bonePlatform;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
