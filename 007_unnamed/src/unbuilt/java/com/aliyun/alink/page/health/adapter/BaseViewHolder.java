/*
 * Base holder that keeps its root view and fills its view fields through ViewInjector when it is
 * built; subclasses bind one item with bindView.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import unnamed.ViewInjector;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private View mRootView;
    /**
     * The context is ignored; this constructor delegates to the single-argument one.
     */
    public BaseViewHolder(View view, Context context) {
        this(view);
    }

    public BaseViewHolder(View view) {
        super(view);
        mRootView = view;
        ViewInjector.injectViewMembers(this, view);
    }

    public View getRootView() {
        return mRootView;
    }

    public abstract void bindView(T item);

}
