/*
 * Request object for the bindAndLogin API, version 1.0, with the ECODE and SESSION flags false by
 * default.
 */
package com.ali.user.mobile.rpc.bind;

import com.ali.user.mobile.rpc.login.model.WSecurityData;

import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

/**
 * 临时登录接口
 *
 */
public class MtopMloginServiceBindAndLoginRequest implements IMTOPDataObject{
	/**
	 * The name and version are instance fields with setters, so a single request can be pointed at
	 * another endpoint.
	 */
	private String API_NAME = "com.taobao.mtop.mloginService.bindAndLogin";
	private String VERSION = "1.0";
	private boolean NEED_ECODE = false;
	private boolean NEED_SESSION = false;
	public String getAPI_NAME() {
		return API_NAME;
	}
	public void setAPI_NAME(String aPI_NAME) {
		API_NAME = aPI_NAME;
	}
	public String getVERSION() {
		return VERSION;
	}
	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}
	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}
	public void setNEED_ECODE(boolean nEED_ECODE) {
		NEED_ECODE = nEED_ECODE;
	}
	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}
	public void setNEED_SESSION(boolean nEED_SESSION) {
		NEED_SESSION = nEED_SESSION;
	}
	/**
	 * Password login data plus the external account; riskControlInfo and ext stay null unless they
	 * are set.
	 */
	public BindAndLoginRequest loginInfo = null;
	public WSecurityData riskControlInfo = null;
	public Map<String,String> ext = null;
}
