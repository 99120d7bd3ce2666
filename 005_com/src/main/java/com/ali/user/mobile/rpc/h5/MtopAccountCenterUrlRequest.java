/*
 * Request parameters for fetching the account-center URL; the fixed API name and version name the
 * remote call, both flags are false, and the other public fields carry the user's input, device
 * tokens and a map of WUAData.
 */
package com.ali.user.mobile.rpc.h5;

import com.ali.user.mobile.rpc.login.model.WUAData;

import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

/**
 * 获取用户账户中心的url
 * 
 */
public class MtopAccountCenterUrlRequest implements IMTOPDataObject {

	public String API_NAME = "mtop.taobao.havanabiz.getAccountCenterUrl";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = false;
	public boolean NEED_SESSION = false;

	/**
	 * 用户输入的账户名称
	 */
	public String userInputName;

	/**
	 * Sent as the text "false" unless a caller overwrites it; it is a String, unlike the boolean
	 * flags above, and the lower-case version field is a separate parameter from VERSION.
	 */
	public String trustLogin = "false";

	public String scene;

	/**
	 * 版本参数
	 */
	public String version;

	public String appKey;

	public String umidToken;

	/**
	 * wua数据
	 */
	public Map<String, WUAData> rdsInfo;

	public String apdId;

	public int site;

	public MtopAccountCenterUrlRequest() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}

}
