/*
 * Builds SMS gateway requests from the caller's arguments plus app-wide values from AppInfo, then
 * sends each through the RPC interface held by BaseBizService and returns the gateway's response
 * as is. Sending needs a token and a type, while verifying needs the user's check code and the
 * device apdid instead.
 */
package com.ali.user.mobile.sms.service.impl;

import com.ali.user.mobile.appid.AppIdDef;
import com.ali.user.mobile.base.service.BaseBizService;
import com.ali.user.mobile.info.AppInfo;
import com.alipay.aliusergw.biz.shared.processer.sms.SendSmsGwReq;
import com.alipay.aliusergw.biz.shared.processer.sms.SmsGwRes;
import com.alipay.aliusergw.biz.shared.processer.sms.VerifySmsGwReq;

import unnamed.SmsRpcService;

public class ClientSMSServiceImpl extends BaseBizService<SmsRpcService> {

	public SmsGwRes sendSms(String token, String mobile, String type) {
		SendSmsGwReq request=new SendSmsGwReq();
		request.appKey = AppInfo.getInstance().getAppKey();
		request.mobile = mobile;
		request.type = type;
		request.token = token;
		// No argument is checked here, so null values go into the request unchanged.
		return mRpcInterface.sendSms(request);
	}

	public SmsGwRes verifySms(String mobile, String checkCode) {
		VerifySmsGwReq request = new VerifySmsGwReq();
		request.appKey = AppInfo.getInstance().getAppKey();
		request.ackCode = checkCode;
		request.apdid = AppInfo.getInstance().getApdid();
		request.mobile = mobile;
		// the app id overrides the app key set above
		request.appKey = AppIdDef.currentAppId();
		return mRpcInterface.verifySms(request);
	}

}
