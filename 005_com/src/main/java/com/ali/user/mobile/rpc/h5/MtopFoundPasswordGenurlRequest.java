/*
 * Request parameters for the password-recovery URL call, named by the fixed API name and version
 * with both flags false; its public fields carry identifiers, app and SDK versions, a timestamp, a
 * sign value and a map of WUAData.
 */
package com.ali.user.mobile.rpc.h5;

import com.ali.user.mobile.rpc.login.model.WUAData;

import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class MtopFoundPasswordGenurlRequest implements IMTOPDataObject{
	
	public String API_NAME = "mtop.taobao.sdk.genurl";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = false;
	public boolean NEED_SESSION = false;
	
	public String hid;
	
	public String appKey;
	
	/**
	 * 应用版本号
	 */
	public String appVersion;
	
	/**
	 * SDK版本号
	 */
	public String sdkVersion;
	
	public String umidToken;
	
	public Map<String, WUAData> wirelessEnvm;

	/**
	 * 时间戳
	 */
	public String timestamp;
	
	public String loginSign;
	
	public String deviceTokenKey;

	public MtopFoundPasswordGenurlRequest() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
}
