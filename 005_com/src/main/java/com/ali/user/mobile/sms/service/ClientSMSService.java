/*
 * Sends the register check code by SMS over MTOP. A single shared instance builds an
 * MtopRegisterSMSRequest from app, device and phone data, adds the caller's session id and fresh
 * risk data, and posts it. It returns the check-mobile response data.
 */
package com.ali.user.mobile.sms.service;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.info.AppInfo;
import com.ali.user.mobile.login.data.SecurityGuardManagerWraper;
import com.ali.user.mobile.rpc.MTOPWrapper;
import com.ali.user.mobile.rpc.register.model.MobilePreCheckRequest;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckMobileResponse;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckMobileResponseData;
import com.ali.user.mobile.rpc.register.model.MtopRegisterSMSRequest;
import com.pnf.dex2jar0;

import unnamed.ClassRefAnchor;

public class ClientSMSService {

	/**
	 * Null until the first getInstance call; later calls return this same object.
	 */
	private static ClientSMSService instance;

	public static ClientSMSService getInstance() {
		if (instance == null) {
			instance = new ClientSMSService();
		}
		return instance;
	}

	private ClientSMSService() {
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}

    /**
     * 发送短信
     *
     * @throws RpcException
     */
	public MtopRegisterCheckMobileResponseData sendSms(String sessionId, String countryCode, String mobileNum,
			String type) {
		dex2jar0.b(dex2jar0.a() ? 1 : 0);
		MtopRegisterSMSRequest request = new MtopRegisterSMSRequest();
		MobilePreCheckRequest cr = new MobilePreCheckRequest();
		// App key, TTID, device id and site come from the data provider, and SDK version and utdid
		// from AppInfo; only countryCode and mobileNum come from the caller.
		cr.appName = DataProviderFactory.getDataProvider().getAppkey();
		cr.sdkVersion = AppInfo.getInstance().getSdkVersion();
		cr.ttid = DataProviderFactory.getDataProvider().getTTID();
		cr.utdid = AppInfo.getInstance().getUtdid();
		cr.deviceId = DataProviderFactory.getDataProvider().getDeviceId();
		cr.site = DataProviderFactory.getDataProvider().getSite();
		cr.countryCode = countryCode;
		cr.mobileNum = mobileNum;

		request.info = cr;
		request.sessionId = sessionId;
		request.riskInfo = SecurityGuardManagerWraper.buildWSecurityData();
		// An empty MtopRegisterCheckMobileResponse is passed as the output type, and the result is
		// cast to its data class.
		return (MtopRegisterCheckMobileResponseData) MTOPWrapper.getInstance().post(request,
				new MtopRegisterCheckMobileResponse());

	}
}
