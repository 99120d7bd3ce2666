/*
 * RecyclerView holder that attaches divider settings, with horizontal set false, to its item view
 * under RecycleViewDivider's tag key.
 */
package com.aliyun.alink.page.room.roommanage.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aliyun.alink.page.room.component.RecycleViewDivider;

public class HeadItemViewHolder extends RecyclerView.ViewHolder {

    public HeadItemViewHolder(View view) {
        super(view);
        RecycleViewDivider.ItemDividerInfo info = new RecycleViewDivider.ItemDividerInfo();
        info.horizontal = false;
        // The tag is set once per holder, so a recycled view keeps these settings.
        view.setTag(RecycleViewDivider.ITEM_DIVIDER_INFO_TAG, info);
    }
}
