/*
 * Adapts DougItem rows to a ListView by delegating to a ViewTypeManager: the view type count, each
 * position's type id, and view creation or rebinding all come from the manager's type for that
 * item. setDougViewTypeManager must be called before the list asks for any of these, because every
 * override dereferences the manager without a null check.
 */
package com.aliyun.alink.page.soundbox.douglas.casual.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.soundbox.douglas.base.adapters.BaseAdapter;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.List;

import unnamed.DougItem;
import unnamed.ViewType;
import unnamed.ViewTypeManager;

public class CasualAdapter extends BaseAdapter<DougItem> {
  private Context context;
  private IChannel channel;
  private ViewTypeManager dougViewTypeManager;

  public ViewTypeManager getDougViewTypeManager() {
    return dougViewTypeManager;
  }

  public void setDougViewTypeManager(ViewTypeManager manager) {
    // Runs ready() on the manager at once, so every view type must already be registered. A null
    // manager throws here.
    this.dougViewTypeManager = manager;
    this.dougViewTypeManager.ready();
  }

  public CasualAdapter(Context context, IChannel channel) {
    this.context = context;
    this.channel = channel;
  }

  @Override public int getViewTypeCount() {
    return dougViewTypeManager.getViewTypeCount();
  }

  @Override public int getItemViewType(int position) {
    return dougViewTypeManager.getViewType(getDataItem(position)).getViewTypeId();
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    DougItem item = getDataItem(position);
    ViewType viewType = dougViewTypeManager.getViewType(item);
    // Without a recycled view the type builds a new one. Otherwise convertView is rebound in
    // place, which works because ListView only recycles a view whose type id matches what
    // getItemViewType returned for this position.
    if (convertView == null) {
      convertView = viewType.generateView(context, item, parent, channel);
    } else {
      viewType.updateView(context, item, convertView, channel);
    }
    return convertView;
  }

  public List<DougItem> getData() {
    // Returns the inherited data field itself, so changes made through this list affect what the
    // adapter shows.
    return data;
  }
}
