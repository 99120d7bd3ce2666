/*
 * Shows the entries of a string array resource as checkable tag rows, keeping one boolean per
 * entry in a parallel array that starts all false. setSelectFlag toggles an entry, getView draws
 * the check from it, and getSelectFlag hands the array to callers. The flag array's length is
 * fixed to the resource's entry count at construction.
 */
package com.aliyun.alink.page.guide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Arrays;

import unnamed.ResourceIds3;

public class HomeTagListAdapter extends BaseAdapter {

    private Context mContext;
    private boolean[] mTagSelectFlag;
    private String[] mTagText;

    public HomeTagListAdapter(Context mContext) {
        this.mContext = mContext;
        this.mTagText = mContext.getResources().getStringArray(ResourceIds3.ArrayIds.home_tags);
        mTagSelectFlag = new boolean[mTagText.length];
        Arrays.fill(mTagSelectFlag, false);
    }

    @Override
    public int getCount() {
        return mTagText == null ? 0 : mTagText.length;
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
            convertView = LayoutInflater.from(mContext).inflate(ResourceIds3.LayoutIds.item_tag_list, null);
            HomeTagHolder homeTagHolder = new HomeTagHolder();
            homeTagHolder.tagText = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.tag_name_text);
            homeTagHolder.selectBackground = convertView.findViewById(ResourceIds3.DrawableIds.tag_check);
            convertView.setTag(homeTagHolder);
        }

        HomeTagHolder holder = (HomeTagHolder) convertView.getTag();
        holder.tagText.setText(mTagText[position]);

        // Each bind sets the check from the flag, so a recycled row shows its own state.
        if (mTagSelectFlag[position]) {
            holder.selectBackground.setBackgroundResource(ResourceIds3.Drawable2.check_selected);
        } else {
            holder.selectBackground.setBackgroundResource(ResourceIds3.Drawable2.check_unselected);
        }

        return convertView;
    }

    /**
     * Toggles rather than sets the flag, so calling it twice for one row clears it; out-of-range
     * positions are ignored, and the list is not redrawn here.
     */
    public void setSelectFlag(int position) {
        if (position >= 0 && position < mTagSelectFlag.length) {
            mTagSelectFlag[position] = !mTagSelectFlag[position];
        }
    }

    /**
     * Returns the adapter's own array, so a caller's writes change what the next bind draws.
     */
    public boolean[] getSelectFlag() {
        return mTagSelectFlag;
    }


    class HomeTagHolder {
        TextView tagText;
        View selectBackground;
    }

}
