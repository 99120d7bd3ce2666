/*
 * Adapter that shows two strings per row, taken from mAddrList1 and mAddrList2 at the same
 * position. The row count comes from mAddrList1 alone, so mAddrList2 must hold at least as many
 * entries. getItem yields no data, so callers identify rows by position.
 */
package com.aliyun.alink.page.map.mapguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import unnamed.ResourceIds;

public class RecommendedAddrAdapter extends BaseAdapter {
    private List<String> mAddrList1;
    private List<String> mAddrList2;
    private Context mContext;

    public RecommendedAddrAdapter(Context context, List<String> addrList1, List<String> addrList2) {
        mContext = context;
        mAddrList1 = addrList1;
        mAddrList2 = addrList2;
    }

    @Override
    public int getCount() {
        // A null first list gives an empty list view; the second list is never sized here.
        return mAddrList1 == null ? 0 : mAddrList1.size();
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
        // Recycled rows keep their holder in the tag, so findViewById runs only when a row is
        // first inflated.
        View view = convertView;
        RecommendedAddrViewHolder holder;
        if (view == null) {
            holder = new RecommendedAddrViewHolder();
            view = LayoutInflater.from(mContext).inflate(ResourceIds.Layout.listitem_guide_recommend_addr, null);
            holder.addr1Text = (TextView) view.findViewById(ResourceIds.ViewIds.textview_guide_recommend_addr1);
            holder.addr2Text = (TextView) view.findViewById(ResourceIds.ViewIds.textview_guide_recommend_addr2);

            view.setTag(holder);
        } else {
            holder = (RecommendedAddrViewHolder) view.getTag();
        }
        // Example: at position 2 the row shows mAddrList1.get(2) and mAddrList2.get(2) in its two
        // text views.
        holder.addr1Text.setText(mAddrList1.get(position));
        holder.addr2Text.setText(mAddrList2.get(position));
        return view;
    }

    class RecommendedAddrViewHolder {
        TextView addr1Text;
        TextView addr2Text;
    }
}
