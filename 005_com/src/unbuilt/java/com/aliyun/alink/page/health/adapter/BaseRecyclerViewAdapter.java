/*
 * RecyclerView adapter for BaseViewHolder rows that wires optional item click and long-click
 * listeners onto each row's root view during binding. Subclasses create the holders and extend
 * onBindViewHolder for content. innerItemClick lets them add their own click handling, which runs
 * after the public listener. The inflate helpers wrap the adapter's LayoutInflater.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        final View itemView = holder.getRootView();
        // The position is captured in the listeners at bind time, so a row must be rebound after
        // its position changes for clicks to report the new one.
        makeItemClick(itemView, position);
        makeItemLongClick(itemView, position);
    }

    protected void makeItemClick(View itemView, final int position) {
        if (mOnItemClickListener != null) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    performItemClick(view, position);
                    innerItemClick(view, position);
                }
            });
        } else {
            // Without a listener the row is made non-clickable and any listener from an earlier
            // bind is removed, since holders are recycled.
            itemView.setClickable(false);
            itemView.setOnClickListener(null);
        }
    }

    protected void makeItemLongClick(View itemView, final int position) {
        if (mOnItemLongClickListener != null) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The listener's return value tells the framework whether the long click was
                    // consumed.
                    return mOnItemLongClickListener.onItemLongClick(view, position);
                }
            });
        } else {
            itemView.setLongClickable(false);
            itemView.setOnLongClickListener(null);
        }
    }

    //当设置了item的点击的时候，子类可以复写该方法添加点击事件
    protected void innerItemClick(View itemView, int position) {

    }

    protected View inflate(int layoutId) {
        // With a null root, the layout_ attributes on the layout's own root are not applied.
        return mInflater.inflate(layoutId, null);
    }

    protected View inflate(int layoutId, ViewGroup root) {
        // The parent supplies layout params but the view is not attached; RecyclerView attaches it
        // itself.
        return mInflater.inflate(layoutId, root, false);
    }

    // click
    OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void performItemClick(View itemView, int position) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(itemView, position);
        }
    }

    // long click
    OnItemLongClickListener mOnItemLongClickListener;
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public void performItemLongClick(View itemView, int position) {
        if (mOnItemLongClickListener != null) {
            mOnItemLongClickListener.onItemLongClick(itemView, position);
        }
    }


}
