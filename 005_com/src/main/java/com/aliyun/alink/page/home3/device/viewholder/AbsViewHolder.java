/*
 * Base RecyclerView holder that keeps its item view and a channel id that is fixed when the holder
 * is built.
 */
package com.aliyun.alink.page.home3.device.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aliyun.alink.page.home3.device.viewdata.IViewData;

public abstract class AbsViewHolder extends RecyclerView.ViewHolder {

    public final int channelId;

    public AbsViewHolder(int channelId, View itemView) {
        super(itemView);
        this.channelId = channelId;
    }

    /**
     * Subclasses bind the given data, at this adapter position, into the item view.
     */
    public abstract void update(IViewData viewData, int position);

}
