/*
 * Tells listeners a view's expand toggle was clicked and whether it expands.
 */
package com.aliyun.alink.page.health.listener;

import android.view.View;

public interface OnExpandListener {

    /**
     * 点击了展开开关
     *
     * @param isExpand 是否展开动作
     */
    public void onExpand(View view, boolean isExpand);
}
