/*
 * Plain serializable holder for one GSM cell reading; callers set the public int fields rssi, lac,
 * cid, mcc and mnc directly, with no checks.
 */
package com.alipay.mobilelbs.common.service.facade.vo;

import java.io.Serializable;

import unnamed.ClassRefAnchor;

public class GSMInfo implements Serializable {
	public int rssi;
	public int lac;
	public int cid;
	public int mcc;
	public int mnc;

	/** serialVersionUID */
	private static final long serialVersionUID = 1163575761769450434L;

	public GSMInfo() {
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
}
