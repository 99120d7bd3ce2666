/*
 * Feeds the area picker a column of numbered rows from min to max, with blank padding rows so that
 * the first and last values can still be scrolled to the centre.
 */
package com.aliyun.alink.page.room.editroomarea;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import unnamed.DisplayUtils;
import unnamed.ResourceIds;

public class RoomAreaAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mDeviceList;
    int min;
    int max;
    /**
     * Total number of blank padding rows, split evenly: Default / 2 go above the numbers and the
     * rest below.
     */
    int Default = 4;

    public RoomAreaAdapter(Context context, int min, int max) {
        mContext = context;
        this.min = min;
        this.max = max;
    }

    @Override
    public int getCount() {
        // For min 1 and max 100 this gives 100 - 1 + 4 + 1 = 104 rows: 100 numbers and 4 blanks.
        return max - min + Default + 1;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }


    public int getMin() {
        return min;
    }

    public int getDefaultOffset() {
        return Default;
    }

    /**
     * Fixed 30 dp converted to pixels. The activity uses it as the snapping unit, so it must match
     * the real row height in the item layout.
     */
    public int getItemHeight() {
        return (int) DisplayUtils.convertDp2Px(mContext, 30);
    }

    class ViewHolder {
        TextView textView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row view is inflated once and its TextView is cached in a ViewHolder tag, so
        // recycled rows only need new text.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(ResourceIds.layout.edit_room_area_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(ResourceIds.id.textview_set_room_area);
            convertView.setTag(holder);
        }

        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // With 104 rows, positions 0–1 and 102–103 are blank. Position 2 shows min, 1, and
        // position 101 shows 100.
        if (position < Default / 2 || position >= getCount() - Default / 2) {
            viewHolder.textView.setText("");
        } else {
            viewHolder.textView.setText("" + (min + position - Default / 2));
        }

        return convertView;
    }
}
