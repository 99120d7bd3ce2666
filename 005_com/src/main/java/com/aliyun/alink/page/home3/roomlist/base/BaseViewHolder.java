/*
 * Abstract RecyclerView holder that subclasses fill from one item of type T through update, and
 * that can also act as a click listener.
 */
package com.aliyun.alink.page.home3.roomlist.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView.ViewHolder的封装类
 * @param <T> 数据类型
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener{

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 用数据更新视图
     *
     * @param t 数据
     */
    public abstract void update(T t);

    /**
     * Does nothing by default; subclasses override it to react to clicks.
     */
    @Override
    public void onClick(View v) {

    }
}
