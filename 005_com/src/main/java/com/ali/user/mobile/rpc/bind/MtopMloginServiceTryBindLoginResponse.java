/*
 * Response wrapper for the try-bind login call, whose data holds a BindASORes result.
 */
package com.ali.user.mobile.rpc.bind;

import mtopsdk.mtop.domain.BaseOutDo;

public class MtopMloginServiceTryBindLoginResponse extends BaseOutDo {
	private MtopMloginServiceTryBindLoginResponseData data;
	
	public MtopMloginServiceTryBindLoginResponseData getData() {
		return data;
	}

	public void setData(MtopMloginServiceTryBindLoginResponseData data) {
		this.data = data;
	}

}
