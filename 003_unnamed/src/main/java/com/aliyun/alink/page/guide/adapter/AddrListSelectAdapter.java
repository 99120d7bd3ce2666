/*
 * Binds a list of address strings, with a parallel list of tags, into selectable rows for a
 * ListView. getView inflates each row once and caches its child views in an AddrListHolder stored
 * as the row's tag. On every bind it redraws the selection state from mSelectIndex, the address or
 * a numbered placeholder, the tag, and the locate button on the first row. The selection index and
 * haveLocationed are set from outside, and neither setter refreshes the list, so callers need
 * notifyDataSetChanged for a change to show.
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

import unnamed.AddrSelectMapClickListener;
import unnamed.ResourceIds3;

public class AddrListSelectAdapter extends BaseAdapter {

    public Context mContext;

    private List<String> mHomeAddrList;
    private List<String> mHomeTagList;
    private int index = 0;
    /**
     * Defaults to 0, so the first row is drawn selected until a caller sets another index.
     */
    private int mSelectIndex = 0;
    public boolean haveLocationed = false;

    public AddrListSelectAdapter(Context context, List<String> mHomeAddrList, List<String> mHomeTagList) {
        this.mContext = context;
        this.mHomeAddrList = mHomeAddrList;
        this.mHomeTagList = mHomeTagList;
    }

    public int getmSelectIndex() {
        return mSelectIndex;
    }

    public void setmSelectIndex(int mSelectIndex) {
        this.mSelectIndex = mSelectIndex;
    }

    public boolean isHaveLocationed() {
        return haveLocationed;
    }

    public void setHaveLocationed(boolean haveLocationed) {
        this.haveLocationed = haveLocationed;
    }

    @Override
    public int getCount() {
        // Only the address list sets the count, so the tag list must hold at least as many entries
        // or the tag lookup in getView throws.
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
            convertView = LayoutInflater.from(mContext).inflate(ResourceIds3.LayoutIds.item_addr_list_select, null);
            AddrListHolder holder = new AddrListHolder();
            holder.itemBackground = convertView.findViewById(ResourceIds3.DrawableIds.addr_check);
            holder.addrText = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.addr_text);
            holder.tagText = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.addr_tag_text);
            holder.locateView = convertView.findViewById(ResourceIds3.DrawableIds.locate_view);
            holder.selectBackground = convertView.findViewById(ResourceIds3.DrawableIds.item_select_background);
            // Storing the holder as the tag lets a recycled row skip the view lookups; the getTag
            // call below relies on it.
            convertView.setTag(holder);
        }

        AddrListHolder holder = (AddrListHolder) convertView.getTag();

        // Both branches set both backgrounds, so a recycled row never keeps the look of the row it
        // showed before.
        if (position == mSelectIndex) {
            holder.selectBackground.setBackgroundResource(ResourceIds3.Drawable2.addr_item_selected_bg);
            holder.itemBackground.setBackgroundResource(ResourceIds3.Drawable2.addr_check_selected);
        } else {
            holder.selectBackground.setBackgroundResource(ResourceIds3.Drawable2.addr_item_normal_bg);
            holder.itemBackground.setBackgroundResource(ResourceIds3.Drawable2.check_unselected);
        }

        // An unnamed row is numbered by the unnamed rows before it, so its number stays the same
        // across rebinds. The first placeholder here is numbered 00.
        if (!TextUtils.isEmpty(mHomeAddrList.get(position))) {
            holder.addrText.setText(mHomeAddrList.get(position));
        } else {
            // Addresses without a name get a locally numbered placeholder
            holder.addrText.setText(String.format("未设置家庭地址_%02d", placeholderNumber(position)));
        }
        holder.tagText.setText(mHomeTagList.get(position));
        // The locate button appears only on row 0 and only while haveLocationed is true; a new
        // listener holding this adapter is attached on each bind.
        if (position == 0 && haveLocationed) {
            holder.locateView.setVisibility(View.VISIBLE);
            holder.locateView.setOnClickListener(new AddrSelectMapClickListener(this));
        } else {
            holder.locateView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Counts the empty or null addresses before position and adds index. For ["A", "", "B", ""],
     * position 3 sees one empty entry at 1 and returns 1, shown as _01; each call walks the list
     * from the start.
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

    class AddrListHolder {
        View itemBackground;
        TextView addrText;
        TextView tagText;
        View locateView;
        View selectBackground;
    }

}
