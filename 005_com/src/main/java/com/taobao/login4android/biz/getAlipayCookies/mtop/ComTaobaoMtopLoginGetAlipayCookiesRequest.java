/*
 * Request object for the getAlipayCookies call at version 1.0, whose one parameter is a umid
 * token. The upper-case fields give the API name, version and ecode and session flags, each with a
 * getter and setter.
 */
package com.taobao.login4android.biz.getAlipayCookies.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginGetAlipayCookiesRequest implements IMTOPDataObject {

    private String API_NAME = "com.taobao.mtop.login.getAlipayCookies";
    private String VERSION = "1.0";
    /**
     * Both flags default to true, unlike the mockLogin and loginByKey requests, which default them
     * to false.
     */
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    /**
     * The only call parameter. It stays null unless setUmidToken is called.
     */
    private String umidToken = null;

    public ComTaobaoMtopLoginGetAlipayCookiesRequest() {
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

    public String getUmidToken() {
        return this.umidToken;
    }

    public void setUmidToken(String str) {
        this.umidToken = str;
    }
}
