/*
 * Single-select text list whose row titles are the strings in the data list, taken by position.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;

public class DataFilterAdapter extends ASingleSelectAdapter<String> {

    public DataFilterAdapter(Context context) {
        super(context);
    }

    @Override
    public String getItemTitle(int position) {
        return getDataList().get(position);
    }
}
