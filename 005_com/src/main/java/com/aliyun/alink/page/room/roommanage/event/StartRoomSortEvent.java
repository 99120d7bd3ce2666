/*
 * Carries the view holder of the row whose drag should start; the static post wraps it and sends
 * it through the application on the given channel id.
 */
package com.aliyun.alink.page.room.roommanage.event;

import android.support.v7.widget.RecyclerView;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class StartRoomSortEvent extends BaseEvent {
    public RecyclerView.ViewHolder viewHolder = null;
    
    public StartRoomSortEvent(RecyclerView.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }
    
    public static void post(int channelId, RecyclerView.ViewHolder viewHolder) {
        AlinkApplication.postEvent(channelId, new StartRoomSortEvent(viewHolder));
    }
}
