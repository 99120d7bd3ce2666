/*
 * Builds a getDeviceStatus request whose context is the DeviceStatus type; setUUID passes the
 * device uuid as the only parameter.
 */
package com.aliyun.alink.page.soundbox.thomas.home.requests;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;

import java.util.HashMap;
import java.util.Map;

public class GetDeviceStatusRequest extends ALinkRequest {
	public GetDeviceStatusRequest() {
		setMethod("getDeviceStatus");
		setContext(DeviceStatus.class);
	}

	public GetDeviceStatusRequest setUUID(String uuid) {
		Map map = new HashMap(1);
		map.put("uuid", uuid);
		this.setParams(map);
		// Returning this lets setUUID chain onto the constructor.
		return this;
	}
}
