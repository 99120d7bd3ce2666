package com.aliyun.alink.page.health.main.dataattribution;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.aliyun.alink.page.health.listener.RecyclerItemClickListener;

/**
 * Item-touch listener for the device list; it only forwards its arguments to the parent and keeps
 * the activity reference.
 */
class DataAttributionActivity$2 extends RecyclerItemClickListener {
    final DataAttributionActivity this$0;

    DataAttributionActivity$2(DataAttributionActivity activity, Context context, RecyclerView recyclerView, RecyclerItemClickListener.OnItemClickListener listener) {
        super(context, recyclerView, listener);
        this$0 = activity;
    }
}
