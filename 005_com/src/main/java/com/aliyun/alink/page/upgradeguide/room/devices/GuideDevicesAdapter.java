/*
 * Feeds device rows to a RecyclerView, each bound by a DevicesViewHolder that knows the room being
 * edited. When a row changes a device's room, the holder's callback reaches this adapter, which
 * first tells its own Callback owner and then rebinds every row so the new assignment shows.
 */
package com.aliyun.alink.page.upgradeguide.room.devices;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aliyun.alink.page.upgradeguide.business.pojo.UnllocatedDevice;
import com.aliyun.alink.page.upgradeguide.viewholder.DevicesViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceIds;

public class GuideDevicesAdapter extends RecyclerView.Adapter<DevicesViewHolder> {
    /**
     * A private copy of the references; the device objects themselves are shared with the caller,
     * so room changes made in a row appear in the caller's list too.
     */
    private final List<UnllocatedDevice> mViewDataList = new ArrayList<UnllocatedDevice>();

    private Context mContext;
    private String roomId;
    private Callback callback;

    public GuideDevicesAdapter(Context context, String roomId, Callback callback) {
        mContext = context;
        this.roomId = roomId;
        this.callback = callback;
    }

    /**
     * Replaces the contents rather than keeping the given list; a null list leaves the adapter
     * empty.
     */
    public void setDeviceList(List<UnllocatedDevice> deviceList) {
        if (mViewDataList != null) {
            mViewDataList.clear();
        }
        if (deviceList != null) {
            mViewDataList.addAll(deviceList);
        }
        notifyDataSetChanged();
    }

    public List<UnllocatedDevice> getDeviceList() {
        return mViewDataList;
    }

    @Override
    public DevicesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        return new DevicesViewHolder(
                layoutInflater.inflate(ResourceIds.Layout.list_item_upgrade_guide_device,
                        parent, false), roomId, new DevicesViewHolder.Callback() {
            @Override
            public void dataSetChanged() {
                if (callback != null) {
                    callback.dataSetChanged();
                }
                // Rebinds all rows, so the tapped row picks up its new room label, sign and click
                // listener.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBindViewHolder(DevicesViewHolder holder, int position) {
        holder.bindView(mViewDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mViewDataList == null ? 0 : mViewDataList.size();
    }

    public interface Callback {
        void dataSetChanged();
    }
}
