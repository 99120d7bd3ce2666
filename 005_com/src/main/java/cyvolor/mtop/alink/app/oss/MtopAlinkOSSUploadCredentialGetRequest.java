/*
 * Describes one call to mtop.alink.app.oss.upload.credential.get as a mutable bean holding an API
 * name, a version, two flags that start true, and processMethod, requestContext and bucketName
 * strings that start null. Each value is stored and returned as is, so a caller sets bucketName
 * and any context and then passes the object on as an IMTopRequest.
 */
package cyvolor.mtop.alink.app.oss;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkOSSUploadCredentialGetRequest implements IMTopRequest {

    /**
     * Default API name; setAPI_NAME can replace it on this instance.
     */
    private String API_NAME = "mtop.alink.app.oss.upload.credential.get";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = true;

    private boolean NEED_SESSION = true;

    private String processMethod = null;

    private String requestContext = null;

    /**
     * The only field specific to this request; it stays null unless setBucketName is called.
     */
    private String bucketName = null;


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


    public String getProcessMethod() {
        return processMethod;
    }

    public void setProcessMethod(String processMethod) {
        this.processMethod = processMethod;
    }

    public String getRequestContext() {
        return this.requestContext;
    }

    public void setRequestContext(String ext_data) {
        this.requestContext = ext_data;
    }

    public String getBucketName() {
        return this.bucketName;
    }

    /**
     * No check on the bucket name: null, empty or any other text is stored unchanged.
     */
    public void setBucketName(String BUCKET_NAME) {
        this.bucketName = BUCKET_NAME;
    }

}
