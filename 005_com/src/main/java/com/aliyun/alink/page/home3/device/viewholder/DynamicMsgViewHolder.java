/*
 * Binds a message item by writing its message text into one text view.
 */
package com.aliyun.alink.page.home3.device.viewholder;

import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.page.home3.device.viewdata.DynamicMsgViewData;
import com.aliyun.alink.page.home3.device.viewdata.IViewData;

import unnamed.ResourceIds;

/**
 * 动态消息展示holder
 */
public class DynamicMsgViewHolder extends AbsViewHolder {

    private static final String TAG = "DynamicMsgViewHolder";

    private TextView msgTv;

    public DynamicMsgViewHolder(int viewType, View view) {
        super(viewType, view);
        msgTv = (TextView) view.findViewById(ResourceIds.ViewIds.homepage_dynamic_listitem_msg);
    }

    @Override
    public void update(IViewData viewData, int index) {
        // The cast throws for any other item type, and a null item leaves the previously shown
        // text in place.
        DynamicMsgViewData data = (DynamicMsgViewData) viewData;
        if (data != null) {
            msgTv.setText(data.message);
        }
    }
}
