/*
 * List adapter for DougItem rows that hands every row decision to a ViewTypeRegistry: the registry
 * maps each item to a ViewType, whose id serves as the Android view type and which builds or
 * rebinds the row view. The registry must be set with setDougViewTypeManager before the list asks
 * for counts or views, since all three of those methods dereference it.
 */
package com.aliyun.alink.page.soundbox.douglas.base.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.sdk.abus.IChannel;

import java.util.List;

import unnamed.DougItem;
import unnamed.ViewType;
import unnamed.ViewTypeRegistry;

public class DAdapter extends BaseAdapter<DougItem> {

    private Context context;
    private IChannel channel;
    private ViewTypeRegistry dougViewTypeManager;
    /**
     * Defaults to 0, so the first row is marked selected until setSelectedIndex changes it; an
     * index outside the rows, such as -1, marks none.
     */
    private int selectedIndex;

    public DAdapter(Context context, IChannel channel) {
        super();
        this.context = context;
        this.channel = channel;
    }

    public ViewTypeRegistry getDougViewTypeManager() {
        return dougViewTypeManager;
    }

    public void setDougViewTypeManager(ViewTypeRegistry dougViewTypeManager) {
        this.dougViewTypeManager = dougViewTypeManager;
        // ready() is called here, so the registry must already be filled with its types when it is
        // passed in.
        this.dougViewTypeManager.ready();
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    public int getViewTypeCount() {
        return dougViewTypeManager.getViewTypeCount();
    }

    public int getItemViewType(int position) {
        return dougViewTypeManager.getViewType(getDataItem(position)).getViewTypeId();
    }

    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        DougItem item = getDataItem(position);
        ViewType vt = dougViewTypeManager.getViewType(item);
        //是否是第一个
        if (position == 0) {
            // A one-item list is marked as both first and last.
            vt.setFirstItem();
        }
        // First, last and selected flags plus the position are set on the ViewType just before it
        // builds or rebinds the view.
        if (getCount() - 1 == position) {
            vt.setLastItem();
        }

        if (position == selectedIndex) {
            vt.setSelected();
        }
        vt.setPosition(position);
        // A null convertView means no recycled row, so generateView builds one; otherwise the
        // recycled view is rebound in place.
        if (convertView == null) {
            convertView = vt.generateView(context, item, parent, channel);
        } else {
            vt.updateView(context, item, convertView, channel);
        }
        // Clearing after the bind keeps this row's flags from leaking into the next row if the
        // registry hands back the same ViewType object.
        vt.clearFlags();
        return convertView;
    }

    /**
     * Returns the inherited data field itself, not a copy.
     */
    public List<DougItem> getData() {
        return data;
    }
}
