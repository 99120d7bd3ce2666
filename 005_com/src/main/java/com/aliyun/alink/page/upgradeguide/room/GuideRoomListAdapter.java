/*
 * Adapter that inflates one row per RoomInfo and hands it to RoomListViewHolder for binding.
 */
package com.aliyun.alink.page.upgradeguide.room;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.upgradeguide.viewholder.RoomListViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;
import unnamed.RoomInfo;

public class GuideRoomListAdapter extends RecyclerView.Adapter<RoomListViewHolder> {

    private Context mContext;
    /**
     * Starts as an empty list, so the item count is 0 before any rooms arrive.
     */
    private List<RoomInfo> mViewDataList = new ArrayList<>();

    public GuideRoomListAdapter(Context context) {
        mContext = context;
    }

    public void setRoomList(List<RoomInfo> roomInfos) {
        // Keeps the caller's list itself, so device counts that calculateData later sets on
        // DeviceRoomCache.rooms appear on the next refresh.
        mViewDataList = roomInfos;
        this.notifyDataSetChanged();
    }

    @Override
    public RoomListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(ResourceIds.layout.list_item_upgrade_guide_room, parent, false);
        return new RoomListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RoomListViewHolder holder, int position) {
        holder.bindView(mViewDataList.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list is allowed and counts as zero items, so onBindViewHolder is never asked for
        // a position.
        if (mViewDataList == null) {
            return 0;
        }
        return mViewDataList.size();
    }

}
