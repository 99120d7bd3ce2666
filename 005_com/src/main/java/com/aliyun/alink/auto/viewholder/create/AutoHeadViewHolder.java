/*
 * Renders a section header row whose title text and text style come from an AutoHeadData. The
 * generic update(IInfoData, int) does nothing, so callers must use update(AutoHeadData) to fill
 * the row.
 */
package com.aliyun.alink.auto.viewholder.create;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.auto.data.action.AutoHeadData;
import com.aliyun.alink.scene.data.IInfoData;
import com.aliyun.alink.scene.viewholder.homelist.AbsViewHolder;

import unnamed.ResourceIds;

public class AutoHeadViewHolder extends AbsViewHolder {
    Context context;
    TextView tvTitle;

    public AutoHeadViewHolder(View itemView, int channelId) {
        super(itemView, channelId);
        context = itemView.getContext();
        tvTitle = (TextView) itemView.findViewById(ResourceIds.id.new_auto_list_head_item_title);
    }

    @Override
    public void update(IInfoData info, int channel_id) {

    }

    /**
     * A null info or an empty name leaves the previous title text on a reused view. Type 0 gives
     * 16sp with one color resource and type 1 gives 12sp with another. Any other type keeps the
     * earlier size and color.
     */
    public void update(AutoHeadData info) {
        if (info != null) {
            if (!TextUtils.isEmpty(info.getName())) {
                tvTitle.setText(info.getName());
            }

            switch (info.getType()) {
                case 0:
                    tvTitle.setTextSize(16);
                    tvTitle.setTextColor(context.getResources().getColor(ResourceIds.color.color_333333));
                    break;
                case 1:
                    tvTitle.setTextSize(12);
                    tvTitle.setTextColor(context.getResources().getColor(ResourceIds.color.color_999999));
                    break;
            }
        }
    }


}
