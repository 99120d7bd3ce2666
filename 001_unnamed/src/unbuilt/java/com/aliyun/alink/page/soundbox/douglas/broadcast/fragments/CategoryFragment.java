/*
 * Lists the categories of one type taken straight from the app config, titled by type, and marks
 * the one whose id came in the arguments. getRequest feeds the config list into onLoadData and
 * returns null instead of a request. onLoadData then selects and scrolls to the matching row.
 * Arguments are required, since onCreate reads them without a null check.
 */
package com.aliyun.alink.page.soundbox.douglas.broadcast.fragments;

import android.os.Bundle;
import android.view.View;

import com.aliyun.alink.page.soundbox.douglas.base.adapters.DAdapter;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.SimpleListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Category;

import java.util.List;

import unnamed.AppManager;
import unnamed.AppResources3;
import unnamed.CategoryViewType;
import unnamed.ListItem;
import unnamed.ViewTypeManager;

public class CategoryFragment extends SimpleListViewFragment {
    private String type;
    private int channelId;
    private long selectedId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        type = args.getString("type");
        channelId = args.getInt("channel_id");
        // -1 means no id was passed, and no row is then selected.
        selectedId = args.getLong("selected_index", -1);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The generic title stays only for types other than "broadcast" and "program".
        topBarHelper.getTopBar().setTitle(AppResources3.Ids2.category_title);
        if ("broadcast".equals(type)) {
            topBarHelper.getTopBar().setTitle(AppResources3.Ids2.broadcast_category_title);
        } else if ("program".equals(type)) {
            topBarHelper.getTopBar().setTitle(AppResources3.Ids2.program_category_title);
        }
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeManager vtm) {
        super.prepareDViewTypeManager(vtm);
        // Category rows get the channel id from the arguments.
        vtm.addViewType(Category.class, new CategoryViewType().setChannel(channelId));
    }

    @Override
    protected DRequest getRequest() {
        // Load categories from config
        if(AppManager.getInstance().getConfig() != null
                && AppManager.getInstance().getConfig().getCategories() != null
                && AppManager.getInstance().getConfig().getCategories().get(type) != null) {
            onLoadData((List) AppManager.getInstance().getConfig().getCategories().get(type));
        }
        return null;
    }

    @Override
    protected void onLoadData(List<? extends ListItem> dataList) {
        super.onLoadData(dataList);
        if(-1 != selectedId) {
            // The last row whose id matches wins, and index 0 is used when none matches; e.g. ids
            // 3, 7, 9 with selectedId 7 select index 1.
            int selectedIndex = 0;
            for (int i = 0; i < dataList.size(); i++) {
                if(selectedId == dataList.get(i).getId()) {
                    selectedIndex = i;
                }
            }
            ((DAdapter)adapter).setSelectedIndex(selectedIndex);
            listView.setSelection(selectedIndex);
        }
    }
}
