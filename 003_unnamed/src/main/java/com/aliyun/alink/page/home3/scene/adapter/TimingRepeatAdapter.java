/*
 * Lists repeat options for a timing condition, each row showing its label and a selected or
 * unselected icon. Labels and flags are two parallel lists read at the same index, with the count
 * taken from the label list. The flag list is held by reference, so changing an entry and
 * refreshing the adapter changes the icon.
 */
package com.aliyun.alink.page.home3.scene.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import unnamed.R;

/**
 *  选择定时条件
 */
public class TimingRepeatAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mTimeList;
    /**
     * One flag per entry of mTimeList; must be at least as long, and a null entry throws when
     * unboxed in getView.
     */
    private List<Boolean> mSelectIndex;

    public TimingRepeatAdapter(Context context, List<String> timeList, List<Boolean> selectIndexList) {
        this.mContext = context;
        this.mTimeList = timeList;
        this.mSelectIndex = selectIndexList;
    }

    @Override
    public int getCount() {
        return mTimeList == null ? 0 : mTimeList.size();
    }

    @Override
    public Object getItem(int i) {
        return mTimeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TimingRepeatViewHolder viewHolder = null;
        // Inflate and cache views only for a new row; reused rows take their holder from the tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.scene_timing_repeat_info_item, viewGroup, false);
            viewHolder = new TimingRepeatViewHolder();
            viewHolder.timeText = (TextView) view.findViewById(R.id.timeText);
            viewHolder.selectIcon = (ImageView) view.findViewById(R.id.selectIcon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TimingRepeatViewHolder) view.getTag();
        }

        // The icon is set in both branches, because a reused row may still show the other state.
        if (mSelectIndex.get(i)) {
            viewHolder.selectIcon.setImageResource(R.drawable.scene_condition_item_select);
        } else {
            viewHolder.selectIcon.setImageResource(R.drawable.scene_condition_item_unsigned);
        }
        viewHolder.timeText.setText(mTimeList.get(i));
        return view;
    }


    class TimingRepeatViewHolder {
        TextView timeText;
        ImageView selectIcon;
    }
}
