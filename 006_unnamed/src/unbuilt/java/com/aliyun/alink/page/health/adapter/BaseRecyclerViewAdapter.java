/*
 * Wires item click and long-click handling onto each row's root view during binding, building
 * per-position ItemClickListener2 and ItemLongClickListener2 objects around this adapter.
 * performItemClick and performItemLongClick pass events on to the registered OnItemClickListener
 * and OnItemLongClickListener. A subclass that overrides onBindViewHolder must call super to keep
 * this wiring.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ItemClickListener2;
import unnamed.ItemLongClickListener2;

public abstract class BaseRecyclerViewAdapter
    extends RecyclerView.Adapter<BaseViewHolder> {

  protected LayoutInflater mInflater;
  protected Context mContext;

  public BaseRecyclerViewAdapter(Context context) {
    mContext = context;
    mInflater = LayoutInflater.from(context);
  }

  /**
   * Does nothing here; subclasses can override it.
   */
  public void innerItemClick(View v, int position) {
  }

  /**
   * Listeners are rebuilt on every bind with the current position, so a recycled view does not
   * keep the previous row's position; a listener registered after a row is bound takes effect only
   * on that row's next bind.
   */
  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    View itemRoot = holder.getRootView();
    makeItemClick(itemRoot, position);
    makeItemLongClick(itemRoot, position);
  }

  protected void makeItemClick(View itemRoot, int position) {
    if (mOnItemClickListener != null) {
      itemRoot.setOnClickListener(new ItemClickListener2(this, position));
    } else {
      itemRoot.setClickable(false);
      itemRoot.setOnClickListener(null);
    }
  }

  protected void makeItemLongClick(View itemRoot, int position) {
    if (mOnItemLongClickListener != null) {
      itemRoot.setOnLongClickListener(
          new ItemLongClickListener2(this, position));
    } else {
      itemRoot.setLongClickable(false);
      itemRoot.setOnLongClickListener(null);
    }
  }


  OnItemClickListener mOnItemClickListener;
  public OnItemLongClickListener mOnItemLongClickListener;

  public void setOnItemClickListener(OnItemClickListener itemClickListener) {
    this.mOnItemClickListener = itemClickListener;
  }

  public void setOnItemLongClickListener(OnItemLongClickListener listener) {
    this.mOnItemLongClickListener = listener;
  }

  /**
   * Does nothing when no click listener is registered.
   */
  public void performItemClick(View itemView, int position) {
    if (mOnItemClickListener != null) {
      mOnItemClickListener.onItemClick(itemView, position);
    }
  }

  public void performItemLongClick(View v, int position) {
    if (mOnItemLongClickListener != null) {
      mOnItemLongClickListener.onItemLongClick(v, position);
    }
  }

  public interface OnItemClickListener {

    void onItemClick(View itemView, int position);
  }

  public interface OnItemLongClickListener {

    boolean onItemLongClick(View itemView, int position);
  }

  protected View inflate(int resource) {
    return mInflater.inflate(resource, null);
  }

  /**
   * attachToRoot false lets the parent's layout params apply to the inflated view, while adding
   * the view to the parent is left to RecyclerView.
   */
  protected View inflate(int resource, ViewGroup root) {
    return mInflater.inflate(resource, root, false);
  }
}
