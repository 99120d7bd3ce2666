/*
 * RecyclerView adapter for the house list. It keeps its own list of ViewData items and creates
 * holders by each item's view type. getItemViewType turns an item's ViewType into an int with
 * getVal, and onCreateViewHolder maps it back with ViewType.valueOf, so the two must stay inverse.
 */
package com.aliyun.alink.page.guidance.housechoose;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.guidance.housechoose.viewdata.HouseViewData;
import com.aliyun.alink.page.guidance.housechoose.viewdata.ViewData;
import com.aliyun.alink.page.guidance.housechoose.viewholder.HouseAddViewHolder;
import com.aliyun.alink.page.guidance.housechoose.viewholder.HouseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;

public class HouseChooseAdapter extends RecyclerView.Adapter<HouseViewHolder> {

    private Context mContext;
    private final List<ViewData> mViewDataList;
    private LayoutInflater mInflater;

    public HouseChooseAdapter(Context context) {
        mViewDataList = new ArrayList<>();

        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not affect it, and null just empties it. notifyDataSetChanged then redraws every row.
     */
    public void setData(List<ViewData> list) {
        mViewDataList.clear();
        if (list != null) {
            mViewDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public HouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewData.ViewType viewType2 = ViewData.ViewType.valueOf(viewType);
        HouseViewHolder holder;
        switch (viewType2) {
            case Home:
                holder = new HouseViewHolder(mInflater.inflate(ResourceIds.Layout.guidance_list_item_home_item, parent, false));
                break;
            case Add:
                // HouseAddViewHolder is stored in a HouseViewHolder variable, so it must be a
                // subclass of it.
                holder = new HouseAddViewHolder(mInflater.inflate(ResourceIds.Layout.guidance_list_item_add_item, parent, false));
                break;
            // Any other type gets a bare View, so the row shows nothing instead of failing.
            default:
                holder = new HouseViewHolder(new View(mContext));
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(HouseViewHolder holder, int position) {
        holder.bindView(mViewDataList.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return mViewDataList.get(position).getViewType().getVal();
    }

    /**
     * Checks every item and returns the last HouseViewData whose selected flag is set. It returns
     * null if none is selected or the list is empty.
     */
    public HouseViewData getSelectGroup() {
        HouseViewData selectGroup = null;
        for (ViewData data : mViewDataList) {
            if ((data instanceof HouseViewData) && ((HouseViewData) data).selected) {
                selectGroup = ((HouseViewData) data);
            }
        }
        return selectGroup;
    }


    @Override
    public int getItemCount() {
        return mViewDataList.size();
    }


}
