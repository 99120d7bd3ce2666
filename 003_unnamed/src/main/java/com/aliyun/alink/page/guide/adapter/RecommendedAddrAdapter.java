/*
 * Binds two parallel string lists into two-line rows for a ListView, one text view per list, with
 * the views cached in a holder kept as the row's tag. The row count comes from the first list
 * alone, and a null first list gives an empty list.
 */
package com.aliyun.alink.page.guide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import unnamed.ResourceIds3;

public class RecommendedAddrAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mAddrList1;
    private List<String> mAddrList2;

    public RecommendedAddrAdapter(Context mContext, List<String> mAddrList1, List<String> mAddrList2) {
        this.mContext = mContext;
        this.mAddrList1 = mAddrList1;
        this.mAddrList2 = mAddrList2;
    }

    @Override
    public int getCount() {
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

        if (convertView == null) {
            RecommendedAddrHolder addrHolder = new RecommendedAddrHolder();
            convertView = LayoutInflater.from(mContext).inflate(ResourceIds3.LayoutIds.item_recommended_addr, null);
            addrHolder.firstAddrText = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.recommended_addr_text1);
            addrHolder.secondAddrText = (TextView) convertView.findViewById(ResourceIds3.DrawableIds.recommended_addr_text2);
            convertView.setTag(addrHolder);
        }

        RecommendedAddrHolder recommendedAddrHolder = (RecommendedAddrHolder) convertView.getTag();
        recommendedAddrHolder.firstAddrText.setText(mAddrList1.get(position));
        // The second list is read at the same position, so it must be at least as long as the
        // first; a shorter one throws IndexOutOfBoundsException once a row past its end is bound.
        recommendedAddrHolder.secondAddrText.setText(mAddrList2.get(position));
        return convertView;
    }

    class RecommendedAddrHolder {
        TextView firstAddrText;
        TextView secondAddrText;
    }

}
