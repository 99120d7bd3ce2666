/*
 * Base RecyclerView adapter that sets up item click and long-click handling on every bind.
 * onBindViewHolder takes the holder's root view and installs listeners built from the position it
 * was bound with, or removes them when no listener is registered. A click first runs the
 * innerItemClick hook, which is empty here and left for subclasses, and then forwards to the
 * registered OnItemClickListener. Subclasses also get inflate helpers for building their holders.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView的基础适配器，支持条目点击和长按
 */
public abstract class BaseRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    protected LayoutInflater mInflater;

    protected Context mContext;

    public OnItemLongClickListener mOnItemLongClickListener;
    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        View rootView = holder.getRootView();
        makeItemClick(rootView, position);
        makeItemLongClick(rootView, position);
    }


    /**
     * Listeners are installed only at bind time, so a listener registered later reaches a view
     * only after that view is bound again.
     */
    protected void makeItemClick(View view, final int position) {
        if (mOnItemClickListener != null)
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    innerItemClick(v, position);
                    performItemClick(v, position);
                }
            });
        else {
            // Both are cleared because a recycled view may still carry a listener from an earlier
            // bind.
            view.setClickable(false);
            view.setOnClickListener(null);
        }
    }

    protected void makeItemLongClick(View view, final int position) {
        if (mOnItemLongClickListener != null)
            view.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    performItemLongClick(v, position);
                    // The long click always counts as consumed, whatever the listener returns.
                    return true;
                }
            });
        else {
            view.setLongClickable(false);
            view.setOnLongClickListener(null);
        }
    }

    public void innerItemClick(View view, final int position){

    }

    public static interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public static interface OnItemLongClickListener {
        /**
         * @return  是否被消费掉事件
         */
        public boolean onItemLongClick(View view, int position);
    }
    
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }
    
    public void performItemClick(View view, int position) {
        // The field is read once into a local, so the null check and the call use the same
        // listener.
        OnItemClickListener listener = mOnItemClickListener;
        if(listener != null){
            listener.onItemClick(view, position);
        }
    }
    
    public void performItemLongClick(View view, int position) {
        OnItemLongClickListener listener = mOnItemLongClickListener;
        if(listener != null) {
            listener.onItemLongClick(view, position);
        }
    }

    protected View inflate(int resId){
        // With no parent, the layout's own root layout parameters are not applied to the returned
        // view.
        return mInflater.inflate(resId, null);
    }

    protected View inflate(int resId, ViewGroup root){
        // The parent is used only to build layout parameters; the view is not attached to it.
        return mInflater.inflate(resId, root, false);
    }
}
