/*
 * Lists RoomDetail entries for choosing a room, with three row layouts picked per position by
 * getItemViewType. Rooms that are set show a name and a check mark driven by mSelectIndex, and
 * rooms that are not set show only the name. Entries with an empty or null name get an empty
 * layout. getView inflates by type when there is no recycled view and then binds by the same type.
 */
package com.aliyun.alink.page.guide.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.alink.page.guide.data.RoomDetail;

import java.util.List;

import unnamed.ResourceIds3;

public class RoomSelectListAdapter extends BaseAdapter {

    private Context mContext;
    private List<RoomDetail> mRoomList;
    /**
     * -1 matches no position, so no room is checked until a caller sets an index.
     */
    private int mSelectIndex = -1;

    public RoomSelectListAdapter(Context mContext, List<RoomDetail> mRoomList) {
        this.mContext = mContext;
        this.mRoomList = mRoomList;
    }

    public int getmSelectIndex() {
        return mSelectIndex;
    }

    public void setmSelectIndex(int mSelectIndex) {
        this.mSelectIndex = mSelectIndex;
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
    public int getItemViewType(int position) {
        // 0表示已设置房间，1表示未设置房间，2表示空view
        return TextUtils.isEmpty(mRoomList.get(position).getName()) ? 2 : mRoomList.get(position).isSetted() ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the three types returned above; ListView then only passes in a recycled view
        // of the same type, which is what lets the binding switch trust the holder's fields.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        if (convertView == null) {
            RoomSelectHolder holder = new RoomSelectHolder();
            switch (viewType) {
                case 0:
                    convertView = LayoutInflater.from(mContext).inflate(ResourceIds3.LayoutIds.item_tag_list, null);
                    holder.roomNameText = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.tag_name_text);
                    holder.selectBackground = convertView.findViewById(ResourceIds3.DrawableIds.tag_check);
                    convertView.setTag(holder);
                    break;
                case 1:
                    convertView = LayoutInflater.from(mContext).inflate(ResourceIds3.LayoutIds.item_room_list, null);
                    holder.roomNameText = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.room_list_name_text);
                    holder.unsetText = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.room_list_size_text);
                    convertView.setTag(holder);
                    break;
                case 2:
                    convertView = LayoutInflater.from(mContext).inflate(ResourceIds3.LayoutIds.item_room_select_empty, null);
                    holder.emptyView = convertView.findViewById(ResourceIds3.DrawableIds.empty_view);
                    // No tag is set for this layout, so getTag below yields null; the binding
                    // switch leaves this type alone, so the null holder is never read.
                    break;
                default:
                    break;
            }
        }

        RoomSelectHolder holder = (RoomSelectHolder) convertView.getTag();
        switch (viewType) {
            case 0:
                holder.roomNameText.setText(mRoomList.get(position).getName());
                // Only type 0 rows show selection, so an index pointing at an unset or empty row
                // checks nothing.
                if (mSelectIndex == position) {
                    holder.selectBackground.setBackgroundResource(ResourceIds3.Drawable2.check_selected);
                } else {
                    holder.selectBackground.setBackgroundResource(ResourceIds3.Drawable2.check_unselected);
                }
                break;
            case 1:
                holder.roomNameText.setText(mRoomList.get(position).getName());
                // The size text of the shared room-list layout is hidden, leaving only the name.
                holder.unsetText.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        return convertView;
    }


    class RoomSelectHolder {
        TextView roomNameText;
        TextView unsetText;
        View selectBackground;
        View emptyView;
    }

}
