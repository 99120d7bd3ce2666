/*
 * Keeps a list of room models for a RecyclerView and binds each row to a RoomViewHolder. setData
 * copies a new list in and picks change, insert or remove notifications from the old and new
 * sizes. updateRoomAttr patches one attribute of one room in place and refreshes only that row, or
 * asks RoomListActivity to reload the list for create and remove events. At bind time the scroll
 * flag decides whether a row starts or cancels its background image load.
 */
package com.aliyun.alink.page.home3.roomlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aliyun.alink.page.home3.roomlist.model.RoomAttributeModel;
import com.aliyun.alink.page.home3.roomlist.model.RoomInfoModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;

public class RoomListViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext = null;

    /**
     * Owned by the adapter: setData copies entries into it and never keeps the caller's list.
     */
    private List<RoomInfoModel> data = new ArrayList<>();

    /**
     * Handed to every holder, which posts its click events on this channel.
     */
    private int hostChannelID = 0;

    public RoomListViewAdapter(Context context,int hostChannelID) {
        mContext = context;
        this.hostChannelID = hostChannelID;
    }

    /*
     * 全设置
     */
    public void setData(List<RoomInfoModel> data) {
        // Null or empty input clears the list, and a removal is announced only if there were rows
        // before.
        if (data == null || data.size() <= 0) {
            int size = this.data.size();
            this.data.clear();
            if(size != 0){
                notifyItemRangeRemoved(0,size);
            }
        } else {
            // Null entries are dropped first, so binding never receives a null model and the
            // overlap is counted from the rows that remain.
            List<RoomInfoModel> stripped = new ArrayList<>(data);
            // remove(Object) drops one null per pass, so the loop runs until no null is left.
            while (stripped.contains(null)) {
                stripped.remove(null);
            }
            data = stripped;
            int oldCount = 0; //新老数据共有的数量
            int differentCount = 0; //数据不同数量
            boolean inserted = false; //新数据多
            // Example: 5 old rows and 3 new give oldCount 3 and differentCount 2, so rows 0 to 2
            // are changed and rows 3 to 4 are removed; 2 old and 4 new change rows 0 to 1 and
            // insert rows 2 to 3.
            if (this.data.size() > data.size()){
                oldCount = data.size();
                differentCount = this.data.size() - data.size();
            }else if (this.data.size() == data.size()){
                //update range
                this.data.clear();
                this.data.addAll(data);
                notifyItemRangeChanged(0,this.data.size());
                return;
            }else {
                oldCount = this.data.size();
                differentCount = data.size() - this.data.size();//数据不同数量
                inserted = true;
            }
            this.data.clear();
            this.data.addAll(data);
            if (differentCount != 0){
                if (inserted){
                    notifyItemRangeChanged(0,oldCount);
                    notifyItemRangeInserted(oldCount,differentCount);
                }else{
                    notifyItemRangeChanged(0,oldCount);
                    notifyItemRangeRemoved(oldCount,differentCount);
                }
            }
        }
    }

    /*
     * 更新一个属性
     */
    public void updateRoomAttr(RoomListActivity roomListActivity, RoomAttributeModel roomAttributeMode) {
        // Only the first room whose roomId equals the event's roomId is updated; rooms with a null
        // or empty roomId are skipped, and that row is refreshed even when the event only triggers
        // a reload.
        if (null == roomAttributeMode || data.size() <= 0){
            return;
        } else {
            int size = data.size();

            for (int i = 0; i < size; i ++){
                RoomInfoModel roomInfoModel = data.get(i);
                if (null == roomInfoModel || TextUtils.isEmpty(roomInfoModel.roomId)){
                    continue;
                }
                if (!roomInfoModel.roomId.equals(roomAttributeMode.roomId)) {
                    continue;
                }

                updateRoomAttr(roomListActivity, roomInfoModel, roomAttributeMode);
                notifyItemChanged(i);
                return;
            }
            // No row matched, so a create event that names an attribute reloads the list instead.
            if ("create".equals(roomAttributeMode.action) && !TextUtils.isEmpty(roomAttributeMode.attr)) {
                roomListActivity.refreshRoomList(false);
            }
        }
    }

    /**
     * Does nothing for an empty attr. Create and remove reload the whole list. Update copies
     * iconFont, value and valueName onto the first attribute with the same attr name, and any
     * other action is ignored.
     */
    private void updateRoomAttr(RoomListActivity roomListActivity, RoomInfoModel roomInfoModel, RoomAttributeModel roomAttributeModel){
        if(TextUtils.isEmpty(roomAttributeModel.attr)){
            return;
        }
        if("create".equals(roomAttributeModel.action) || "remove".equals(roomAttributeModel.action)) {
            roomListActivity.refreshRoomList(false);
            return;
        }
        if(!"update".equals(roomAttributeModel.action)){
            return;
        }
        if(roomInfoModel.attrs == null || roomInfoModel.attrs.size() <= 0){
            return;
        }

        int size = roomInfoModel.attrs.size();

        for (int i = 0; i < size; i++) {
            RoomInfoModel.RoomAttribute roomAttribute = roomInfoModel.attrs.get(i);
            if (roomAttribute == null
                    || TextUtils.isEmpty(roomAttribute.attr)
                    || !roomAttribute.attr.equals(roomAttributeModel.attr)) {
                continue;
            }
            roomAttribute.iconFont = roomAttributeModel.iconFont;
            roomAttribute.value = roomAttributeModel.value;
            roomAttribute.valueName = roomAttributeModel.valueName;
            break;
        }
    }

    /**
     * Read only when a row is bound, so changing it does not affect rows already on screen until
     * they are bound again.
     */
    private boolean scroll = false;

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RoomViewHolder(LayoutInflater.from(mContext).inflate(ResourceIds.layout.room_list_item, parent, false), mContext,hostChannelID);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // update ignores a null model, so a holder bound to a null entry keeps the model from its
        // previous bind.
        RoomInfoModel model = data.get(position);

        if (holder instanceof RoomViewHolder) {
            ((RoomViewHolder) holder).update(model);
            if (scroll) {
                ((RoomViewHolder) holder).cancelLoadBg();
            } else {
                ((RoomViewHolder) holder).startLoadBg();
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
