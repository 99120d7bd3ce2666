/*
 * Describes a request to the endpoint in API_NAME as a mutable bean whose fields get defaults at
 * declaration and are read and replaced through getter and setter pairs with no validation. Its
 * payload is productModel and udid, set alongside processMethod and requestContext before the
 * instance is passed on as an IMTopRequest.
 */
package cyvolor.mtop.alink.uc.binding;

import com.aliyun.alink.business.mtop.IMTopRequest;

public class MtopAlinkUcBindingAuthtokenGetRequest implements IMTopRequest {
	private String API_NAME="mtop.alink.uc.binding.authtoken.get";
	private String VERSION="1.0";
	private boolean NEED_ECODE=true;
	private boolean NEED_SESSION=true;
	private String processMethod=null;
	private String requestContext=null;
	/**
	 * productModel and udid start null and stay null unless their setters run; nothing in this
	 * class requires them to be set.
	 */
	private String productModel=null;
	private String udid=null;
	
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
		return requestContext;
	}

	public void setRequestContext(String requestContext) {
		this.requestContext = requestContext;
	}

	public String getProductModel() {
		return productModel;
	}

	public void setProductModel(String productModel) {
		this.productModel = productModel;
	}

	public String getUdid() {
		return udid;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

}
