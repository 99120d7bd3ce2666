/*
 * Feeds a RecyclerView of rooms framed by two fixed rows: a spacer at position 0 and a create-room
 * row at the end, with the rooms in between. Adapter position p maps to roomInfoModels index p -
 * 1, so with 3 rooms getItemCount is 5, positions 1 to 3 hold rooms 0 to 2 and position 4 is the
 * create row. Callers load rooms with setData, reorder them with swap, remove them with removeItem
 * and read the order back with getRoomIdList. changeEditMode switches the room rows and the create
 * row between normal and edit display.
 */
package com.aliyun.alink.page.room.roommanage;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONArray;
import com.aliyun.alink.page.room.component.RecycleViewDivider;
import com.aliyun.alink.page.room.roommanage.viewholder.CreateRoomViewHolder;
import com.aliyun.alink.page.room.roommanage.viewholder.HeadItemViewHolder;
import com.aliyun.alink.page.room.roommanage.viewholder.RoomViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.DisplayUtils;
import unnamed.ResourceIds;

public class RoomListAdapter extends RecyclerView.Adapter {

    /**
     * Passed to every RoomViewHolder and CreateRoomViewHolder as it is created.
     */
    private int channelId;
    private List<RoomInfoModel> roomInfoModels = new ArrayList<RoomInfoModel>();

    private boolean isEdit = false;

    public RoomListAdapter(int channel) {
        channelId = channel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The enum's own valueOf(int) turns any unknown number into ROOM_ITEM.
        ItemViewType itemViewType = ItemViewType.valueOf(viewType);

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;

        switch (itemViewType) {
            case HEAD_VIEW:


                // The spacer row is a plain View, 20 dp high with a light grey background, not an
                // inflated layout.
                View headItemView = new View(parent.getContext());
                headItemView.setLayoutParams(
                        new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) DisplayUtils.convertDp2Px(parent.getContext(),
                                                                                                                               20.0F)));
                headItemView.setBackgroundColor(0xfff5f5f5);
                viewHolder = new HeadItemViewHolder(headItemView);

                break;

            case ROOM_ITEM:
                viewHolder = new RoomViewHolder(layoutInflater.inflate(ResourceIds.Layout.room_manage_room_item, parent, false), channelId);
                break;

            case CREATE_ROOM_ITEM:
                viewHolder = new CreateRoomViewHolder(layoutInflater.inflate(ResourceIds.Layout.room_manage_create_room_item, parent, false),
                                                      channelId);
                break;
            default:
                break;
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (position >= 0 && position < getItemCount()) {

            // The spacer holder matches neither branch and is never bound.
            if (holder instanceof RoomViewHolder) {
                RoomViewHolder roomViewHolder = (RoomViewHolder) holder;

                roomViewHolder.setEdit(isEdit);
                // position - 1 skips the spacer row; getItemViewType gives room rows only
                // positions 1 to size, so the index stays in range.
                roomViewHolder.update(roomInfoModels.get(position - 1));

                // The last room row, where position equals the room count, gets a tag turning off
                // both its horizontal and vertical divider; other rows have the tag cleared so a
                // recycled holder does not keep it.
                if (position == roomInfoModels.size()) {
                    RecycleViewDivider.ItemDividerInfo dividerInfo = new RecycleViewDivider.ItemDividerInfo();
                    dividerInfo.horizontal = dividerInfo.vertical = false;

                    holder.itemView.setTag(RecycleViewDivider.ITEM_DIVIDER_INFO_TAG, dividerInfo);
                } else {
                    holder.itemView.setTag(RecycleViewDivider.ITEM_DIVIDER_INFO_TAG, null);
                }
            } else if (holder instanceof CreateRoomViewHolder) {
                CreateRoomViewHolder createRoomViewHolder = (CreateRoomViewHolder) holder;

                // With no rooms the create row is always shown in normal mode, whatever isEdit
                // holds.
                if (roomInfoModels.size() <= 0) {
                    createRoomViewHolder.update(false);
                } else {
                    createRoomViewHolder.update(isEdit);
                }
            }
        }


    }

    @Override
    public int getItemCount() {

        // There are always at least two rows, so the spacer and create row show even with no
        // rooms.
        return roomInfoModels == null ? 2 : roomInfoModels.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions out of range keep the superclass's type.
        int itemViewType = super.getItemViewType(position);

        if (position >= 0 && position < getItemCount()) {

            if (position == 0) {
                itemViewType = ItemViewType.HEAD_VIEW.getValue();
            } else if (position == getItemCount() - 1) {
                itemViewType = ItemViewType.CREATE_ROOM_ITEM.getValue();
            } else {
                itemViewType = ItemViewType.ROOM_ITEM.getValue();
            }

        }

        return itemViewType;
    }

    /**
     * Copies the given rooms into the adapter's own list, so later changes to the caller's list do
     * not show here; null or empty input empties it.
     */
    public void setData(List<RoomInfoModel> list) {

        if (list != null && list.size() > 0) {
            roomInfoModels.clear();
            roomInfoModels.addAll(list);
        } else {
            roomInfoModels.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy; changes made through it trigger no notify call.
     */
    public List<RoomInfoModel> getData() {
        return roomInfoModels;
    }


    public void removeItem(RoomInfoModel roomInfoModel) {
        if (roomInfoModel != null && roomInfoModels.size() > 0) {
            // List.remove drops only the first element equal to the given model, and then every
            // row is rebound.
            roomInfoModels.remove(roomInfoModel);
            notifyDataSetChanged();
        }
    }

    /**
     * Takes adapter positions and converts them to list indices; for example swap(2, 3) exchanges
     * rooms 1 and 2 and animates the move, while the spacer or create row fails the checks and
     * nothing happens.
     */
    public void swap(int fromPosition, int toPosition) {

        if (roomInfoModels.size() > 0 && (fromPosition - 1) >= 0 && (toPosition - 1) >= 0 && (fromPosition - 1) < roomInfoModels.size() &&
            (toPosition - 1) < roomInfoModels.size()) {
            Collections.swap(roomInfoModels, fromPosition - 1, toPosition - 1);
            notifyItemMoved(fromPosition, toPosition);
        }

    }

    /**
     * Returns the non-empty room ids in current display order as a fastjson array string, or null
     * when there are no rooms or none has an id.
     */
    public String getRoomIdList() {

        if (roomInfoModels.size() <= 0) {
            return null;
        }

        int size = roomInfoModels.size();

        List<String> roomIdList = new ArrayList<String>();
        RoomInfoModel roomInfoModel = null;

        for (int i = 0; i < size; i++) {
            roomInfoModel = roomInfoModels.get(i);
            if (roomInfoModel != null && !TextUtils.isEmpty(roomInfoModel.roomId)) {
                roomIdList.add(roomInfoModel.roomId);
            }
        }

        if (roomIdList.size() <= 0) {
            return null;
        } else {
            return JSONArray.toJSONString(roomIdList);
        }

    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Does nothing when the mode is unchanged; with editStatusChanged false the flag changes
     * without a rebind, so visible rows keep the old mode until they are bound again.
     */
    public void changeEditMode(boolean isEdit, boolean editStatusChanged) {
        if (this.isEdit != isEdit) {
            this.isEdit = isEdit;
            if (editStatusChanged) {
                notifyDataSetChanged();
            }
        }
    }

    enum ItemViewType {

        HEAD_VIEW(1), ROOM_ITEM(2), CREATE_ROOM_ITEM(3);

        private int value;

        ItemViewType(int i) {
            this.value = i;
        }

        public int getValue() {
            return value;
        }

        /**
         * Looks up by number, unlike the built-in valueOf(String), and falls back to ROOM_ITEM for
         * any unknown value.
         */
        public static ItemViewType valueOf(int value) {

            ItemViewType type = ItemViewType.ROOM_ITEM;

            for (ItemViewType itemViewType : values()) {
                if (itemViewType.getValue() == value) {
                    type = itemViewType;
                    break;
                }
            }

            return type;
        }
    }


}
