/*
 * Keeps a list of items and edits it in place. It reports each insert or removal to RecyclerView
 * with the matching fine-grained notify call, so only the affected rows change instead of the
 * whole list redrawing. Subclasses supply holders and binding. The editing methods silently ignore
 * any position beyond the list size.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T>
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  protected final String TAG = getClass().getSimpleName();

  protected final Context mContext;
  protected final LayoutInflater mLayoutInflater;

  protected List<T> mDataList = new ArrayList<T>();

  public BaseRecyclerAdapter(Context context) {
    mContext = context;
    mLayoutInflater = LayoutInflater.from(mContext);
  }

  public List<T> getDataList() {
    return mDataList;
  }

  /**
   * Returns null instead of throwing when position is at or past the end.
   */
  public T getItemData(int position) {
    if (position < mDataList.size()) {
      return mDataList.get(position);
    }
    return null;
  }

  @Override
  public int getItemCount() {
    return mDataList == null ? 0 : mDataList.size();
  }

  public void removeItem(int position) {

    if (position < mDataList.size()) {
      mDataList.remove(position);
      notifyItemRemoved(position);
    }
  }

  /**
   * position may equal the size, which appends; e.g. with 3 items, position 3 adds a fourth and
   * position 4 does nothing.
   */
  public void addItem(T data, int position) {
    if (position <= mDataList.size()) {
      mDataList.add(position, data);
      notifyItemInserted(position);
    }
  }

  public void addItem(T data) {
    addItem(data, mDataList.size());
  }

  public void clearItems() {
    // The size is read before clearing because notifyItemRangeRemoved needs the old count.
    int compare = mDataList.size();
    if (compare > 0) {
      mDataList.clear();
      notifyItemRangeRemoved(0, compare);
    }
  }


  public void addItems(List<T> list, int position) {
    if (position <= mDataList.size()) {
      if (null != list && list.size() > 0) {
        mDataList.addAll(position, list);
        // Reports the new rows as inserted, so RecyclerView's count follows the list.
        notifyItemRangeInserted(position, list.size());
      }
    }
  }

  public void addItems(List<T> list) {
    addItems(list, mDataList.size());
  }

  /**
   * Adopts the given list itself, not a copy, so later changes the caller makes to it show up
   * here; a null list makes getItemCount return 0.
   */
  public void setItems(List<T> list) {
    mDataList = list;
    notifyDataSetChanged();
  }

  public interface OnItemClickListener {

    void onItemClick(View view, int postion);
  }

  public OnItemClickListener mOnItemClickListener;


  public void setOnItemClickListener(OnItemClickListener listener) {
    this.mOnItemClickListener = listener;
  }

}
