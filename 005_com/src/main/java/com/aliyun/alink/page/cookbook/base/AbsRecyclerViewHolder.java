/*
 * A RecyclerView holder base class that passes the holder and its item view to ViewInjector when
 * each holder is built.
 */
package com.aliyun.alink.page.cookbook.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import unnamed.ViewInjector;

/**
 * #ingroup sdk
 *
 * @brief 重写ViewHolder，支持注解式findview
 */
public abstract class AbsRecyclerViewHolder extends RecyclerView.ViewHolder {

    public AbsRecyclerViewHolder(View itemView) {
        super(itemView);

        // 为view注入Annotation
        ViewInjector.injectViewMembers(this, itemView);
    }
}
