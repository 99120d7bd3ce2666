/*
 * Describes a program-unsubscribe call: the fixed API name and version, the two flags, and string
 * fields for processMethod, requestContext, uuid, auid, programId and method. Unlike the other
 * requests here, one field, method, starts with a non-null value; the rest start as null. Every
 * field can be changed through its setter before the object is passed on as an IMTopRequest.
 */
package cyvolor.mtop.alink.app.soundbox.func;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkPalProgramUnsubcribeRequest implements IMTopRequest {
    /**
     * The spelling unsubcribe appears both in this value and in the method default below; changing
     * one does not change the other.
     */
    private String API_NAME="mtop.alink.pal.program.unsubcribe";
    private String VERSION="1.0";
    private boolean NEED_ECODE=true;
    private boolean NEED_SESSION=true;
    private String processMethod;
    private String requestContext;
    private String uuid;
    private String auid;
    private String programId;
    private String method;

    public MtopAlinkPalProgramUnsubcribeRequest(){
        this.processMethod=null;
        this.requestContext=null;
        this.uuid=null;
        this.auid=null;
        this.programId=null;
        // method starts as "unSubcribeProgram" instead of null, so getMethod returns that text
        // unless setMethod replaces it, and setting it to null makes getMethod return null.
        this.method="unSubcribeProgram";
    }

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

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }
}
