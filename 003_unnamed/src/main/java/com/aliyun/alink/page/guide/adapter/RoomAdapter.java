/*
 * Shows a fixed array of room names as single-choice rows, highlighting the row at mSelectIndex
 * with a selected background, check mark and text color. The constructor copies the names, getView
 * rebinds the name and styling on every call, and setSelectIndex changes the highlighted row,
 * which shows after the caller refreshes the list.
 */
package com.aliyun.alink.page.guide.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.alink.utils.ALog;

import unnamed.ResourceIds3;

public class RoomAdapter extends BaseAdapter {

    private final String TAG = "RoomAdapter";

    private Context mContext;

    private String[] mRoomText;

    private int mSelectIndex = 0;

    public RoomAdapter(Context mContext, String[] roomNames) {
        this.mContext = mContext;

        // A null or empty array only logs an error and leaves mRoomText null, so getCount returns
        // 0 and no row is ever bound.
        if (roomNames == null || roomNames.length == 0) {
            Log.e(TAG, "resource id not be null");
        } else {
            mRoomText = new String[roomNames.length];
            // Copying the array means later changes to the caller's array do not alter the rows;
            // the String elements themselves are shared.
            System.arraycopy(roomNames, 0, mRoomText, 0, roomNames.length);
        }
    }

    @Override
    public int getCount() {
        return mRoomText == null ? 0 : mRoomText.length;
    }

    public int getSelectRoomIndex() {
        return mSelectIndex;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    public void setSelectIndex(int mSelectIndex) {
        this.mSelectIndex = mSelectIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            RoomHolder roomHolder = new RoomHolder();
            convertView = LayoutInflater.from(mContext).inflate(ResourceIds3.LayoutIds.item_room, null);
            roomHolder.indicatorView = convertView.findViewById(ResourceIds3.DrawableIds.room_check);
            roomHolder.roomNameText = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.room_name_text);
            roomHolder.rowBackground = convertView.findViewById(ResourceIds3.DrawableIds.item_select_background);
            convertView.setTag(roomHolder);
        }
        RoomHolder holder = (RoomHolder) convertView.getTag();
        holder.roomNameText.setText(mRoomText[position]);

        // All three properties are set in both branches so a recycled row drops its previous
        // highlight; unselected rows get a transparent color instead of a drawable.
        if (mSelectIndex == position) {
            holder.rowBackground.setBackgroundResource(ResourceIds3.Drawable2.room_item_selected_bg);
            holder.indicatorView.setBackgroundResource(ResourceIds3.Drawable2.check_selected);
            holder.roomNameText.setTextColor(mContext.getResources().getColor(ResourceIds3.ColorIds.room_name_selected));
        } else {
            holder.rowBackground.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
            holder.indicatorView.setBackgroundResource(ResourceIds3.Drawable2.check_unselected);
            holder.roomNameText.setTextColor(mContext.getResources().getColor(ResourceIds3.ColorIds.room_name_normal));
        }

        return convertView;
    }


    private void log(String s) {
        ALog.i(TAG, s);
    }

    private class RoomHolder {
        TextView roomNameText;
        View indicatorView;
        View rowBackground;
    }

}
