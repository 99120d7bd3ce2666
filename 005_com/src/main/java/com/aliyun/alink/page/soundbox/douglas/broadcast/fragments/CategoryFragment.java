/*
 * Lists the categories of one type, such as "broadcast" or "program", taken from DeviceHolder's
 * local config, so no network request is sent. The arguments supply the type, channel id and the
 * id of the current category. When the data arrives, the row with that id is marked in the adapter
 * and scrolled into view. onCreate dereferences getArguments() without a check, so arguments must
 * be supplied.
 */
package com.aliyun.alink.page.soundbox.douglas.broadcast.fragments;

import android.os.Bundle;
import android.view.View;

import com.aliyun.alink.page.soundbox.douglas.base.adapters.DAdapter;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.SimpleListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;

import java.util.List;

import unnamed.DougItem;
import unnamed.CategoryAdapter;
import unnamed.DeviceHolder;
import unnamed.ResourceIds;
import unnamed.ViewTypeRegistry;

public class CategoryFragment extends SimpleListViewFragment {

    private int channelId;
    private String type;
    private long selectedId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        type = arguments.getString("type");
        channelId = arguments.getInt("channel_id");
        // -1 means no selection, which skips highlighting in onLoadData.
        selectedId = arguments.getLong("selected_index", -1);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // The album title is the default; the "broadcast" and "program" types replace it.
        topBarHelper.getTopBar().setTitle(ResourceIds.StringIds.title_soundbox_album_category);
        if ("broadcast".equals(type)) {
            topBarHelper.getTopBar().setTitle(ResourceIds.StringIds.title_soundbox_broadcast_category);
        } else if ("program".equals(type)) {
            topBarHelper.getTopBar().setTitle(ResourceIds.StringIds.title_soundbox_program_category);
        }
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeRegistry manager) {
        super.prepareDViewTypeManager(manager);

        // Each category row view is given the channel id passed in the arguments.
        manager.addViewType(Category.class, new CategoryAdapter().setChannel(channelId));
    }

    @Override
    protected DRequest getRequest() {
        // 分类直接取自本地配置，无需请求
        if (DeviceHolder.getInstance().getConfig() != null && DeviceHolder.getInstance().getConfig().getCategories() != null
                && DeviceHolder.getInstance().getConfig().getCategories().get(type) != null) {
            List<Category> list = DeviceHolder.getInstance().getConfig().getCategories().get(type);
            // The local list goes straight to onLoadData, and returning null means no request is
            // made. If the config has no entry for this type, nothing is loaded.
            onLoadData(list);
        }
        return null;
    }

    @Override
    protected void onLoadData(List<? extends DougItem> pageData) {
        super.onLoadData(pageData);

        if (-1 != selectedId) {
            int selectedIndex = 0;
            // The last matching row wins, and with no match row 0 is selected. For example, ids
            // [5, 9, 12] with selectedId 9 give index 1.
            for (int i = 0; i < pageData.size(); i++) {
                long _id = pageData.get(i).getId();
                if (selectedId == _id) {
                    selectedIndex = i;
                }
            }
            ((DAdapter) adapter).setSelectedIndex(selectedIndex);
            listView.setSelection(selectedIndex);
        }
    }
}
