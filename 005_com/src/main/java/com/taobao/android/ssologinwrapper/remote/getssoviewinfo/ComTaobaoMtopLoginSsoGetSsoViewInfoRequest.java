/*
 * Holds the parameters for one call to the com.taobao.mtop.login.sso.getSsoViewInfo API as a plain
 * mutable bean. It keeps the API name, version 1.0 and two flags that default to false, plus the
 * umidToken, apdid and ssoToken that a caller fills in. Every field is read and written only
 * through its getter and setter. The reply comes back as
 * ComTaobaoMtopLoginSsoGetSsoViewInfoResponse.
 */
package com.taobao.android.ssologinwrapper.remote.getssoviewinfo;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginSsoGetSsoViewInfoRequest implements IMTOPDataObject
{
    /**
     * Defaults to the getSsoViewInfo API; calling setAPI_NAME replaces it, so this object then
     * names a different API.
     */
    private String API_NAME = "com.taobao.mtop.login.sso.getSsoViewInfo";
    
    private String VERSION = "1.0";
    
    /**
     * Both flags start as false and change only through their setters.
     */
    private boolean NEED_ECODE = false;
    
    private boolean NEED_SESSION = false;
    
    /**
     * The three caller-supplied values start as null and stay null until their setters run;
     * nothing here checks or fills them.
     */
    private String umidToken = null;
    
    private String apdid = null;
    
    private String ssoToken = null;
    
    public ComTaobaoMtopLoginSsoGetSsoViewInfoRequest()
    {
        // never runs; only keeps a reference to ClassRefAnchor
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
    
    public String getAPI_NAME()
    {
        return API_NAME;
    }
    
    public void setAPI_NAME(String aPI_NAME)
    {
        this.API_NAME = aPI_NAME;
    }
    
    public String getVERSION()
    {
        return this.VERSION;
    }
    
    public void setVERSION(String vERSION)
    {
        this.VERSION = vERSION;
    }
    
    public boolean isNEED_ECODE()
    {
        return this.NEED_ECODE;
    }
    
    public void setNEED_ECODE(boolean nEED_ECODE)
    {
        this.NEED_ECODE = nEED_ECODE;
    }
    
    public boolean isNEED_SESSION()
    {
        return NEED_SESSION;
    }
    
    public void setNEED_SESSION(boolean nEED_SESSION)
    {
        this.NEED_SESSION = nEED_SESSION;
    }
    
    public String getUmidToken()
    {
        return umidToken;
    }
    
    public void setUmidToken(String umidToken)
    {
        this.umidToken = umidToken;
    }
    
    public String getApdid()
    {
        return apdid;
    }
    
    public void setApdid(String apdid)
    {
        this.apdid = apdid;
    }
    
    public String getSsoToken()
    {
        return ssoToken;
    }
    
    public void setSsoToken(String ssoToken)
    {
        this.ssoToken = ssoToken;
    }
    
}
