/*
 * A RecyclerItemClickListener for the device list that keeps the activity it was built for; the
 * tap handling itself comes from the superclass.
 */
package com.aliyun.alink.page.health.main.dataattribution;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.aliyun.alink.page.health.listener.RecyclerItemClickListener;

class DeviceListTouchListener extends RecyclerItemClickListener {
    /**
     * Stored here only, since the superclass receives just the context, list and listener.
     */
    final DataAttributionActivity activity;

    DeviceListTouchListener(DataAttributionActivity activity, Context context, RecyclerView recyclerView, RecyclerItemClickListener.OnItemClickListener listener) {
        super(context, recyclerView, listener);
        this.activity = activity;
    }
}
