/*
 * Feeds a list view with one row per device, showing a name, a nickname, a logo and a divider. The
 * adapter keeps its own list. The constructor fills it, resetData replaces it and clearData
 * empties it, and each change triggers a redraw. getView inflates a row only when no recycled view
 * is passed in. It keeps the row's child views in a ViewHolder stored as the view's tag. Every
 * field is set again on each call, so nothing carries over from a row's earlier use.
 */
package com.aliyun.alink.page.speech;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.speech.data.DeviceData;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtil;
import unnamed.ImageLoader3;
import unnamed.ResourceIds;

public class DeviceListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Never null after construction; it holds a copy of the entries passed in, so later changes to
     * the caller's list are not seen until resetData.
     */
    private List<DeviceData> mDeviceDataList;

    public DeviceListAdapter(Context context, List<DeviceData> deviceList) {
        this.mContext = context;
        mDeviceDataList = new ArrayList<DeviceData>();
        if (deviceList != null) {
            mDeviceDataList.addAll(deviceList);
        }
    }

    /**
     * A null list leaves the current rows in place and skips the redraw, while an empty list
     * clears them.
     */
    public void resetData(List<DeviceData> deviceList) {
        if (mDeviceDataList == null) {
            mDeviceDataList = new ArrayList<>();
        }

        if (deviceList != null) {
            mDeviceDataList.clear();
            mDeviceDataList.addAll(deviceList);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        if (mDeviceDataList != null) {
            mDeviceDataList.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mDeviceDataList == null ? 0 : mDeviceDataList.size();
    }

    @Override
    public Object getItem(int i) {
        // An index at or past the end logs and returns null instead of throwing.
        if (mDeviceDataList == null || i >= mDeviceDataList.size()) {
            ALog.i("DeviceListAdapter", "devices data is null something must be wrong`");
            return null;
        }
        return mDeviceDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // With no recycled row, the layout is inflated and its child views are looked up once,
        // then cached in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(ResourceIds.Layout.listitem_speechcontrol_device_list, null);
            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(ResourceIds.ViewIds.textview_item_devicelist_name);
            holder.nicknameView = (TextView) convertView.findViewById(ResourceIds.ViewIds.textview_item_devicelist_nickname);
            holder.logoView = (ImageView) convertView.findViewById(ResourceIds.ViewIds.imageview_item_devicelist_logo);
            holder.dividerView = convertView.findViewById(ResourceIds.ViewIds.view_item_devicelist_divide);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String displayName = "";//优先使用displayName，再使用name，最后默认空字符串
        if (TextUtils.isEmpty(mDeviceDataList.get(position).getDisplayName())) {
            if (!TextUtils.isEmpty(mDeviceDataList.get(position).getName())) {
                displayName = mDeviceDataList.get(position).getName();
            }
        } else {
            displayName = mDeviceDataList.get(position).getDisplayName();
        }
        // The name is passed through CommonUtil.getSubString with 15 and the nickname with 6.
        holder.nameView.setText(CommonUtil.getSubString(displayName, 15));
        holder.nicknameView.setText(CommonUtil.getSubString(mDeviceDataList.get(position).getNickName(), 6));

        // With an image URL, the loader shows the default logo on error; without one, the default
        // is set directly, which also replaces any logo left over on a recycled row.
        if (!TextUtils.isEmpty(mDeviceDataList.get(position).getImage())) {
            ImageLoader3.instance().with(mContext).load(mDeviceDataList.get(position).getImage())
                    .error(ResourceIds.Drawables.speech_ic_devicelist_default).into(holder.logoView);
        } else {
            holder.logoView.setImageResource(ResourceIds.Drawables.speech_ic_devicelist_default);
        }

        // The first and last rows keep the divider's space but hide it; all other rows show it.
        // A one-item list counts as both first and last.
        if (position == 0 || position == getCount() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is set in both branches because a recycled row may arrive with its
            // divider hidden; for example, with four rows, positions 0 and 3 hide it while 1 and 2
            // show it.
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Holds a row's child views so that a recycled row skips findViewById.
     */
    class ViewHolder {
        public TextView nameView;
        public TextView nicknameView;
        public ImageView logoView;
        public View dividerView;
    }
}
