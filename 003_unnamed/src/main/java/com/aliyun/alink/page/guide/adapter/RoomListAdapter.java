/*
 * Binds a list of RoomDetail objects into rows showing each room's name and, when isSetted is
 * true, its size followed by a square-metre sign, or a fixed text label otherwise. Child views are
 * cached in a holder stored as the row's tag.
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

public class RoomListAdapter extends BaseAdapter {

    private List<RoomDetail> mRoomList;
    private Context mContext;

    public RoomListAdapter(Context mContext, List<RoomDetail> mRoomList) {
        this.mContext = mContext;
        this.mRoomList = mRoomList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked to read it.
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
            convertView = LayoutInflater.from(mContext).inflate(ResourceIds3.LayoutIds.item_room_list, null);
            RoomListHolder holder = new RoomListHolder();
            holder.roomNameText = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.room_list_name_text);
            holder.roomSizeText = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.room_list_size_text);
            convertView.setTag(holder);
        }
        RoomListHolder holder = (RoomListHolder) convertView.getTag();
        holder.roomNameText.setText(mRoomList.get(position).getName());
        // Both branches write the size text, so a recycled row never shows another room's size.
        // For a set room of size 20 the text reads 20㎡.
        if (mRoomList.get(position).isSetted()) {
            holder.roomSizeText.setText(mRoomList.get(position).getSize() + "㎡");
        } else {
            holder.roomSizeText.setText("未设置");
        }
        return convertView;
    }

    class RoomListHolder {
        TextView roomNameText;
        TextView roomSizeText;
    }

}
