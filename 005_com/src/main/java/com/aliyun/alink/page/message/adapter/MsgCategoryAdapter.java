/*
 * Lists message categories as radio-style rows: the system categories first, then, when device
 * categories exist, one header row followed by the device categories. The kind of each row depends
 * on its position alone. selectType and selectIndex decide which row, if any, shows the checked
 * icon. getItem and getItemId return fixed values, so callers must work from the position.
 */
package com.aliyun.alink.page.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import unnamed.AppResources;

public class MsgCategoryAdapter extends BaseAdapter {


    /**
     * May be null or empty, in which case neither the header row nor any device row is counted.
     */
    private List<String> deviceTypeList;
    /**
     * Must be non-null, because getCount and getItemViewType read its size directly.
     */
    private List<String> systemTypeList;

    private int selectIndex = 0;
    private int selectType = 0;

    /**
     * Only stores the values. Rows change on the next getView pass, such as after
     * notifyDataSetChanged.
     */
    public void setSelectIndex(int selectIndex, int selectType) {
        this.selectIndex = selectIndex;
        this.selectType = selectType;
    }

    /**
     * selectType takes these values. For system rows, the type minus one is the row index, so
     * SYSTEM checks row 0 and RED checks row 3.
     */
    public static final int TYPE_ALL = 0;//全部消息
    public static final int TYPE_SYSTEM = 1;//系统消息
    public static final int TYPE_SCENE = 2; //场景

    public static final int TYPE_AUTO = 3;  //自动化
    public static final int TYPE_RED = 4; //红警

    public static final int TYPE_DEVICE = 5;//设备消息


    private Context mContext;

    public MsgCategoryAdapter(Context context, List<String> systemTypeList, List<String> deviceTypeList) {
        this.mContext = context;
        this.deviceTypeList = deviceTypeList;
        this.systemTypeList = systemTypeList;
    }

    @Override
    public int getItemViewType(int position) {
        // The row right after the system rows is the header. With no device categories, getCount
        // ends before this position, so the header is not requested.
        if (position == systemTypeList.size()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        int count = systemTypeList.size();

        if (deviceTypeList != null && deviceTypeList.size() > 0) {
            count += deviceTypeList.size() + 1;//1是分割线
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        int type = getItemViewType(position);
        switch (type) {
            case 0:
                // The header is inflated anew on every call and ignores convertView, so header
                // views are not reused.
                view = LayoutInflater.from(mContext).inflate(AppResources.layout.listview_msg_hint, null);
                TextView tv = (TextView) view.findViewById(AppResources.id.textview_list_msg_hint);
                tv.setText("设备消息");
                break;

            case 1:
                ViewHolder holder;
                if (convertView == null) {
                    view = LayoutInflater.from(mContext).inflate(AppResources.layout.item_message_setting_list, null);
                    holder = new ViewHolder();
                    holder.selectIcon = (ImageView) view.findViewById(AppResources.id.msgCategorySelectIV);
                    holder.contentText = (TextView) view.findViewById(AppResources.id.msgCategoryContentTV);
                    view.setTag(holder);
                } else {
                    view = convertView;
                    holder = (ViewHolder) view.getTag();
                }

                if (position >= 0 && position < systemTypeList.size()) {
                    holder.contentText.setText(systemTypeList.get(position));
                    // With ALL selected, no row is checked.
                    if (selectType == TYPE_ALL) {
                        holder.selectIcon.setImageResource(AppResources.drawable.msg_soundbox_radiobutton);
                    } else {
                        if ((selectType-1) == position) {
                            holder.selectIcon.setImageResource(AppResources.drawable.msg_soundbox_radiobutton_clicked);
                        } else {
                            holder.selectIcon.setImageResource(AppResources.drawable.msg_soundbox_radiobutton);
                        }
                    }

                } else {
                    // Device index = position - system count - 1, which skips the header. With 4
                    // system rows, position 5 is device 0.
                    holder.contentText.setText(deviceTypeList.get(position - systemTypeList.size() - 1));
                    // The icon is set to unchecked first so that a recycled view does not keep a
                    // checked icon from another row. Only DEVICE with a matching selectIndex
                    // checks it again.
                    holder.selectIcon.setImageResource(AppResources.drawable.msg_soundbox_radiobutton);

                    if (selectType == TYPE_ALL) {
                        holder.selectIcon.setImageResource(AppResources.drawable.msg_soundbox_radiobutton);//全部消息
                    } else if (selectType == TYPE_DEVICE && ((position - systemTypeList.size() - 1) == selectIndex)) {
                        holder.selectIcon.setImageResource(AppResources.drawable.msg_soundbox_radiobutton_clicked);
                    }
                }
                break;
        }

        return view;
    }

    class ViewHolder {
        public ImageView selectIcon;
        public TextView contentText;
    }
}
