/*
 * Plain RecyclerView holder that only wraps a given section row view, with no binding.
 */
package com.aliyun.alink.page.adddevice.views.entry;

import android.support.v7.widget.RecyclerView;
import android.view.View;

// 添加列表section用的样式
class Section0ViewHolder extends RecyclerView.ViewHolder {
    /**
     * The base ViewHolder constructor throws if itemView is null.
     */
    public Section0ViewHolder(View itemView) {
        super(itemView);
    }
}
