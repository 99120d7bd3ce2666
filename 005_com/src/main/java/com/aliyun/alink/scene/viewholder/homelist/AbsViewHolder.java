/*
 * Base RecyclerView holder that keeps the channel id it was built with and an optional adapter,
 * while subclasses bind an IInfoData item at a position in update.
 */
package com.aliyun.alink.scene.viewholder.homelist;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aliyun.alink.scene.data.IInfoData;

public abstract class AbsViewHolder extends RecyclerView.ViewHolder{
    /**
     * 本holder所属的渠道Id
     */
    protected int channelId = 0;
    /**
     * Stays null until setAdapter is called, so subclass code must check it before use.
     */
    protected RecyclerView.Adapter adapter = null;
    public AbsViewHolder(View itemView,int channelId) {
        super(itemView);
        this.channelId = channelId;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public abstract void update(IInfoData data, int position);
}
