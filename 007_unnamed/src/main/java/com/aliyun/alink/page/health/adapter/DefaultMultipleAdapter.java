/*
 * Multi-select text list whose row titles are the strings getItemData returns for each position.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;

public class DefaultMultipleAdapter extends MultiDataSelectAdapter<String> {


    public DefaultMultipleAdapter(Context context) {
        super(context);
    }

    @Override
    public String getItemTitle(int position) {
        return getItemData(position);
    }
}
