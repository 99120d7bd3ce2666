/*
 * Holder that keeps its item's root view and, when constructed, has ViewInjector fill its view
 * members from that root; subclasses bind one data item through bindView.
 */
package com.aliyun.alink.page.health.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import unnamed.ViewInjector;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

  private View mRootView;

  public BaseViewHolder(View root) {
    super(root);
    mRootView = root;
    ViewInjector.injectViewMembers(this, root);
  }

  public BaseViewHolder(View view, Context context) {
    this(view);
  }

  public abstract void bindView(T data);

  public View getRootView() {
    return this.mRootView;
  }

}
