/*
 * Shows a list of RoomDetail names as single-choice rows using the tag-list layout, checking the
 * row at mSelectIndex and clearing the check on all others. Child views are cached in a holder
 * kept as the row's tag. The selection is set from outside, and the setter does not redraw, so a
 * change shows after the caller refreshes the list.
 */
package com.aliyun.alink.page.guide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.alink.page.guide.data.RoomDetail;

import java.util.List;

import unnamed.ResourceIds3;

public class RoomSelectSettedListAdapter extends BaseAdapter {

    private Context mContext;
    private List<RoomDetail> mRoomList;
    /**
     * Starts at 0, so the first room is checked by default; an index outside the list checks no
     * row.
     */
    private int mSelectIndex = 0;

    public int getmSelectIndex() {
        return mSelectIndex;
    }

    public void setmSelectIndex(int mSelectIndex) {
        this.mSelectIndex = mSelectIndex;
    }

    public RoomSelectSettedListAdapter(Context mContext, List<RoomDetail> mRoomList) {
        this.mContext = mContext;
        this.mRoomList = mRoomList;
    }


    @Override
    public int getCount() {
        return mRoomList == null ? 0 : mRoomList.size();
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
            RoomSelectSettedHolder holder = new RoomSelectSettedHolder();
            holder.roomNameText = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.tag_name_text);
            holder.selectBackground = convertView.findViewById(ResourceIds3.DrawableIds.tag_check);
            convertView.setTag(holder);
        }


        RoomSelectSettedHolder holder = (RoomSelectSettedHolder) convertView.getTag();
        holder.roomNameText.setText(mRoomList.get(position).getName());

        // Setting the background in both branches keeps a recycled row from showing a stale check.
        if (mSelectIndex == position) {
            holder.selectBackground.setBackgroundResource(ResourceIds3.Drawable2.check_selected);
        } else {
            holder.selectBackground.setBackgroundResource(ResourceIds3.Drawable2.check_unselected);
        }

        return convertView;
    }

    class RoomSelectSettedHolder {
        TextView roomNameText;
        View selectBackground;
    }

}
