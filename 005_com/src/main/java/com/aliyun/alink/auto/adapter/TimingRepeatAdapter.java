/*
 * Feeds a list view with one row per repeat option, showing the text from the time list and a
 * checked or unchecked icon from the Boolean list at the same position. Both lists are held by
 * reference, as passed to the constructor. The row count and icons therefore follow whatever the
 * caller has in those lists when rows are drawn. Rows are recycled through a holder stored as the
 * view's tag.
 */
package com.aliyun.alink.auto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import unnamed.ResourceIds;

public class TimingRepeatAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mTimeList;
    /**
     * Parallel to mTimeList by index; getView reads it for every row, so it needs at least as many
     * entries as mTimeList.
     */
    private List<Boolean> mSelectIndex;

    public TimingRepeatAdapter(Context context, List<String> timeList,List<Boolean> selectIndex) {
        this.mContext = context;
        this.mTimeList = timeList;
        this.mSelectIndex = selectIndex;
    }

    @Override
    public int getCount() {
        // A null time list yields zero rows.
        return mTimeList == null ? 0 : mTimeList.size();
    }

    @Override
    public Object getItem(int position) {
        return mTimeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflate and look up children only for a new row; a recycled row reuses the holder saved
        // in its tag, so the lookups happen once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(ResourceIds.layout.auto_listview_timing_repeattime, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(ResourceIds.id.textview_auto_timing_name);
            viewHolder.repeatIcon = (ImageView) convertView.findViewById(ResourceIds.id.imageview_auto_timing_repeat);
            viewHolder.hintView = convertView.findViewById(ResourceIds.id.view_auto_timing_hint);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (mSelectIndex.get(position)) {
            viewHolder.repeatIcon.setImageResource(ResourceIds.drawable.ic_svg_checked);
        } else {
            viewHolder.repeatIcon.setImageResource(ResourceIds.drawable.ic_svg_uncheck);
        }

        viewHolder.nameView.setText(mTimeList.get(position));

        // Example: with seven options the hint view is hidden at position 6 and shown at 0 to 5;
        // both branches set visibility because a recycled row keeps whatever state it had before.
        if (position == mTimeList.size() - 1) {
            viewHolder.hintView.setVisibility(View.GONE);
        } else {
            viewHolder.hintView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView nameView;
        ImageView repeatIcon;
        View hintView;
    }
}
