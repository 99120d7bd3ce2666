/*
 * Plain serializable holder for one CDMA cell reading; callers set the public int fields rssi,
 * sid, nid and bsid directly, with no checks.
 */
package com.alipay.mobilelbs.common.service.facade.vo;

import java.io.Serializable;

import unnamed.ClassRefAnchor;

public class CDMAInfo implements Serializable {
	public int rssi;
	public int sid;
	public int nid;
	public int bsid;

	/** serialVersionUID */
	private static final long serialVersionUID = -2609536746324275921L;

	public CDMAInfo() {
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
}
