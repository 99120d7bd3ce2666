/*
 * Callback invoked with the integer index of the selected item.
 */
package com.aliyun.alink.auikit.wheelview.listener;

public interface OnItemSelectedListener {

    /**
     * 项目选择 回调
     */
    void onItemSelected(int index);
}
