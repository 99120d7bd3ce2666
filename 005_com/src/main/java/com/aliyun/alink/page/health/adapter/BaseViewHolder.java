/*
 * Base RecyclerView holder that keeps the item's root view and runs ViewInjector on itself with
 * that view when it is built; subclasses implement bindView to fill the item from one data object.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import unnamed.ViewInjector;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private View mRootView;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mRootView = itemView;
        ViewInjector.injectViewMembers(this, itemView);
    }

    /**
     * The context argument is ignored.
     */
    public BaseViewHolder(View itemView, Context context) {
        this(itemView);
    }

    public View getRootView() {
        return mRootView;
    }


    /**
     * bind data to view holder
     *
     * @param data data item.
     */
    public abstract void bindView(T data);
}
