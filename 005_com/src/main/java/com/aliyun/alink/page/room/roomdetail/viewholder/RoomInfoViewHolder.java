/*
 * Shows the room header: a background image, room name, area and an optional device count, bound
 * from a RoomDetailModel in update. Taps on the background edit icon, the name row and the area
 * row each post a payload-free event on the channel id given to the constructor, leaving the
 * actual editing to whatever listens on that channel. The background loads asynchronously, and its
 * pending load is kept in the ImageView tag so a later rebinding can cancel it.
 */
package com.aliyun.alink.page.room.roomdetail.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.alink.page.home3.roomlist.base.BaseViewHolder;
import com.aliyun.alink.page.room.component.RecycleViewDivider;
import com.aliyun.alink.page.room.roomdetail.event.ModifyRoomAreaEvent;
import com.aliyun.alink.page.room.roomdetail.event.ModifyRoomBgEvent;
import com.aliyun.alink.page.room.roomdetail.event.ModifyRoomNameEvent;
import com.aliyun.alink.page.room.roomdetail.model.RoomDetailModel;

import unnamed.ImageLoader3;
import unnamed.ImageTicket;
import unnamed.ImageUrlUtils;
import unnamed.DisplayUtils;
import unnamed.ResourceIds;

public class RoomInfoViewHolder extends BaseViewHolder<RoomDetailModel> {

    private ImageView bgIV = null;

    private ImageView modifyRoomBgIV = null;

    private LinearLayout roomNameLL = null;

    private TextView roomNameTV = null;

    private LinearLayout roomAreaLL = null;

    private TextView roomAreaTV = null;

    private TextView roomDeviceCountTV = null;

    private int channelId;

    public RoomInfoViewHolder(View itemView, int channelId) {
        super(itemView);

        // Attaches divider info with both directions turned off under the RecycleViewDivider tag
        // key, so the divider decoration can read it for this header row.
        RecycleViewDivider.ItemDividerInfo dividerInfo = new RecycleViewDivider.ItemDividerInfo();
        dividerInfo.horizontal = dividerInfo.vertical = false;
        itemView.setTag(RecycleViewDivider.ITEM_DIVIDER_INFO_TAG, dividerInfo);

        this.channelId = channelId;

        bgIV = (ImageView) itemView.findViewById(ResourceIds.id.room_detail_imageview_bg);
        modifyRoomBgIV = (ImageView) itemView.findViewById(ResourceIds.id.room_detail_imageview_modify_room_bg);
        roomNameLL = (LinearLayout) itemView.findViewById(ResourceIds.id.room_detail_linearLayout_room_name);
        roomNameTV = (TextView) itemView.findViewById(ResourceIds.id.room_detail_textview_room_name);
        roomAreaLL = (LinearLayout) itemView.findViewById(ResourceIds.id.room_detail_linearLayout_room_area);
        roomAreaTV = (TextView) itemView.findViewById(ResourceIds.id.room_detail_textview_room_area);
        roomDeviceCountTV = (TextView) itemView.findViewById(ResourceIds.id.room_detail_textview_room_device_count);

        // The holder is the listener for all three views, so onClick tells them apart by view id.
        modifyRoomBgIV.setOnClickListener(this);
        roomNameLL.setOnClickListener(this);
        roomAreaLL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // Each of the three ids maps to exactly one event; any other id is ignored.
        if (ResourceIds.id.room_detail_imageview_modify_room_bg == viewId) {
            ModifyRoomBgEvent.post(channelId);
            return;
        }

        if (ResourceIds.id.room_detail_linearLayout_room_name == viewId) {
            ModifyRoomNameEvent.post(channelId);
            return;
        }

        if (ResourceIds.id.room_detail_linearLayout_room_area == viewId) {
            ModifyRoomAreaEvent.post(channelId);
            return;
        }
    }

    @Override
    public void update(RoomDetailModel roomDetailModel) {
        // A null model is ignored and the header keeps its previous content.
        if (roomDetailModel == null) {
            return;
        }

        updateDeviceImage(roomDetailModel.bgImgUrl);
        roomNameTV.setText(roomDetailModel.name);
        // A null or empty area shows as "0㎡", and "15" shows as "15㎡"; the text is shown as given,
        // without checking that it is numeric.
        if (!TextUtils.isEmpty(roomDetailModel.area)) {
            roomAreaTV.setText(roomDetailModel.area + "㎡");
        } else {
            roomAreaTV.setText(0 + "㎡");
        }

        // Visibility is set in both branches because the row may be rebound with a different flag;
        // for example, deviceCount 3 shows "已添加3台设备".
        if (!roomDetailModel.showDeviceCount) {
            roomDeviceCountTV.setVisibility(View.GONE);
        } else {
            roomDeviceCountTV.setVisibility(View.VISIBLE);
            roomDeviceCountTV.setText("已添加" + String.valueOf(roomDetailModel.deviceCount) + "台设备");
        }
    }

    private void updateDeviceImage(String imageUrl) {
        // Cancels the previous background load so it cannot overwrite the image from this binding.
        if (bgIV.getTag() instanceof ImageTicket) {
            ((ImageTicket) bgIV.getTag()).cancel();
        }

        if (TextUtils.isEmpty(imageUrl)) {
            bgIV.setImageResource(ResourceIds.drawable.room_bg);
        } else {
            // The size starts from the full screen width and goes through getValidImageSize before
            // the URL is rewritten with that size and the "100" argument.
            int powerWidth = (int)DisplayUtils.getScreenWidth(itemView.getContext());
            int size = (int) (double) ImageUrlUtils.getValidImageSize(powerWidth, true);
            String url = ImageUrlUtils.picUrlProcessWithQX(imageUrl, size, "100");
            // room_bg is used on error; unlike the device icon load, no placeholder is set.
            ImageTicket ticket = ImageLoader3.instance()
                    .with(itemView.getContext()).load(url)
                    .error(ResourceIds.drawable.room_bg)
                    .into(bgIV);
            bgIV.setTag(ticket);
        }
    }
}
