/*
 * Holds the parameters of one request as mutable fields: an operation name, a version, two boolean
 * flags and four string parameters. Each field has a getter and setter pair, and no value is
 * validated or derived, so the getters return whatever a caller last set.
 */
package cyvolor.scene;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkCaseCaseAddRequest implements IMTopRequest {

	/**
	 * The operation name is an instance field despite its upper-case name, so setAPI_NAME changes
	 * it for this object only.
	 */
	private String API_NAME = "mtop.alink.case.case.add";
	private String VERSION = "1.0";
	/**
	 * Both flags start true and stay true unless a setter clears them.
	 */
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	private String requestContext = null;

	/**
	 * Payload fields start null, so any field never set reads back as null.
	 */
	private String caseData = null;
	private String source = null;
	private String processMethod = null;
	private String target = null;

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

	public String getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

	public String getCaseData() {
		return caseData;
	}

	public void setCaseData(String caseData) {
		this.caseData = caseData;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getProcessMethod() {
		return processMethod;
	}

	public void setProcessMethod(String processMethod) {
		this.processMethod = processMethod;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

}
