/*
 * Adapter that turns a list of IViewData into rows, choosing one view holder type per ViewType and
 * leaving the binding to the holder. getItemViewType reports each item's enum value, and
 * onCreateViewHolder maps that int back to the enum to pick the layout, so a holder only ever
 * binds items of its own type. The list is replaced as a whole through setViewData.
 */
package com.aliyun.alink.page.guidance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.guidance.viewdata.IViewData;
import com.aliyun.alink.page.guidance.viewholder.BaseViewHolder;
import com.aliyun.alink.page.guidance.viewholder.DeviceViewHolder;
import com.aliyun.alink.page.guidance.viewholder.GroupItemViewHolder;
import com.aliyun.alink.page.guidance.viewholder.HouseViewHolder;
import com.aliyun.alink.page.guidance.viewholder.RoomAddViewHolder;
import com.aliyun.alink.page.guidance.viewholder.RoomViewHolder;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;

public class DeviceGuidancePageAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    static final String TAG = "DeviceGuidancePageAdapter";
    private Context mContext;
    private LayoutInflater mInflater;
    private List<IViewData> mViewDatas = new ArrayList<>();

    public DeviceGuidancePageAdapter(Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The list is copied, so later changes to the caller's list are not seen until the next call.
     * Null leaves the adapter empty, and the whole list is redrawn.
     */
    public void setViewData(List<IViewData> viewDatas) {
        mViewDatas.clear();
        if (viewDatas != null) {
            mViewDatas.addAll(viewDatas);
        }
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        IViewData.ViewType currentViewType = IViewData.ViewType.valueOf(viewType);
        ALog.i(TAG, "onCreateViewHolder: " + currentViewType);
        switch (currentViewType) {
            case Group_Label:
                viewHolder = new GroupItemViewHolder(mInflater.inflate(ResourceIds.Layout.guidance_list_item_group_item, parent, false));
                break;
            case Home_Item:
                viewHolder = new HouseViewHolder(mInflater.inflate(ResourceIds.Layout.guidance_list_item_family_item, parent, false));
                break;
            case Room_Item:
                viewHolder = new RoomViewHolder(mInflater.inflate(ResourceIds.Layout.guidance_list_item_room_item, parent, false));
                break;
            case Add_Item:
                viewHolder = new RoomAddViewHolder(mInflater.inflate(ResourceIds.Layout.guidance_list_item_add_item, parent, false));
                break;
            case Device_Item:
                viewHolder = new DeviceViewHolder(mInflater.inflate(ResourceIds.Layout.guidance_list_item_edit_item, parent, false));
                break;
            // Types without a case get a holder around an empty View, so such items show nothing.
            default:
                viewHolder = new BaseViewHolder(new View(mContext));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        IViewData viewData = mViewDatas.get(position);
        // Binding is left to the holder, which receives the data item at the same position whose
        // type chose that holder.
        holder.bindView(viewData);
    }

    @Override
    public int getItemCount() {
        return mViewDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        IViewData viewData = mViewDatas.get(position);
        // The int returned here is what onCreateViewHolder decodes with ViewType.valueOf, so the
        // two must stay in step.
        return viewData.getViewType().getValue();
    }
}
