/*
 * Lists the whole numbers from min to max as rows, padded by blank rows at both ends. getCount
 * adds Default to the number of values, and getView turns a row position back into a value by
 * subtracting the leading padding.
 */
package com.aliyun.alink.page.guide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import unnamed.DensityUtils;
import unnamed.ResourceIds3;

public class SetRoomSizeAdapter extends BaseAdapter {

    private List<String> mDeviceList;
    private Context mContext;
    /**
     * Total padding rows, half of them before the values and half after.
     */
    int Default = 4;
    int min;
    int max;

    public int getMin() {
        return min;
    }

    /**
     * Returns the total padding, not the per-end count of Default / 2.
     */
    public int getDefaultOffset() {
        return Default;
    }

    public int getItemHeight() {
        return (int) DensityUtils.convertDp2Px(mContext, 30.f);
    }

    public SetRoomSizeAdapter(Context mContext, int min, int max) {
        this.mContext = mContext;
        this.min = min;
        this.max = max;
    }

    @Override
    public int getCount() {
        return max - min + Default + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(ResourceIds3.LayoutIds.item_room_size, null);
            SetRoomSizeHolder holder = new SetRoomSizeHolder();
            holder.sizeText = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.room_size_text);
            convertView.setTag(holder);
        }

        SetRoomSizeHolder holder = (SetRoomSizeHolder) convertView.getTag();

        // The first and last Default / 2 rows are blank padding
        if (position < Default / 2 || position >= (getCount() - Default / 2)) {
            holder.sizeText.setText("");
        } else {
            // Example: with min 5 and max 30, getCount is 30; rows 0, 1, 28 and 29 are blank, row
            // 2 shows 5 and row 27 shows 30.
            holder.sizeText.setText("" + (min + position - Default / 2));
        }
        return convertView;
    }

    class SetRoomSizeHolder {
        TextView sizeText;
    }

}
