/*
 * Plain mtop request object for the API named in API_NAME, marked as an IMTOPDataObject. API_NAME,
 * VERSION, NEED_ECODE and NEED_SESSION describe the call itself, while the remaining public fields
 * carry its inputs, from device and token values to the user id and flags.
 */
package com.taobao.login4android.biz.autologin.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginAutoLoginRequest implements IMTOPDataObject {
    public String API_NAME = "com.taobao.mtop.login.autoLogin";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = true;
    public String apiReferer;
    public String appVersion;
    public String apdid;
    public String autoLoginToken;
    public String deviceKey;
    public String deviceTokenKey;
    public String deviceTokenSign;
    public boolean needCookie;
    public boolean needHavanaSsoToken;
    public String sdkVersion;
    public long t;
    public String umidToken;
    public boolean useDeviceToken;
    public String userId;

    /**
     * Sets needCookie and needHavanaSsoToken to false and the listed string fields to null, but
     * starts useDeviceToken as true; apiReferer, sdkVersion and t are not touched and keep Java
     * defaults (null, null, 0).
     */
    public ComTaobaoMtopLoginAutoLoginRequest() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
        this.needCookie = false;
        this.needHavanaSsoToken = false;
        this.deviceKey = null;
        this.apdid = null;
        this.umidToken = null;
        this.userId = null;
        this.autoLoginToken = null;
        this.appVersion = null;
        this.deviceTokenSign = null;
        this.deviceTokenKey = null;
        this.useDeviceToken = true;
    }
}
