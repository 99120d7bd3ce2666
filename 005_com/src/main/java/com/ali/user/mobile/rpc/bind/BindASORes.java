/*
 * Response fields of the dual-account binding call: tokens, an extra map, a check-code id and
 * image, and a forced-binding H5 URL.
 */
package com.ali.user.mobile.rpc.bind;

import java.util.Map;

/**
 * 双账号登录绑定接口 Response
 * 
 */
public class BindASORes {

	public long hid;
	public String ssoToken;
	public String data;
	public String token;
	public Map<String,String> extMap;
	public String taobaoNick;
	public String scene;
	public String checkCodeId; // 智能校验码id
	public String checkCodeUrl;// 智能校验码图片
    public String h5Url;  //强制绑定时的h5URL
}
