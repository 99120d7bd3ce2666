/*
 * Callback interface reporting a share outcome: one string on success, or a string and an int on
 * error.
 */
package com.aliyun.alink.business.share;

public interface ShareListener {
    void onShareSuccess(String s);

    void onShareError(String s, int i);
}
