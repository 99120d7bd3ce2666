/*
 * Success and failure callbacks, each receiving its result as a raw, untyped map.
 */
package com.aliyun.alink.business.devicecenter.devicediscovery.routerdevice;

import java.util.Map;

public interface ICallback {
	public void success (Map netResult);
	public void fail (Map netResult);

	/**
	 * Shared instance whose methods do nothing, so any result passed to it is dropped.
	 */
	public static ICallback LAZY_CALLBACK = new ICallback() {

		@Override
		public void success(Map data) {

		}

		@Override
		public void fail(Map data) {

		}

	};
}
