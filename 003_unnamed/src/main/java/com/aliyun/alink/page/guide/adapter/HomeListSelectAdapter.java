/*
 * Binds a list of home address strings into single-text rows for a ListView, caching the TextView
 * in a HomeListHolder set as each row's tag. Empty or null entries are shown as a placeholder
 * numbered from index upward, counting only the empty entries before the row, so a row keeps its
 * number however often it is rebound.
 */
package com.aliyun.alink.page.guide.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import unnamed.ResourceIds3;

public class HomeListSelectAdapter extends BaseAdapter {

    private List<String> mHomeAddrList;
    private Context mContext;
    /**
     * Starts at 1 here, so the first empty address shows _01 unless setIndex changes it.
     */
    private int index = 1;

    public HomeListSelectAdapter(Context mContext, List<String> mHomeAddrList) {
        this.mContext = mContext;
        this.mHomeAddrList = mHomeAddrList;
    }

    @Override
    public int getCount() {
        return mHomeAddrList == null ? 0 : mHomeAddrList.size();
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
            convertView = LayoutInflater.from(mContext).inflate(ResourceIds3.LayoutIds.item_home_list_select, null);
            HomeListHolder holder = new HomeListHolder();
            holder.addrText = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.home_addr_text);
            convertView.setTag(holder);
        }

        HomeListHolder holder = (HomeListHolder) convertView.getTag();
        if (!TextUtils.isEmpty(mHomeAddrList.get(position))) {
            holder.addrText.setText(mHomeAddrList.get(position));
        } else {
            // Addresses without a name get a locally numbered placeholder
            holder.addrText.setText(String.format("未设置家庭地址_%02d", placeholderNumber(position)));
        }

        return convertView;
    }

    /**
     * With index 1 and ["", "Home", ""], position 0 returns 1 and position 2 returns 2. %02d only
     * sets a minimum width, so 100 and above print with three digits.
     */
    private int placeholderNumber(int position) {
        int number = index;
        for (int i = 0; i < position; i++) {
            if (TextUtils.isEmpty(mHomeAddrList.get(i))) {
                number++;
            }
        }
        return number;
    }

    /**
     * Sets the first placeholder number. Rows that are already drawn are not rebound by this
     * call.
     */
    public void setIndex(int index) {
        this.index = index;
    }


    class HomeListHolder {
        TextView addrText;
    }

}
