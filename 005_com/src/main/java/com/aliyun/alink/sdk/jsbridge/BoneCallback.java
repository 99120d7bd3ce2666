/*
 * Result callback with a single JSON success form and three failure overloads.
 */
package com.aliyun.alink.sdk.jsbridge;

import org.json.JSONObject;

/**
 * native处理完成后的回调
 * 
 */
public interface BoneCallback {
    void success(JSONObject data);
    void failed(String code, String message);
    /**
     * Each failure overload adds one more argument to the one before it.
     */
    void failed(String code, String message, String data);
    void failed(String code, String message, String data, JSONObject ext);
}
