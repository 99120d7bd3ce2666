/*
 * Base RecyclerView holder that, on construction, has ViewInjector populate the subclass's view
 * members from the item view.
 */
package com.aliyun.alink.page.cookbook.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import unnamed.ViewInjector;

public abstract class AbsRecyclerViewHolder extends RecyclerView.ViewHolder {
    public AbsRecyclerViewHolder(View itemView) {
        super(itemView);
        ViewInjector.injectViewMembers(this, itemView);
    }
}
