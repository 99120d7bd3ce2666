/*
 * Shows one device row: icon, name, current room and a check sign whose background shows whether
 * the device is in the room being edited, in another room, or in none. Tapping the sign button
 * writes a new room id directly onto the device object and fires Callback so the adapter can
 * rebind and the screen can recount. Taking a device from another room first asks for confirmation
 * in a ConfirmDialog built by showSaveDialog.
 */
package com.aliyun.alink.page.upgradeguide.viewholder;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.upgradeguide.business.pojo.UnllocatedDevice;
import com.aliyun.alink.page.upgradeguide.widget.ConfirmDialog;
import com.aliyun.alink.page.room.component.dialog.MenuItem;

import java.util.ArrayList;

import unnamed.DeviceRoomCache;
import unnamed.HtmlUtils;
import unnamed.ImageLoader3;
import unnamed.ResourceIds;

public class DevicesViewHolder extends RecyclerView.ViewHolder {
    private ImageView deviceIcon;
    private TextView name;
    private TextView room;
    private TextView sign;
    private String roomId;
    private View btSign;
    private Callback callback;

    public DevicesViewHolder(View itemView, String roomId, Callback callback) {
        super(itemView);
        this.roomId = roomId;
        this.callback = callback;
        deviceIcon = (ImageView) itemView.findViewById(
                ResourceIds.ViewIds.list_item_upgrade_guide_device_img);
        name = (TextView) itemView.findViewById(
                ResourceIds.ViewIds.list_item_upgrade_guide_device_name);
        room = (TextView) itemView.findViewById(
                ResourceIds.ViewIds.list_item_upgrade_guide_device_room);
        sign = (TextView) itemView.findViewById(
                ResourceIds.ViewIds.list_item_upgrade_guide_device_sign);
        btSign = itemView.findViewById(
                ResourceIds.ViewIds.list_item_upgrade_guide_device_sign_button);

        // The check icon text is the same for every row, so it is set once here; bindView changes
        // only the sign's background.
        String check = String.format("<iconfont face='alink_iconfont'>%s</iconfont>",
                itemView.getResources().getString(ResourceIds.StringIds.guide_device_belongs_iconfont_check));
        sign.setText(HtmlUtils.fromHtml(itemView.getContext(), check));
    }

    /**
     * Every branch sets the sign background, the room label and a fresh click listener, so a
     * recycled holder never keeps the previous device's look or a listener pointing at the
     * previous device.
     */
    public void bindView(final UnllocatedDevice device) {
        // Device already in this room: a tap removes it by setting its room id to an empty string,
        // which sends it to the unassigned branch on the next bind.
        if (roomId.equals(device.getRoomId())) {
            room.setText(DeviceRoomCache.getRoomNameById(device.getRoomId()));
            sign.setBackgroundResource(ResourceIds.Drawable2.guide_device_detail_signal_selected);
            btSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    device.setRoomId("");
                    if (callback != null) {
                        callback.dataSetChanged();
                    }
                }
            });
        } else if (!TextUtils.isEmpty(device.getRoomId())) {
            // Reached only with a non-empty id that differs from this room's; a null id fails the
            // equals check above and falls to the last branch. A tap asks before moving the device
            // here.
            sign.setBackgroundResource(ResourceIds.Drawable2.guide_device_detail_signal_normal);
            room.setText(DeviceRoomCache.getRoomNameById(device.getRoomId()));
            btSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSaveDialog(DeviceRoomCache.getRoomNameById(device.getRoomId()), new SaveDialogCallback() {
                        @Override
                        public void afterDialogChosen(boolean save) {
                            if (save) {
                                device.setRoomId(roomId);
                                if (callback != null) {
                                    callback.dataSetChanged();
                                }
                            }
                        }
                    });
                }
            });
        } else {
            sign.setBackgroundResource(ResourceIds.Drawable2.guide_device_detail_signal_undistributed);
            // A fixed literal label stands in for a room name, since there is no room id to look
            // up.
            room.setText("未分配");
            btSign.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unassigned devices move into this room at once, without a dialog.
                    device.setRoomId(roomId);
                    if (callback != null) {
                        callback.dataSetChanged();
                    }
                }
            });
        }

        // If both names are empty the text is cleared, so a recycled view does not keep the
        // previous device's name.
        if (!TextUtils.isEmpty(device.getNickName())) {
            name.setText(device.getNickName());
        } else if (!TextUtils.isEmpty(device.getDisplayName())) {
            name.setText(device.getDisplayName());
        } else {
            name.setText("");
        }

        // The image loads through the application context rather than the row's context, with an
        // error drawable configured.
        ImageLoader3
                .instance()
                .with(AlinkApplication.getInstance())
                .load(device.getImage())
                .error(ResourceIds.Drawable2.device_guide_load_img_error)
                .into(deviceIcon);
    }

    /**
     * Builds a three-entry menu: a title naming the device's current room, then confirm and cancel
     * entries with their own ids and text colors.
     */
    private void showSaveDialog(String roomName, final SaveDialogCallback saveCallback) {
        ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();

        MenuItem title = new MenuItem();
        title.text = itemView.getContext().getString(ResourceIds.StringIds.guide_device_has_already_been_chosen_room,
                roomName);
        menuItems.add(title);

        MenuItem confirm = new MenuItem();
        confirm.id = ResourceIds.ViewIds.id_device_guide_dialog_confirm;
        confirm.text = itemView.getContext().getString(ResourceIds.StringIds.guide_device_devices_confirm);
        confirm.textColor = 0xFF333333;
        menuItems.add(confirm);

        MenuItem cancel = new MenuItem();
        cancel.id = ResourceIds.ViewIds.id_device_guide_dialog_cancel;
        cancel.text = itemView.getContext().getString(ResourceIds.StringIds.guide_device_devices_cancel);
        cancel.textColor = 0xFF00CDB7;
        menuItems.add(cancel);

        ConfirmDialog dialog = new ConfirmDialog(itemView.getContext(), menuItems);
        dialog.setOnItemClickListener(new ConfirmDialog.OnItemClickListener() {
            @Override
            public void onItemClick(int id) {
                // Confirm reports true and cancel reports false; any other id reports nothing. In
                // bindView a false answer leaves the device unchanged.
                if (id == ResourceIds.ViewIds.id_device_guide_dialog_confirm) {
                    if (saveCallback != null) {
                        saveCallback.afterDialogChosen(true);
                    }
                }
                if (id == ResourceIds.ViewIds.id_device_guide_dialog_cancel) {
                    if (saveCallback != null) {
                        saveCallback.afterDialogChosen(false);
                    }
                }
            }
        });
        dialog.show();
    }

    public interface Callback {
        void dataSetChanged();
    }

    public interface SaveDialogCallback {
        void afterDialogChosen(boolean save);
    }
}
