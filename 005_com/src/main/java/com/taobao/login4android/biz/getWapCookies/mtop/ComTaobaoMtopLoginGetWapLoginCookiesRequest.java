/*
 * Request object for the getWapLoginCookies call at version 1.0. Its one parameter, apiReferer, is
 * a public field. The upper-case fields give the API name, version and ecode and session flags,
 * each with a getter and setter.
 */
package com.taobao.login4android.biz.getWapCookies.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginGetWapLoginCookiesRequest implements IMTOPDataObject {
    private String API_NAME = "com.taobao.mtop.login.getWapLoginCookies";
    private String VERSION = "1.0";
    /**
     * Both default to true, as in the getAlipayCookies request.
     */
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;

    /**
     * Public with no getter or setter, unlike the other fields. Callers assign it directly, and it
     * is null by default.
     */
    public String apiReferer;

    public ComTaobaoMtopLoginGetWapLoginCookiesRequest() {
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
}
