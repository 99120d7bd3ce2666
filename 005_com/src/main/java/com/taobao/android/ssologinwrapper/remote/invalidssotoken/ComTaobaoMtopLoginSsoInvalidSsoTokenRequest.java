/*
 * Holds the parameters for a call to the com.taobao.mtop.login.sso.invalidSsoToken API as a
 * mutable bean. Besides the API name, version 1.0 and two flags that default to false, it carries
 * ttid, umidToken, apdid, ssoToken and deviceId, all null until the caller sets them. Compared
 * with the getSsoViewInfo request it adds ttid and deviceId, which match getters on
 * ISsoRemoteRequestParam. The reply type is ComTaobaoMtopLoginSsoInvalidSsoTokenResponse.
 */
package com.taobao.android.ssologinwrapper.remote.invalidssotoken;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginSsoInvalidSsoTokenRequest implements IMTOPDataObject
{
    /**
     * Defaults to the invalidSsoToken API; setAPI_NAME can replace it.
     */
    private String API_NAME = "com.taobao.mtop.login.sso.invalidSsoToken";
    
    private String VERSION = "1.0";
    
    private boolean NEED_ECODE = false;
    
    private boolean NEED_SESSION = false;
    
    /**
     * The five caller-supplied values start as null, and no check here rejects a null or empty
     * one.
     */
    private String ttid = null;
    
    private String umidToken = null;
    
    private String apdid = null;
    
    private String ssoToken = null;
    
    private String deviceId = null;
    
    public ComTaobaoMtopLoginSsoInvalidSsoTokenRequest()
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
    
    public String getTtid()
    {
        return ttid;
    }
    
    public void setTtid(String ttid)
    {
        this.ttid = ttid;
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
    
    public String getDeviceId()
    {
        return deviceId;
    }
    
    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }
}
