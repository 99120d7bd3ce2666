/*
 * Adapter that hands each row to a renderer chosen by ViewTypeManager for that item. Before the
 * renderer builds or refreshes the view, the adapter tells it whether the row is first, last or
 * selected. The manager must be set with setDougViewTypeManager before the ListView asks for view
 * types.
 */
package com.aliyun.alink.page.soundbox.douglas.base.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.sdk.abus.IChannel;

import java.util.List;

import unnamed.BaseItemRenderer;
import unnamed.ListItem;
import unnamed.ViewTypeManager;

/**
 * 内容列表的通用Adapter
 */
public class DAdapter extends BaseAdapter<ListItem> {

    private Context context;
    private IChannel channel;
    private ViewTypeManager dougViewTypeManager;
    /**
     * Defaults to 0, so row 0 is marked selected unless another index is set.
     */
    private int selectedIndex;

    public DAdapter(Context context, IChannel channel) {
        this.context = context;
        this.channel = channel;
    }

    public ViewTypeManager getDougViewTypeManager() {
        return dougViewTypeManager;
    }

    public void setDougViewTypeManager(ViewTypeManager dougViewTypeManager) {
        this.dougViewTypeManager = dougViewTypeManager;
        // ready() is called as soon as the manager is attached, so renderers must already be
        // registered on it.
        this.dougViewTypeManager.ready();
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getViewTypeCount() {
        return dougViewTypeManager.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // The renderer's id must fall between 0 and getViewTypeCount()-1, as ListView requires.
        return dougViewTypeManager.getViewType(getDataItem(position)).getViewTypeId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;

        ListItem dataItem = getDataItem(position);
        BaseItemRenderer baseItemRenderer = dougViewTypeManager.getViewType(dataItem);

        // Position 0 can also get setLastItem, so a one-item list is marked as both first and last.
        if (position == 0) {
            baseItemRenderer.setFirstItem();
        }
        if (getCount() - 1 == position) {
            baseItemRenderer.setLastItem();
        }
        if(position == selectedIndex){
            baseItemRenderer.setSelected();
        }
        baseItemRenderer.setPosition(position);

        if (convertView == null) {
            view = baseItemRenderer.generateView(context, dataItem, parent, channel);
        } else {
            view = convertView;
            baseItemRenderer.updateView(context, dataItem, view, channel);
        }

        // Clears the first, last and selected marks set above so they do not carry over when this
        // renderer draws another row. With 5 items, only position 4 gets setLastItem.
        baseItemRenderer.clearFlags();

        return view;
    }

    public List<ListItem> getData() {
        return data;
    }

}
