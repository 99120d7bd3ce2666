package com.aliyun.alink.page.guide.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The names of a home's devices, one row each, on the home's map page.
 */
public class DeviceListAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> deviceNames;

    public DeviceListAdapter(Context context, List<String> deviceNames) {
        this.context = context;
        this.deviceNames = deviceNames;
    }

    @Override
    public int getCount() {
        return deviceNames == null ? 0 : deviceNames.size();
    }

    @Override
    public Object getItem(int position) {
        return deviceNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        text.setText(deviceNames.get(position));
        return text;
    }
}
