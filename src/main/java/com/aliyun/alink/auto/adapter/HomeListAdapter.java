/*
 * Feeds a list view one HomeDataDetail per row, reusing recycled row views. Each row shows the
 * home's location name, or a fixed fallback text when the name is null or empty. A check mark
 * shows only on the row whose position equals the selected index.
 */
package com.aliyun.alink.auto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aliyun.alink.auto.data.HomeDataDetail;

import java.util.List;

import unnamed.ResourceIds;

/**
 * The homes of the drop-down home selector: one row a home, the chosen one checked.
 */
public class HomeListAdapter extends BaseAdapter {
    private final Context context;
    private final List<HomeDataDetail> homeList;
    /**
     * -1 matches no position, so no row is checked until setSelectIndex is called.
     */
    private int selectIndex = -1;

    public HomeListAdapter(Context context, List<HomeDataDetail> homeList) {
        this.context = context;
        this.homeList = homeList;
    }

    /**
     * Does not refresh the list itself, so the new check mark shows only when rows are next bound.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return homeList == null ? 0 : homeList.size();
    }

    @Override
    public Object getItem(int position) {
        return homeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when no recycled row is given; attachToRoot false leaves attaching the
            // row to the list.
            convertView = LayoutInflater.from(context).inflate(ResourceIds.Layout.auto_listitem_homelist, parent, false);
        }
        String name = homeList.get(position).locationName;
        ((TextView) convertView.findViewById(ResourceIds.ViewIds.textview_item_home_name))
                .setText(name == null || name.isEmpty() ? "未命名家" : name);
        // INVISIBLE rather than GONE keeps the icon's space, so checked and unchecked rows have
        // the same layout.
        convertView.findViewById(ResourceIds.ViewIds.imageview_item_check)
                .setVisibility(position == selectIndex ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
