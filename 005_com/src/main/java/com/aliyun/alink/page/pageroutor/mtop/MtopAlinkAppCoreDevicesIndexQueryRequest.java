/*
 * Carries the parameters for a device index query as a bean behind IMTopRequest. Unlike the two
 * router requests, its ecode and session flags start as true, and its request-context accessors
 * really store and return a value. Channel and uuids are plain strings with no parsing, so the
 * caller supplies them in their final form.
 */
package com.aliyun.alink.page.pageroutor.mtop;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkAppCoreDevicesIndexQueryRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.app.core.devices.index.query";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext = null;
    private String channel = null;
    private String uuids = null;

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
        // Returns the last value passed to setRequestContext, or null if it was never set.
        return requestContext;
    }

    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getUuids() {
        return uuids;
    }

    public void setUuids(String uuids) {
        this.uuids = uuids;
    }
}
