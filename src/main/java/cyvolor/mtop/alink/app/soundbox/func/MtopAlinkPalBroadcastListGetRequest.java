package cyvolor.mtop.alink.app.soundbox.func;

import com.aliyun.alink.business.mtop.IMTopRequest;

/**
 * Request object for the mtop.alink.pal.broadcastlist.get call, built by ALinkDispatcher from a speaker method. Every
 * payload field starts null; setters store values with no checks.
 */
public class MtopAlinkPalBroadcastListGetRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.pal.broadcastlist.get";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext;
    private String uuid;
    private String auid;
    private String from;
    private String size;
    private String direct;
    private String provider;
    private String categoryId;

    public String getAPI_NAME() {
        return API_NAME;
    }

    public String getVERSION() {
        return VERSION;
    }

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDirect() {
        return direct;
    }

    public void setDirect(String direct) {
        this.direct = direct;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
