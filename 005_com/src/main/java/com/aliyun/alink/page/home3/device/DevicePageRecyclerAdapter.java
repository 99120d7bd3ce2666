/*
 * Feeds a RecyclerView from a list of IViewData items. Each item's type value becomes the view
 * type, onCreateViewHolder inflates a holder for that type, and onBindViewHolder hands the item to
 * that holder. The list comes from setData, and every holder receives the channelId given at
 * construction. Missing or out-of-range items fall back to the Unsupported type, which becomes a
 * holder around an empty View.
 */
package com.aliyun.alink.page.home3.device;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.device.viewdata.IViewData;
import com.aliyun.alink.page.home3.device.viewdata.SceneListViewData;
import com.aliyun.alink.page.home3.device.viewholder.AbsViewHolder;
import com.aliyun.alink.page.home3.device.viewholder.DeviceDefaultViewHolder;
import com.aliyun.alink.page.home3.device.viewholder.DeviceTitleViewHolder;
import com.aliyun.alink.page.home3.device.viewholder.DynamicMsgViewHolder;
import com.aliyun.alink.page.home3.device.viewholder.LoadMoreViewHolder;
import com.aliyun.alink.page.home3.device.viewholder.NoDeviceViewHolder;
import com.aliyun.alink.page.home3.device.viewholder.SceneListViewHolder;
import com.aliyun.alink.page.home3.device.viewholder.UnsupportedViewHolder;
import com.aliyun.alink.utils.ALog;

import java.util.List;

import unnamed.ResourceIds;

public class DevicePageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private static final String TAG = "DevicePageRecyclerAdapter";
    /**
     * Backs getItemCount, getItemViewType and onBindViewHolder; null counts as an empty list, so
     * getItemCount returns 0.
     */
    private List<IViewData> data = null;
    private List<IViewData> sceneList = null;

    /**
     * Fixed at construction and passed to every view holder this adapter creates.
     */
    private final int channelId;

    /**
     * Only swaps the list reference and logs its size (or "null"); no notify call is made, so the
     * caller must trigger a refresh for the RecyclerView to show the new list.
     */
    public void setData(List<IViewData> data) {
        ALog.d(TAG, "setData(): data.size: " + (data!= null ? data.size() : "null"));
        this.data = data;
    }

    public DevicePageRecyclerAdapter(int channelId) {
        this.channelId = channelId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final AlinkApplication context = AlinkApplication.getInstance();
        final LayoutInflater inflater = LayoutInflater.from(context);

        AbsViewHolder holder = null;
        // viewType is the int returned by getItemViewType, turned back into the IViewData.Type
        // that the switch selects on.
        final IViewData.Type type = IViewData.Type.valueOf(viewType);
        ALog.d(TAG, "onCreateViewHolder(): type: " + type.name());

        // Each known type inflates its own layout with attachToRoot false, because the
        // RecyclerView attaches item views itself; any type without a case, Unsupported included,
        // gets a holder around an empty View.
        switch (type) {
            case Device_Default:
                holder = new DeviceDefaultViewHolder(channelId, inflater.inflate(ResourceIds.layout.home3_device_listitem_devicedefault, parent, false));
                break;
            case Scene_List:
                holder = new SceneListViewHolder(AlinkApplication.getInstance(), channelId, inflater.inflate(ResourceIds.layout.homepage_device_listitem_scenelist, parent, false));break;
            case DYNAMIC_MSG:
                holder = new DynamicMsgViewHolder(channelId, inflater.inflate(ResourceIds.layout.homepage_device_listitem_dynamicmsg, parent, false));break;
            case DEVICE_TITLE:
                holder = new DeviceTitleViewHolder(channelId,inflater.inflate(ResourceIds.layout.homepage_device_listitem_devicetitle, parent, false));break;
            case NO_DEVICE:
                holder = new NoDeviceViewHolder(channelId, inflater.inflate(ResourceIds.layout.homepage_device_listitem_nodevice, parent, false));break;
            case FOOTER:
                holder = new LoadMoreViewHolder(channelId, inflater.inflate(ResourceIds.layout.room_load_more_item, parent, false));break;
            default:
                holder = new UnsupportedViewHolder(channelId, new View(context));
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Returns without binding when the list is null, empty, or no longer than position; with
        // three items, position 3 leaves the holder as created.
        if (data == null || data.size() <= 0 || data.size() <= position) {
            return;
        }

        final IViewData viewData = data.get(position);

        // Holders are matched by exact class, so a subclass would not match; NoDevice, LoadMore
        // and Unsupported holders get no update call here.
        if (viewHolder.getClass() == DeviceDefaultViewHolder.class) {
            DeviceDefaultViewHolder holder = (DeviceDefaultViewHolder) viewHolder;
            holder.update(viewData, position);
        } else if (viewHolder.getClass() == DynamicMsgViewHolder.class) {
            DynamicMsgViewHolder holder = (DynamicMsgViewHolder) viewHolder;
            holder.update(viewData,position);

        } else if (viewHolder.getClass() == DeviceTitleViewHolder.class) {
            DeviceTitleViewHolder holder = (DeviceTitleViewHolder) viewHolder;
            holder.update(viewData,position);

        }else if (viewHolder.getClass() == SceneListViewHolder.class) {
            SceneListViewHolder holder = (SceneListViewHolder) viewHolder;
            // The cast expects a SceneListViewData at this position; any other IViewData here
            // throws ClassCastException.
            holder.updater(((SceneListViewData) data.get(position)).getSceneList());
        }


    }


    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {

        IViewData data = null;
        if (this.data != null
                && position >= 0 && position < this.data.size()) {
            data = this.data.get(position);
        }
        // A negative or out-of-range position, a null list or a null entry all map to the
        // Unsupported type value.
        int type = data != null ? data.getType().value : IViewData.Type.Unsupported.value;

        return type;
    }
}
