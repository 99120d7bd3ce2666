/*
 * Holder whose binding ignores the given data and position, leaving the item view as it was
 * created.
 */
package com.aliyun.alink.page.home3.device.viewholder;

import android.view.View;

import com.aliyun.alink.page.home3.device.viewdata.IViewData;

public class UnsupportedViewHolder extends AbsViewHolder {

    private static final String TAG = UnsupportedViewHolder.class.getSimpleName();

    public UnsupportedViewHolder(int channelId, View itemView) {
        super(channelId, itemView);
    }

    /**
     * This empty override meets the abstract update requirement of the base class.
     */
    @Override
    public void update(IViewData viewData, int position) {

    }

}
