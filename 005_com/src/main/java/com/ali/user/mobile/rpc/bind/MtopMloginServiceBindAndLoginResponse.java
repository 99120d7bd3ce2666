/*
 * Response wrapper for the bind-and-login call; getData returns null until a payload is set.
 */
package com.ali.user.mobile.rpc.bind;

import mtopsdk.mtop.domain.BaseOutDo;

public class MtopMloginServiceBindAndLoginResponse extends BaseOutDo {
	private MtopMloginServiceBindAndLoginResponseData data;
	
	public MtopMloginServiceBindAndLoginResponseData getData() {
		return data;
	}

	public void setData(MtopMloginServiceBindAndLoginResponseData data) {
		this.data = data;
	}

}
