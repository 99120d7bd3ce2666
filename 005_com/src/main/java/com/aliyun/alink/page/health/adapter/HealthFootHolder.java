/*
 * View holder for a footer row; binding ignores the item, so the row keeps whatever its view
 * already shows.
 */
package com.aliyun.alink.page.health.adapter;

import android.view.View;

public class HealthFootHolder extends BaseViewHolder {

    public HealthFootHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(Object item) {
        // ignore
    }
}
