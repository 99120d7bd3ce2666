/*
 * Adapts a list of IViewData items to a RecyclerView by mapping each item's type to a layout and a
 * matching view holder. getItemViewType turns a position into an int taken from IViewData.Type,
 * and onCreateViewHolder maps that int back to a type. That type picks the layout and holder
 * class, and every holder gets the adapter's channel id. onBindViewHolder then passes the item and
 * its position to the holder's update method. Positions with no data, and types with no case of
 * their own, fall back to an empty UnsupportedViewHolder.
 */
package com.aliyun.alink.page.home3.device;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.device.viewdata.IViewData;
import com.aliyun.alink.page.home3.device.viewholder.AbsViewHolder;
import com.aliyun.alink.page.home3.device.viewholder.DeviceDefaultViewHolder;
import com.aliyun.alink.page.home3.device.viewholder.DeviceWithCmdViewHolder;
import com.aliyun.alink.page.home3.device.viewholder.HealthViewHolder;
import com.aliyun.alink.page.home3.device.viewholder.SceneQuickStartViewHolder;
import com.aliyun.alink.page.home3.device.viewholder.SceneTimerViewHolder;
import com.aliyun.alink.page.home3.device.viewholder.UnsupportedViewHolder;
import com.aliyun.alink.page.home3.device.viewholder.WeatherViewHolder;
import com.aliyun.alink.utils.ALog;

import java.util.List;

import unnamed.R;

public class DevicePageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = "DevicePageRecyclerAdapter";
    private final int channelId;
    /**
     * Stored by reference and read on each count, type and bind call, so any change to the list is
     * seen on the next call of each.
     */
    private List<IViewData> data = null;

    public DevicePageRecyclerAdapter(int channelId) {
        this.channelId = channelId;
    }

    /**
     * Only replaces the reference; null is accepted and makes getItemCount return 0.
     */
    public void setData(List<IViewData> data) {
        ALog.d(TAG, "setData(): data.size: " + (data != null ? data.size() : "null"));
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        AbsViewHolder holder;
        // Inflates from the application context, not from the parent's context, and passes
        // attachToRoot false because the RecyclerView attaches item views itself.
        LayoutInflater inflater = LayoutInflater.from(AlinkApplication.getInstance());
        // Turns the int from getItemViewType back into the enum, so both methods must use the same
        // value field.
        IViewData.Type type = IViewData.Type.valueOf(viewType);
        ALog.d(TAG, "onCreateViewHolder(): type: " + type.name());
        switch (type) {
            case Air_Weather:
                view = inflater.inflate(R.layout.home3_recyclerview_item_weather, parent, false);
                holder = new WeatherViewHolder(channelId, view);
                break;
            case Device_Default:
                view = inflater.inflate(R.layout.home3_recyclerview_item_device, parent, false);
                holder = new DeviceDefaultViewHolder(channelId, view);
                break;
            case Device_Cmd:
                view = inflater.inflate(R.layout.home3_recyclerview_item_cmd, parent, false);
                holder = new DeviceWithCmdViewHolder(channelId, view);
                break;
            case Scene_QuickStart:
                view = inflater.inflate(R.layout.home3_recyclerview_item1, parent, false);
                holder = new SceneQuickStartViewHolder(channelId, view);
                break;
            case Scene_Timer:
                view = inflater.inflate(R.layout.home3_recyclerview_item2, parent, false);
                holder = new SceneTimerViewHolder(channelId, view);
                break;
            case Page_Health:
                view = inflater.inflate(R.layout.home3_recyclerview_item_health, parent, false);
                holder = new HealthViewHolder(channelId, view);
                break;
            // Any type without its own case gets a bare View with no layout and an
            // UnsupportedViewHolder.
            case Unsupported:
            default:
                view = new View(AlinkApplication.getInstance());
                holder = new UnsupportedViewHolder(channelId, view);
                break;
        }

        return holder;
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Returns without binding when the list is null or empty or the position is past its end,
        // for example position 5 with 5 items.
        if (data == null || data.size() <= 0 || data.size() <= position) {
            return;
        }

        IViewData viewData = data.get(position);

        // Dispatch compares exact classes, so a subclass of one of these holders would match no
        // branch, and UnsupportedViewHolder is never updated.
        if (holder.getClass() == WeatherViewHolder.class) {
            WeatherViewHolder viewHolder = (WeatherViewHolder) holder;
            viewHolder.update(viewData, position);
        } else if (holder.getClass() == DeviceDefaultViewHolder.class) {
            DeviceDefaultViewHolder viewHolder = (DeviceDefaultViewHolder) holder;
            viewHolder.update(viewData, position);
        } else if (holder.getClass() == DeviceWithCmdViewHolder.class) {
            DeviceWithCmdViewHolder viewHolder = (DeviceWithCmdViewHolder) holder;
            viewHolder.update(viewData, position);
        } else if (holder.getClass() == SceneQuickStartViewHolder.class) {
            SceneQuickStartViewHolder viewHolder = (SceneQuickStartViewHolder) holder;
            viewHolder.update(viewData, position);
        } else if (holder.getClass() == SceneTimerViewHolder.class) {
            SceneTimerViewHolder viewHolder = (SceneTimerViewHolder) holder;
            viewHolder.update(viewData, position);
        } else if (holder.getClass() == HealthViewHolder.class) {
            HealthViewHolder viewHolder = (HealthViewHolder) holder;
            viewHolder.update(viewData, position);
        }
    }

    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public int getItemViewType(int position) {
        IViewData viewData;
        // A null list, a negative position, a position past the end or a null item all report
        // Unsupported, which leads onCreateViewHolder to its empty-view case.
        if (data == null || position < 0 || position >= data.size()) {
            viewData = null;
        } else {
            viewData = data.get(position);
        }
        return viewData != null ? viewData.getType().value : IViewData.Type.Unsupported.value;
    }
}
