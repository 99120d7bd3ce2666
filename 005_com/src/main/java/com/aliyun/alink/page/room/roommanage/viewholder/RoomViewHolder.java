/*
 * Binds one room row of the room-management list and turns gestures into posted events tagged with
 * the channel id. update copies a RoomInfoModel into the views. The edit flag, set earlier through
 * setEdit, chooses between normal mode (device count, next arrow, clickable row) and edit mode
 * (delete and sort handles). A tap on the delete view opens a SlidingMenuDialog whose delete item
 * posts RoomDeleteClickedEvent. Any other tap posts RoomClickedEvent, and pressing the sort handle
 * posts StartRoomSortEvent with this holder.
 */
package com.aliyun.alink.page.room.roommanage.viewholder;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.page.home3.roomlist.base.BaseViewHolder;
import com.aliyun.alink.page.room.component.dialog.MenuItem;
import com.aliyun.alink.page.room.component.dialog.SlidingMenuDialog;
import com.aliyun.alink.page.room.roommanage.RoomInfoModel;
import com.aliyun.alink.page.room.roommanage.event.RoomClickedEvent;
import com.aliyun.alink.page.room.roommanage.event.RoomDeleteClickedEvent;
import com.aliyun.alink.page.room.roommanage.event.StartRoomSortEvent;

import java.util.ArrayList;

import unnamed.ResourceIds;

/**
 * 房间列表View处理Holder
 */
public class RoomViewHolder extends BaseViewHolder<RoomInfoModel> implements View.OnTouchListener, SlidingMenuDialog.OnItemClickListener {

    private View deleteRoomView = null;
    private TextView nameTV = null;
    private TextView deviceCountTV = null;
    private View nextView = null;
    private View roomSortView = null;

    /**
     * Last bound room; stays null until update gets a non-null model, and the event methods post
     * nothing while it is null.
     */
    private RoomInfoModel roomInfoModel = null;

    /**
     * Read only inside update, so setEdit must be called before update for a mode change to show.
     */
    private boolean isEdit = false;
    private int channelId;

    public RoomViewHolder(View itemView, int channelId) {
        super(itemView);
        this.channelId = channelId;
        itemView.setOnClickListener(this);
        initComponent(itemView);
    }

    private void initComponent(View itemView) {
        deleteRoomView = itemView.findViewById(ResourceIds.ViewIds.room_manager_view_delete_room);
        deleteRoomView.setOnClickListener(this);
        nameTV = (TextView) itemView.findViewById(ResourceIds.ViewIds.room_manager_textview_room_name);
        deviceCountTV = (TextView) itemView.findViewById(ResourceIds.ViewIds.room_manager_textview_device_count);
        nextView = itemView.findViewById(ResourceIds.ViewIds.room_manager_view_next);
        roomSortView = itemView.findViewById(ResourceIds.ViewIds.room_manager_view_item_sort);
        roomSortView.setOnTouchListener(this);
    }

    @Override
    public void update(RoomInfoModel room) {
        // A null room leaves every view and the stored model as they were from the previous bind.
        if (room != null) {
            roomInfoModel = room;
            // An empty name clears the previous text, so a recycled row shows no other room's name.
            if (!TextUtils.isEmpty(roomInfoModel.name)) {
                nameTV.setText(roomInfoModel.name);
            } else {
                nameTV.setText("");
            }
            //其他房间或非房主时，删除按钮不能点击
            if (roomInfoModel.otherRoom || !roomInfoModel.isOwner) {
                deleteRoomView.setEnabled(false);
            } else {
                deleteRoomView.setEnabled(true);
            }
            // In edit mode the row itself stops taking clicks, so only the delete and sort views
            // react.
            itemView.setClickable(isEdit ? false : true);
            deleteRoomView.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            // INVISIBLE rather than GONE keeps the count's space in the layout while editing.
            deviceCountTV.setVisibility(isEdit ? View.INVISIBLE : View.VISIBLE);
            nextView.setVisibility(isEdit ? View.GONE : View.VISIBLE);
            roomSortView.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            // String.valueOf makes setText get text rather than an int, which TextView would treat
            // as a resource id.
            deviceCountTV.setText(String.valueOf(roomInfoModel.deviceCount));
        }
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // Clicks come only from the delete view and the row itself, so any other id here means the
        // row was tapped.
        if (ResourceIds.ViewIds.room_manager_view_delete_room == id) {
            //删除房间
            showDeleteMenu();
        } else {
            //进入房间详情
            enterRoomDetailPage();
        }
    }

    private void startDrag() {
        StartRoomSortEvent.post(channelId, this);
    }

    private void requestDeleteRoom() {
        if (roomInfoModel != null) {
            RoomDeleteClickedEvent.post(channelId, roomInfoModel);
        }
    }

    private void enterRoomDetailPage() {
        if (roomInfoModel != null) {
            RoomClickedEvent.post(channelId, roomInfoModel);
        }
    }

    private void showDeleteMenu() {
        // The first item gets no id and serves as the menu title; onItemClick acts only on the
        // delete and cancel ids.
        ArrayList<MenuItem> menuItemList = new ArrayList<>();
        MenuItem titleItem = new MenuItem();
        titleItem.textResId = ResourceIds.StringIds.room_detail_delete_menu_title;
        menuItemList.add(titleItem);

        MenuItem deleteItem = new MenuItem();
        deleteItem.id = ResourceIds.ViewIds.room_detail_menu_item_delete_room;
        deleteItem.textResId = ResourceIds.StringIds.room_detail_menu_delete_room;
        deleteItem.textColor = 0xffed001d;
        menuItemList.add(deleteItem);

        MenuItem cancelItem = new MenuItem();
        cancelItem.id = ResourceIds.ViewIds.room_menu_item_cancel;
        cancelItem.textResId = ResourceIds.StringIds.cancel;
        cancelItem.textColor = 0xff1f6bc4;
        menuItemList.add(cancelItem);

        SlidingMenuDialog menuDialog = new SlidingMenuDialog(itemView.getContext(), menuItemList);
        menuDialog.setOnItemClickListener(this);
        menuDialog.show();
    }

    @Override
    public void onItemClick(int id) {
        // Cancel and the title item need no action here.
        if (ResourceIds.ViewIds.room_detail_menu_item_delete_room == id) {
            requestDeleteRoom();
        } else if (ResourceIds.ViewIds.room_menu_item_cancel == id) {

        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean result = false;
        int id = v.getId();
        if (ResourceIds.ViewIds.room_manager_view_item_sort == id) {
            // Only ACTION_DOWN starts a drag and is consumed by returning true; every other action
            // returns false.
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    //开始拖动排序
                    startDrag();
                    result = true;
                    break;
                default:
                    break;
            }
        }
        return result;
    }
}
