/*
 * Supplies the rows of a device ListView. The adapter keeps its own ArrayList of DeviceData, which
 * resetData replaces and clearData empties before telling the list to redraw. getView fills a
 * recycled row with a name, nickname, icon and divider, and caches the row's child views in a
 * ViewHolder kept in the view tag.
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

import unnamed.ImageLoader3;
import unnamed.MessageUtil;
import unnamed.ResourceIds3;

public class DeviceListAdapter extends BaseAdapter {

    private Context mContext;
    private List<DeviceData> mDeviceDataList;

    /**
     * Copies the elements into a new list, so later adds or removes on the caller's list do not
     * show until resetData. A null argument gives an empty adapter.
     */
    public DeviceListAdapter(Context context, List<DeviceData> deviceDataList) {
        mContext = context;
        mDeviceDataList = new ArrayList<>();
        if (deviceDataList != null) {
            mDeviceDataList.addAll(deviceDataList);
        }
    }

    /**
     * A null argument keeps the current rows and sends no notification. An empty list clears every
     * row and notifies.
     */
    public void resetData(List<DeviceData> deviceDataList) {
        if (mDeviceDataList == null) {
            mDeviceDataList = new ArrayList<>();
        }

        if (deviceDataList != null) {
            mDeviceDataList.clear();
            mDeviceDataList.addAll(deviceDataList);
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
    public Object getItem(int position) {
        Object result = null;
        // Returns null and logs when the position is at or past the end, for example position 3
        // with 3 rows.
        if (mDeviceDataList != null && position < mDeviceDataList.size()) {
            result = mDeviceDataList.get(position);
        } else {
            ALog.i("DeviceListAdapter", "devices data is null something must be wrong`");
        }
        return result;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Each row view is inflated once, and its holder is stored in the tag so reused rows skip
        // the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(ResourceIds3.layout.speech_control_device_item, null);

            holder = new ViewHolder();
            holder.nameView = (TextView) convertView.findViewById(ResourceIds3.id.textview_sdi_devicename);
            holder.nickNameView = (TextView) convertView.findViewById(ResourceIds3.id.textview_sdi_devicerealname);
            holder.imageView = (ImageView) convertView.findViewById(ResourceIds3.id.imageview_device_icon);
            holder.dividerView = convertView.findViewById(ResourceIds3.id.view_sdi_divider);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // set name
        String name = "";
        // The name falls back from the display name to the plain name, then to "". A device with
        // an empty display name and name "Lamp" shows "Lamp".
        if (!TextUtils.isEmpty(mDeviceDataList.get(position).getDisplayName())) {
            name = mDeviceDataList.get(position).getDisplayName();
        } else {
            if (!TextUtils.isEmpty(mDeviceDataList.get(position).getName())){
                name = mDeviceDataList.get(position).getName();
            }
        }
        // MessageUtil.getSubString gets a limit of 15 for the name here and 6 for the nickname
        // below.
        String showName = MessageUtil.getSubString(name, 15);
        holder.nameView.setText(showName);
        // set nickName
        holder.nickNameView.setText(MessageUtil.getSubString(mDeviceDataList.get(position).getNickName(), 6));
        // set image
        if (!TextUtils.isEmpty(mDeviceDataList.get(position).getImage())) {
            ImageLoader3.instance().with(mContext).load(mDeviceDataList.get(position).getImage())
                    .error(ResourceIds3.drawable.placeholder).into(holder.imageView);
        } else {
            holder.imageView.setImageResource(ResourceIds3.drawable.placeholder);
        }
        // set device divider
        if (position == 0 || position == getCount() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        public TextView nameView;
        public TextView nickNameView;
        public ImageView imageView;
        public View dividerView;
    }
}
