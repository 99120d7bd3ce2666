/*
 * Holds one request's operation name, version, two flags and six string parameters. Each field has
 * a getter and setter that only read or assign it.
 */
package cyvolor.scene;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkHomeDevicePropsQueryRequest implements IMTopRequest {

	/**
	 * The operation name and version can be replaced per instance through their setters.
	 */
	private String API_NAME = "mtop.alink.home.device.props.query";
	private String VERSION = "1.0";
	/**
	 * Both flags default to true.
	 */
	private boolean NEED_ECODE = true;
	private boolean NEED_SESSION = true;

	/**
	 * All six parameters start null and read back as null until their setters run.
	 */
	private String deviceType = null;
	private String requestContext = null;
	private String groupId = null;
	private String type = null;
	private String processMethod = null;
	private String modelGroup =null;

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

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getRequestContext() {
		return requestContext;
	}

	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getType() {
		return type;
	}

	/**
	 * The modelGroup accessors sit between getType and setType. That order has no effect, since
	 * each accessor touches only its own field.
	 */
	public String getModelGroup() { return modelGroup; }

	public void setModelGroup(String modelGroup) {
		this.modelGroup = modelGroup;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getProcessMethod() {
		return processMethod;
	}

	public void setProcessMethod(String processMethod) {
		this.processMethod = processMethod;
	}

}
