/*
 * Holds the parameters of the logout request: API name, version, ecode and session flags, and an
 * optional umid token, each readable and replaceable through a getter and setter pair.
 */
package com.taobao.login4android.biz.logout.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginLogoutRequest implements IMTOPDataObject{
	
	private String API_NAME;
	private String VERSION;
	private boolean NEED_ECODE;
	private boolean NEED_SESSION;
	private String umidToken;
	
	public ComTaobaoMtopLoginLogoutRequest() {
		super();
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
		//初始化默认值
		//API名称：com.taobao.mtop.login.logout
		//版本号：2.1
		//是否需要ecode:false
		//是否需要session:true
		API_NAME = "com.taobao.mtop.login.logout";
		VERSION = "2.1";
		NEED_ECODE = false;
		NEED_SESSION = true;
		// umidToken starts null and stays null unless setUmidToken is called.
		umidToken = null;
	}


	public String getAPI_NAME() {
		return API_NAME;
	}


	/**
	 * The setters overwrite the constructor defaults with no checks, so null or empty values are
	 * stored as given.
	 */
	public void setAPI_NAME(String apiName) {
		API_NAME = apiName;
	}


	public String getVERSION() {
		return VERSION;
	}


	public void setVERSION(String verSion) {
		VERSION = verSion;
	}


	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}


	public void setNEED_ECODE(boolean needEcode) {
		NEED_ECODE = needEcode;
	}


	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}


	public void setNEED_SESSION(boolean needSession) {
		NEED_SESSION = needSession;
	}

	public String getUmidToken() {
		return umidToken;
	}

	public void setUmidToken(String umidToken) {
		this.umidToken = umidToken;
	}

	
}
