/*
 * Device request that sends a uuid and key-value pairs flat, without nesting the values.
 */
package com.aliyun.alink.page.livePlayer.bean;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.HashMap;

/**
 * @desc 网关向设备发送操作命令的请求体
 */

public class SimpleBusinessRequest extends ALinkRequest {

	private String uuid;
	private HashMap<String, Object> params = new HashMap<>();

	public SimpleBusinessRequest(String method, String uuid) {
		super(method);
		this.uuid = uuid;
	}

	public SimpleBusinessRequest(String uuid) {
		this("setDeviceStatus", uuid);
	}

	public void addKVParam(String key, Object value) {
		params.put(key, value);
	}

	@Override
	public String generateRequest() {
		// Written last into the shared map, so it overrides any uuid added through addKVParam. The
		// map persists between calls and keeps earlier pairs.
		params.put("uuid", uuid);
		setParams(params);
		return super.generateRequest();
	}
}
