/*
 * Lists the devices chosen as start conditions for a scene, one row per DeviceNode with its value,
 * logo, name and a delete button. Rows are inflated once and reused through a holder kept in the
 * view's tag. Tapping delete does not change the list here: it posts a RemoveDeviceItemEvent with
 * the row index on the adapter's channelId, and the list changes only when a subscriber removes
 * the item.
 */
package com.aliyun.alink.page.home3.scene.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.home3.scene.data.DeviceNode;
import com.aliyun.alink.page.home3.scene.event.RemoveDeviceItemEvent;

import java.util.List;

import unnamed.ImageLoader3;
import unnamed.ImageUrlUtils;
import unnamed.R;

/**
 * 场景的创建 设备开始条件
 * 多设备列表adapter
 */
public class SceneStartConditionAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Shared with the caller, not copied; getCount treats null as empty, but getItem and getView
     * index it directly.
     */
    private List<DeviceNode> mDeviceList;
    /**
     * Channel on which delete events are posted.
     */
    private int channelId;

    public SceneStartConditionAdapter(Context context, List<DeviceNode> deviceList, int channelId) {
        this.mDeviceList = deviceList;
        this.mContext = context;
        this.channelId = channelId;
    }

    @Override
    public int getCount() {
        return mDeviceList == null ? 0 : mDeviceList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the DeviceNode itself; an index outside the list throws from List.get.
        return mDeviceList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row index serves as the id, so ids are not stable across removals.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        DeviceViewHolder holder = null;
        // First use of this row view: inflate and cache the child views in a holder so later binds
        // skip findViewById.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.scene_device_item, viewGroup, false);
            holder = new DeviceViewHolder();
            holder.deleteView = (ImageView) view.findViewById(R.id.deleteView);
            holder.logoView = (ImageView) view.findViewById(R.id.logoView);
            holder.nameView = (TextView) view.findViewById(R.id.nameView);
            holder.valueView = (TextView) view.findViewById(R.id.valueView);
            view.setTag(holder);
        } else {
            holder = (DeviceViewHolder) view.getTag();
        }

        // Every field is set on each bind because a reused row still shows the previous device's
        // content.
        holder.valueView.setText(mDeviceList.get(i).value);
        String pic = mDeviceList.get(i).logo;
        // A null or empty logo shows the bundled default image and no network load is started.
        if (TextUtils.isEmpty(pic)) {
            holder.logoView.setImageResource(R.drawable.img_default);
        } else {
            // Target height comes from ImageUrlUtils with a base size of 140 and is passed into
            // the processed image URL.
            int height = ImageUrlUtils.getValidImageSize(140, true);
            ImageLoader3.instance().with(AlinkApplication.getInstance())
                    .load(ImageUrlUtils.picUrlProcessWithQX(pic, height, "100"))
                    .into(holder.logoView);
        }

        // A null or empty name shows a fixed placeholder label instead.
        if (TextUtils.isEmpty(mDeviceList.get(i).name)) {
            holder.nameView.setText("未命名设备");
        } else {
            holder.nameView.setText(mDeviceList.get(i).name);
        }

        // A new listener on each bind captures this row's index, so a reused view deletes the item
        // it now shows.
        holder.deleteView.setOnClickListener(new RemoveDeviceClickListener(i));
        return view;
    }

    /**
     * Row views cached in the view tag.
     */
    class DeviceViewHolder {
        ImageView logoView;
        TextView nameView;
        TextView valueView;
        ImageView deleteView;
    }

    /**
     * Carries the index of the row it was made for.
     */
    class RemoveDeviceClickListener implements View.OnClickListener {
        private int position;

        public RemoveDeviceClickListener(int i) {
            this.position = i;
        }

        @Override
        public void onClick(View view) {
            // Posts the removal request on the owning adapter's channel.
            AlinkApplication.postEvent(channelId, new RemoveDeviceItemEvent(position));
        }
    }
}
