/*
 * Binds the create-room row of the room list: a Boolean edit flag shows either the sort prompt or
 * the create-room button, never both. Tapping the button posts a CreateRoomEvent carrying the
 * channel id given at construction.
 */
package com.aliyun.alink.page.room.roommanage.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.page.home3.roomlist.base.BaseViewHolder;
import com.aliyun.alink.page.room.roommanage.event.CreateRoomEvent;

import unnamed.ResourceIds;

/**
 *	创建房间item处理viewholder
 */
public class CreateRoomViewHolder extends BaseViewHolder<Boolean> {

    private TextView roomSortPromptTV = null;
    private LinearLayout createRoomLL = null;
    private boolean isEdit = false;
    /**
     * Copied into every CreateRoomEvent this row posts.
     */
    private int channelId;

    public CreateRoomViewHolder(View itemView, int channelId) {
        super(itemView);
        this.channelId = channelId;
        initComponent(itemView);
    }

    private void initComponent(View itemView) {
        roomSortPromptTV = (TextView) itemView.findViewById(ResourceIds.ViewIds.room_manager_room_sort_prompt);
        createRoomLL = (LinearLayout) itemView.findViewById(ResourceIds.ViewIds.room_manager_linearlayout_create_room);
        createRoomLL.setOnClickListener(this);
    }

    @Override
    public void update(Boolean aBoolean) {
        // Unboxing throws on a null argument, so callers must pass a non-null Boolean.
        isEdit = aBoolean.booleanValue();
        roomSortPromptTV.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        createRoomLL.setVisibility(isEdit ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (ResourceIds.ViewIds.room_manager_linearlayout_create_room == id) {
            CreateRoomEvent.post(channelId);
        }
    }
}
