/*
 * Response wrapper for the registration link query; setData stores the typed payload and getData
 * hands it back untyped through the base class.
 */
package com.ali.user.mobile.rpc.register.model;

import mtopsdk.mtop.domain.BaseOutDo;

public class MtopRegisterH5Response extends BaseOutDo {
	private MtopRegisterH5ResponseData data;

	@Override
	public Object getData() {
		return data;
	}

	public void setData(MtopRegisterH5ResponseData data) {
		this.data = data;
	}
}
