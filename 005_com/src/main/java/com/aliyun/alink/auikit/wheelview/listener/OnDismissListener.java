/*
 * Callback invoked when a popup is dismissed, passing an untyped item.
 */
package com.aliyun.alink.auikit.wheelview.listener;

public interface OnDismissListener {

    /**
     * 弹窗消失 回调
     */
    void onDismiss(Object item);
}
