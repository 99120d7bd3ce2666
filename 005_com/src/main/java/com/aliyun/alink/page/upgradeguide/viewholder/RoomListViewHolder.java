/*
 * Shows one room's name and device count, and opens GuideDevicesActivity for that room when the
 * row is tapped.
 */
package com.aliyun.alink.page.upgradeguide.viewholder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.page.upgradeguide.room.devices.GuideDevicesActivity;

import unnamed.ResourceIds;
import unnamed.RoomInfo;

public class RoomListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private TextView textName;
    private TextView textDeviceNum;
    private View itemView;

    public RoomListViewHolder(View itemView) {
        super(itemView);
        textName = (TextView) itemView.findViewById(ResourceIds.ViewIds.upgrade_guide_textview_room_name);
        textDeviceNum = (TextView) itemView.findViewById(ResourceIds.ViewIds.upgrade_guide_textview_room_device_num);
        // Supplies the context for the string lookup and the activity launch, and is the view that
        // receives the click listener in bindView.
        this.itemView = itemView;
    }

    public void bindView(final RoomInfo roomInfo) {
        textName.setText(roomInfo.getRoomName());
        textDeviceNum.setText(itemView.getContext().getString(ResourceIds.StringIds
                .guide_device_room_device_num, roomInfo.getDeviceNum()));

        // A new listener on each bind captures the room shown now, so a recycled row opens the
        // right room.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(itemView.getContext(), GuideDevicesActivity.class);
                // These keys must match the ones GuideDevicesActivity.readIntentExtras reads, or
                // that screen starts with a null room name and id.
                intent.putExtra("room_name", roomInfo.getRoomName());
                intent.putExtra("room_id", roomInfo.getRoomId());
                itemView.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
