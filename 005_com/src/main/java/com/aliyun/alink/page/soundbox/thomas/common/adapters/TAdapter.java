/*
 * Binds TModule rows to list views through the ViewProviderManager. Each row's view type is the id
 * of the provider chosen for its module, and getView asks that provider to build a new view or
 * refill a recycled one. Before that, the provider's flags are cleared and then set for the first,
 * last and selected positions. setViewProviderManager must be called before the list asks for view
 * types, because every view method reads the manager.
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

public class TAdapter extends BaseAdapter<TModule> {
    private Context context;
    private IChannel channel;
    private ViewProviderManager viewProviderManager;
    /**
     * Starts at 0, so the first row gets setSelected until another index is set. A new index only
     * shows on rows that are bound after the change.
     */
    private int selectedIndex;

    public TAdapter(Context context, IChannel channel) {
        this.context = context;
        this.channel = channel;
    }

    public void setViewProviderManager(ViewProviderManager viewProviderManager) {
        this.viewProviderManager = viewProviderManager;
    }

    /**
     * 设置选中项目，不调用{@link #notifyDataSetChanged()}
     *
     * @param index selected index
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public int getViewTypeCount() {
        // Android's list recycling expects every id returned by getItemViewType to lie in the
        // range 0 to this count minus 1.
        return viewProviderManager.getViewProviderCount();
    }

    @Override
    public int getItemViewType(int position) {
        return viewProviderManager.getViewProviderId(getDataItem(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TModule v = getDataItem(position);
        ViewProvider viewProvider = viewProviderManager.findViewProvider(v);

        viewProvider.clearFlags();

        // A single row is marked as both first and last.
        if (position == 0)
            viewProvider.setFirstItem();
        // With 5 rows, only position 4 gets setLastItem.
        if ((getCount() - 1) == position)
            viewProvider.setLastItem();

        if (position == selectedIndex)
            viewProvider.setSelected();

        viewProvider.setPosition(position);

        // A null convertView means there is no recycled view to reuse. A recycled one comes back
        // under the same view type, so it fits this provider's updateView.
        if (convertView == null) {
            convertView = viewProvider.generateView(context, v, parent, channel);
        } else {
            viewProvider.updateView(context, v, convertView, channel);
        }

        return convertView;
    }

    /**
     * 返回Fragment所有Module数据
     */
    public List<TModule> getData() {
        return data;
    }

}
