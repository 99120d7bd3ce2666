/*
 * Binds one DeviceInfoModel to a list row showing icon, display name and room name, and turns taps
 * on the selection badge into bind or unbind events. update stores the model and, when showBindBtn
 * is set, picks the badge drawable from roomLocation; onClick later reads that same stored model,
 * so taps before the first update are ignored. A device already in another room goes through a
 * confirmation dialog whose OK item reaches onItemClick and posts the bind event. All events go
 * out on the channel id given to the constructor.
 */
package com.aliyun.alink.page.room.roomdetail.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.home3.roomlist.base.BaseViewHolder;
import com.aliyun.alink.page.room.component.dialog.MenuItem;
import com.aliyun.alink.page.room.component.dialog.SlidingMenuDialog;
import com.aliyun.alink.page.room.roomdetail.event.RoomBindDeviceEvent;
import com.aliyun.alink.page.room.roomdetail.event.RoomUnbindDeviceEvent;
import com.aliyun.alink.page.room.roomdetail.model.DeviceInfoModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader3;
import unnamed.ImageTicket;
import unnamed.ImageUrlUtils;
import unnamed.DisplayUtils;
import unnamed.ResourceIds;

public class DeviceViewHolder extends BaseViewHolder<DeviceInfoModel> implements SlidingMenuDialog.OnItemClickListener {

    private ImageView deviceIconIV = null;

    private TextView deviceNameTV = null;

    private TextView roomNameTV = null;

    private View deviceSelectView = null;

    /**
     * Set by update and read by both click handlers; stays null until update receives a non-null
     * model.
     */
    private DeviceInfoModel deviceInfoModel = null;

    private int channelId;

    /**
     * Fixed per holder; when false, update hides the badge, so it can never be tapped.
     */
    private boolean showBindBtn = false;

    public DeviceViewHolder(View itemView, int channelId, boolean showBindBtn) {
        super(itemView);

        this.channelId = channelId;
        this.showBindBtn = showBindBtn;
        deviceIconIV = (ImageView) itemView.findViewById(ResourceIds.id.room_detail_imageview_device_item_icon);
        deviceNameTV = (TextView) itemView.findViewById(ResourceIds.id.room_detail_view_device_item_name);
        roomNameTV = (TextView) itemView.findViewById(ResourceIds.id.room_detail_view_device_item_room_name);
        deviceSelectView = itemView.findViewById(ResourceIds.id.room_detail_view_device_item_selected);

        // Only the badge is made clickable; the holder itself is its listener, so onClick must
        // check the view id.
        deviceSelectView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        // roomLocation 0 posts a bind, 1 asks for confirmation before binding, 2 posts an unbind;
        // any other value does nothing.
        if (ResourceIds.id.room_detail_view_device_item_selected == viewId && deviceInfoModel != null) {
            if (1 == deviceInfoModel.roomLocation) {
                // 提醒用户进行修改房间
                showChangePromptMenu();
                return;
            }
            if (deviceInfoModel.roomLocation == 0) {
                RoomBindDeviceEvent.post(channelId, deviceInfoModel);
                return;
            }
            if (2 == deviceInfoModel.roomLocation) {
                RoomUnbindDeviceEvent.post(channelId, deviceInfoModel);
                return;
            }
        }
    }

    /**
     * 弹出是否修改房间提示
     */
    private void showChangePromptMenu() {
        ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();

        MenuItem menuItem;

        menuItem = new MenuItem();
        // The first item carries the question as plain text with no id assigned here; an empty or
        // null room name leaves the brackets blank.
        menuItem.text = "该设备已关联到[" + (TextUtils.isEmpty(deviceInfoModel.roomName) ? "" : deviceInfoModel.roomName) +
                "],确认要移动到当前房间吗?";
        menuItems.add(menuItem);

        menuItem = new MenuItem();
        menuItem.id = ResourceIds.id.room_menu_item_ok;
        menuItem.textResId = ResourceIds.string.room_ok;
        // Opaque ARGB colors: dark gray for OK, blue for cancel.
        menuItem.textColor = 0XFF333333;
        menuItems.add(menuItem);

        menuItem = new MenuItem();
        menuItem.id = ResourceIds.id.room_menu_item_cancel;
        menuItem.textResId = ResourceIds.string.cancel;
        menuItem.textColor = 0XFF1F6BC4;
        menuItems.add(menuItem);

        SlidingMenuDialog addDeviceMenuDialog = new SlidingMenuDialog(itemView.getContext(),
                menuItems);
        // The dialog reports item taps back to this holder; onItemClick reads deviceInfoModel at
        // the moment of the tap, not when the dialog opened.
        addDeviceMenuDialog.setOnItemClickListener(this);
        addDeviceMenuDialog.show();
    }

    @Override
    public void update(DeviceInfoModel deviceInfoModel) {
        // A null model is ignored and the row keeps whatever it showed before.
        if (deviceInfoModel == null) {
            return;
        }

        this.deviceInfoModel = deviceInfoModel;

        updateDeviceImage(deviceInfoModel.image);
        // The first non-empty of nickName, displayName and name wins; for example, an empty
        // nickName with displayName "Lamp" gives "Lamp", and all three empty gives an empty
        // string.
        String name = "";
        if (!TextUtils.isEmpty(deviceInfoModel.nickName)) {
            name = name + deviceInfoModel.nickName;
        } else if (!TextUtils.isEmpty(deviceInfoModel.displayName)) {
            name = name + deviceInfoModel.displayName;
        } else if (!TextUtils.isEmpty(deviceInfoModel.name)) {
            name = name + deviceInfoModel.name;
        }
        deviceNameTV.setText(name);
        roomNameTV.setText(deviceInfoModel.roomName);

        if (showBindBtn) {
            // Any other roomLocation leaves the badge drawable from this row's previous binding.
            if (deviceInfoModel.roomLocation == 0) {
                // 设备没有关联到房间
                deviceSelectView.setBackgroundResource(ResourceIds.drawable.room_item_select_icon_unselected);
            } else if (1 == deviceInfoModel.roomLocation) {
                // 设备已经被关联到其他房间,提示是否修改房间
                deviceSelectView.setBackgroundResource(ResourceIds.drawable.room_item_select_icon_selected_gray);
            } else if (2 == deviceInfoModel.roomLocation) {
                // 设备已经被关联到当前房间
                deviceSelectView.setBackgroundResource(ResourceIds.drawable.room_item_select_icon_selected);
            }
        } else {
            deviceSelectView.setVisibility(View.GONE);
        }
    }

    private void updateDeviceImage(String imageUrl) {
        // The tag holds the ticket of the last load; cancelling it keeps an earlier, slower
        // request from drawing into this reused row.
        if (deviceIconIV.getTag() instanceof ImageTicket) {
            ((ImageTicket) deviceIconIV.getTag()).cancel();
        }
        // Without a URL the loading drawable is set directly and no new ticket is stored.
        if (TextUtils.isEmpty(imageUrl)) {
            deviceIconIV.setImageResource(ResourceIds.drawable.ic_loading_1);
        } else {
            // The request is sized for a 90dp icon: converted to pixels, passed through
            // getValidImageSize, then used to rewrite the URL.
            int widthAndHeight = (int)DisplayUtils.convertDp2Px(itemView.getContext(), 90.0F);
            int size = (int) (double) ImageUrlUtils.getValidImageSize(widthAndHeight, true);
            String url = ImageUrlUtils.picUrlProcessWithQ75(imageUrl, size);
            ImageTicket ticket = ImageLoader3.instance()
                    .with(itemView.getContext()).load(url)
                    .error(ResourceIds.drawable.ic_loading_1)
                    .placeholder(ResourceIds.drawable.ic_loading_1)
                    .into(deviceIconIV);
            deviceIconIV.setTag(ticket);
        }
    }

    @Override
    public void onItemClick(int itemId) {
        // Only the OK item acts, posting the same bind event as tapping an unbound device; cancel
        // and the text item do nothing here.
        if (itemId == ResourceIds.id.room_menu_item_ok) {
            // 修改房间
            RoomBindDeviceEvent.post(channelId, deviceInfoModel);
            return;
        }
    }
}
