/*
 * View holder for a header row; binding ignores the item, so the row keeps whatever its view
 * already shows.
 */
package com.aliyun.alink.page.health.adapter;

import android.view.View;

public class HealthHeaderHolder extends BaseViewHolder {

    public HealthHeaderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(Object item) {
        // ignore
    }
}
