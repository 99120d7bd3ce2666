package cyvolor.mtop.alink.launcher.home;

import com.aliyun.alink.business.mtop.IMTopRequest;

/** Creates a home of the user's by its name; the answer holds the new home's groupId (the request layer reads the fields). */
public class MtopAlinkHomeHouseCreateRequest implements IMTopRequest {
    private String API_NAME = "mtop.alink.home.house.create";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = true;
    private boolean NEED_SESSION = true;
    private String requestContext = null;
    private String name = null;

    @Override
    public String getRequestContext() {
        return requestContext;
    }

    @Override
    public void setRequestContext(String requestContext) {
        this.requestContext = requestContext;
    }

    public void setName(String name) {
        this.name = name;
    }
}
