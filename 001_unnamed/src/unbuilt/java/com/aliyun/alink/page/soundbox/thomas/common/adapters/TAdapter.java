/*
 * Adapts a list of TModule items to a ListView. For each item, the ViewProviderManager picks a
 * ViewProvider that creates or rebinds the row. The view type count and item types also come from
 * the manager, so it must be set before the adapter is attached to a list.
 */
package com.aliyun.alink.page.soundbox.thomas.common.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.List;

import unnamed.ViewProvider;
import unnamed.ViewProviderManager;

public class TAdapter extends BaseAdapter<TModule>{

    private Context context;
    private IChannel channel;

    private ViewProviderManager viewProviderManager;

    /**
     * Defaults to 0, so the first row is flagged as selected until setSelectedIndex is called.
     */
    private int selectedIndex;

    public TAdapter(Context context, IChannel channel) {
        this.context = context;
        this.channel = channel;
    }

    public void setViewProviderManager(ViewProviderManager viewProviderManager) {
        this.viewProviderManager = viewProviderManager;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public int getViewTypeCount() {
        return viewProviderManager.getViewProviderCount();
    }

    @Override
    public int getItemViewType(int position) {
        final TModule model = getDataItem(position);
        return viewProviderManager.getViewProviderId(model);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TModule model = getDataItem(position);
        final ViewProvider viewProvider = viewProviderManager.findViewProvider(model);

        // Flags are cleared first so that only the flags set below apply to this row. With a
        // single row, position 0 gets the first-item flag only, because of the else-if.
        viewProvider.clearFlags();
        if (position == 0) {
            viewProvider.setFirstItem();
        }
        else if (getCount() - 1 == position) {
            viewProvider.setLastItem();
        }

        if (position == selectedIndex) {
            viewProvider.setSelected();
        }
        viewProvider.setPosition(position);

        // A new view is created only when none is recycled; a recycled one is rebound to this
        // model.
        if (convertView == null) {
            convertView = viewProvider.generateView(context, model, parent, channel);
        }
        else {
            viewProvider.updateView(context, model, convertView, channel);
        }
        return convertView;
    }

    /**
     * Returns the data field inherited from BaseAdapter.
     */
    public List<TModule> getData() {
        return data;
    }
}
