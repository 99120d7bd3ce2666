/*
 * A holder whose bind step does nothing, so its view shows exactly as inflated.
 */
package com.aliyun.alink.page.health.adapter;

import android.view.View;

public class SimpleHolder extends BaseViewHolder {
    public SimpleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindView(Object data) {

    }
}
