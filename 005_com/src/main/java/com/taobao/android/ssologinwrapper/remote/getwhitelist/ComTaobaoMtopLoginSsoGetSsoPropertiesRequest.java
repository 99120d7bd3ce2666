/*
 * Holds the parameters for the com.taobao.mtop.login.sso.getSsoProperties API, whose reply carries
 * the white list and SSO settings. Like the other request beans, it keeps the API name, version
 * 1.0 and two flags that default to false in mutable fields. It adds a numeric platform and a
 * version string for the caller to set.
 */
package com.taobao.android.ssologinwrapper.remote.getwhitelist;

import com.pnf.dex2jar0;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginSsoGetSsoPropertiesRequest implements IMTOPDataObject
{
    private String API_NAME = "com.taobao.mtop.login.sso.getSsoProperties";

    /**
     * VERSION is the API version; the lowercase version field below is a separate value that the
     * caller sets, so the two must not be mixed up.
     */
    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    private boolean NEED_SESSION = false;

    /**
     * platform starts at 0 and version at null until their setters run.
     */
    private long platform = 0L;

    private String version = null;

    public ComTaobaoMtopLoginSsoGetSsoPropertiesRequest()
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
        return VERSION;
    }
    
    public void setVERSION(String vERSION)
    {
        this.VERSION = vERSION;
    }
    
    public boolean isNEED_ECODE()
    {
        return NEED_ECODE;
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
    
    public long getPlatform()
    {
        dex2jar0.setMark(dex2jar0.isMarked() ? 1 : 0);
        return this.platform;
    }
    
    public void setPlatform(long platform)
    {
        this.platform = platform;
    }

    public String getVersion()
    {
        return version;
    }
    
    public void setVersion(String version)
    {
        this.version = version;
    }
    
}
