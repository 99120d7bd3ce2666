/*
 * Backs a RecyclerView list of houses that allows a single selection. setHouseList copies the
 * given items into the adapter's own list. Each new view holder gets the shared dispatcher, and
 * when a holder reports a check, the dispatcher clears every item's selected flag, sets it on the
 * checked one and redraws. getSelectGroup reads the selection back as the first item whose flag is
 * set.
 */
package com.aliyun.alink.page.upgradeguide;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.upgradeguide.viewdata.HouseViewData;
import com.aliyun.alink.page.upgradeguide.viewholder.HistoryHouseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;

public class HistoryHouseListAdapter extends RecyclerView.Adapter<HistoryHouseViewHolder> {

    /**
     * The list itself is owned here, but the items are the caller's objects, so selection flags
     * changed here are also seen by whoever passed them in.
     */
    private final List<HouseViewData> mViewDataList = new ArrayList<>();
    private UpgradeGuideActivity mContext;

    public HistoryHouseListAdapter(UpgradeGuideActivity activity) {
        mContext = activity;
    }

    public void setHouseList(List<HouseViewData> viewDataList) {
        // A null argument leaves the list empty, so the RecyclerView shows no rows.
        mViewDataList.clear();
        if (viewDataList != null) {
            mViewDataList.addAll(viewDataList);
        }
        notifyDataSetChanged();
    }

    public HouseViewData getSelectGroup() {
        for (HouseViewData houseViewData : mViewDataList) {
            if (houseViewData.selected) {
                return houseViewData;
            }
        }
        // Returns null when no item is flagged, which includes an empty list.
        return null;
    }

    @Override
    public HistoryHouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View itemView = inflater.inflate(ResourceIds.Layout.list_item_upgrade_guide_house, parent, false);
        HistoryHouseViewHolder houseViewHolder = new HistoryHouseViewHolder(itemView);
        houseViewHolder.setDispatcher(mCheckDispatcher);
        return houseViewHolder;
    }

    @Override
    public void onBindViewHolder(HistoryHouseViewHolder holder, int position) {
        holder.bindView(mViewDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mViewDataList.size();
    }

    private HistoryHouseViewHolder.CheckDispatcher mCheckDispatcher = new HistoryHouseViewHolder.CheckDispatcher() {
        @Override
        public void dispatch(HouseViewData checkData) {
            // contains relies on HouseViewData.equals, so a check from a holder whose item is no
            // longer in the current list is ignored.
            if (checkData == null || !mViewDataList.contains(checkData)) {
                return;
            }
            // Checking the already selected item changes nothing, so no redraw is needed.
            if (checkData.selected) {
                return;
            }
            for (HouseViewData houseViewData : mViewDataList) {
                houseViewData.selected = false;
            }
            checkData.selected = true;
            // A full refresh is used because the row that lost its selection can be anywhere in
            // the list.
            notifyDataSetChanged();
        }
    };
}
