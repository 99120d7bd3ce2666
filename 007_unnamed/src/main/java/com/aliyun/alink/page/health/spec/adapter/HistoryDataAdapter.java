/*
 * A list adapter that inflates the history-data row layout and wraps it in a
 * HistoryDataViewHolder. Binding is left to the SimpleListAdapter base.
 */
package com.aliyun.alink.page.health.spec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.health.adapter.BaseViewHolder;
import com.aliyun.alink.page.health.adapter.SimpleListAdapter;

import unnamed.R;
import unnamed.HistoryDataItem;

public class HistoryDataAdapter extends SimpleListAdapter<HistoryDataItem> {

    public HistoryDataAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = inflate(R.layout.listitem_health_history_data, parent);
        // mContext comes from the base class and is passed to the holder, which does not use it.
        return new HistoryDataViewHolder(convertView, mContext);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // This only delegates, so binding behaves exactly as in the base adapter.
        super.onBindViewHolder(holder, position);
    }
}
