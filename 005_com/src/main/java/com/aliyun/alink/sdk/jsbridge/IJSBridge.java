package com.aliyun.alink.sdk.jsbridge;

import android.app.Activity;

import org.json.JSONObject;

public interface IJSBridge {

    /**
     * 重新载入javascript
     */
    void reload();
    /**
     * 发出事件给JavaScript侧
     *
     * @param name  event名称
     * @param param 参数
     */
    void emit(String name, JSONObject param);

	/**
	 * 获取当前正在展示的Activity.
	 * @return	当前正在获取焦点的Activity.
	 */
	Activity getCurrentActivity();
}
