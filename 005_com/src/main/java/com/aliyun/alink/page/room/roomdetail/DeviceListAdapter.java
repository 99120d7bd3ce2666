/*
 * Feeds a RecyclerView with an optional room header row followed by one row per device. Once a
 * RoomDetailModel is set, item 0 is the header and device i sits at position i+1. setDeviceData
 * counts the devices whose roomLocation is 2 and writes that count and a show flag into the room
 * model. Each setter except setShowBindBtn calls notifyDataSetChanged, and showBindBtn is read
 * only when a device holder is created.
 */
package com.aliyun.alink.page.room.roomdetail;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.home3.roomlist.base.BaseViewHolder;
import com.aliyun.alink.page.room.roomdetail.model.DeviceInfoModel;
import com.aliyun.alink.page.room.roomdetail.model.IViewData;
import com.aliyun.alink.page.room.roomdetail.model.RoomDetailModel;
import com.aliyun.alink.page.room.roomdetail.viewholder.DeviceViewHolder;
import com.aliyun.alink.page.room.roomdetail.viewholder.RoomInfoViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;

public class DeviceListAdapter extends RecyclerView.Adapter {
    /**
     * Null until setRoomInfo receives a non-null model; passing null later never clears it.
     */
    private RoomDetailModel roomDetailModel = null;
    /**
     * The adapter keeps its own list and refills it with the contents of each list given to
     * setDeviceData.
     */
    private List<DeviceInfoModel> deviceInfoModels = new ArrayList<DeviceInfoModel>();
    private int channelId;
    private boolean showBindBtn = false;

    public DeviceListAdapter(int channelId) {
        this.channelId = channelId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only the two types returned by getItemViewType are handled; any other type leaves the
        // holder null.
        IViewData.Type type = IViewData.Type.valueOf(viewType);
        switch (type) {
            case ROOM_INFO:
                View roomInfoView = inflater.inflate(ResourceIds.Layout.room_detail_room_info_item, parent, false);
                holder = new RoomInfoViewHolder(roomInfoView, channelId);
                break;

            case DEVICE_ITEM:
                View deviceItemView = inflater.inflate(ResourceIds.Layout.room_detail_device_item, parent, false);
                // The flag is captured at creation, so holders created earlier keep the value they
                // were built with.
                holder = new DeviceViewHolder(deviceItemView, channelId, showBindBtn);
                break;

            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= 0 && position < getItemCount()) {
            // With a room model, device positions shift down by one; for example, position 3 reads
            // deviceInfoModels index 2.
            if (holder instanceof RoomInfoViewHolder) {
                ((RoomInfoViewHolder)holder).update(roomDetailModel);
            } else if (holder instanceof DeviceViewHolder) {
                ((DeviceViewHolder) holder).update(deviceInfoModels.get(position - (roomDetailModel != null ? 1 : 0)));
            }
        }
    }

    @Override
    public int getItemCount() {
        // For example, a room model and four devices give five items.
        return (roomDetailModel != null ? 1 : 0) + deviceInfoModels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is typed as room info once a room model is set; every other position is a
        // device row.
        return (position == 0 && roomDetailModel != null ? IViewData.Type.ROOM_INFO.getValue() : IViewData.Type.DEVICE_ITEM.getValue());
    }

    public void setShowBindBtn(boolean showBindBtn) {
        this.showBindBtn = showBindBtn;
    }

    /**
     * A null model is ignored and the previous one is kept.
     */
    public void setRoomInfo(RoomDetailModel model) {
        if (model != null) {
            this.roomDetailModel = model;
            notifyDataSetChanged();
        }
    }

    public void setDeviceData(List<DeviceInfoModel> deviceInfoModels) {
        // A null or empty list clears the devices, hides the count and resets it to 0.
        if (deviceInfoModels != null && deviceInfoModels.size() > 0) {
            if (this.roomDetailModel != null) {
                // The count is computed only if setRoomInfo ran before this call, and a later
                // setRoomInfo with a new model does not recount. For example, roomLocation values
                // 2, 1 and 2 give a count of 2.
                this.roomDetailModel.showDeviceCount = true;
                int count = 0;
                // 统计 roomLocation 为 2 的设备
                for (DeviceInfoModel deviceInfoModel : deviceInfoModels) {
                    if (deviceInfoModel != null) {
                        if (2 == deviceInfoModel.roomLocation) {
                            count += 1;
                        }
                    }
                }
                this.roomDetailModel.deviceCount = count;
            }

            // The list is cleared and refilled rather than replaced, so it keeps only the entries
            // from the newest call.
            this.deviceInfoModels.clear();
            this.deviceInfoModels.addAll(deviceInfoModels);
        } else {
            if (this.roomDetailModel != null) {
                this.roomDetailModel.showDeviceCount = false;
                this.roomDetailModel.deviceCount = 0;
            }

            this.deviceInfoModels.clear();
        }

        // A full refresh rebinds the header too, so it picks up the updated count.
        notifyDataSetChanged();
    }
}
