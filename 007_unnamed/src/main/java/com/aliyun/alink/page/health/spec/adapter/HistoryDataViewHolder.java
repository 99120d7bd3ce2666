/*
 * A row holder for history items. It ignores its context, and bindView writes nothing, so rows
 * show the inflated layout unchanged.
 */
package com.aliyun.alink.page.health.spec.adapter;

import android.content.Context;
import android.view.View;

import com.aliyun.alink.page.health.adapter.BaseViewHolder;

import unnamed.HistoryDataItem;

/**
 * 历史数据Item
 */
public class HistoryDataViewHolder extends BaseViewHolder<HistoryDataItem> {
    public HistoryDataViewHolder(View rootView, Context context) {
        super(rootView);
    }

    @Override
    public void bindView(HistoryDataItem item) {

    }
}
