/*
 * Shows a selectable list of the tags passed in the arguments and reports which one the user
 * picks. Tapping a row moves the adapter's highlight and posts a CategoryChangedEvent with the row
 * position to the channel id from the arguments. It then posts a PopFragmentEvent on itself to
 * close the list. CollectionFragment in this document opens it with its own channel id, its tag
 * list and its current index.
 */
package com.aliyun.alink.page.soundbox.thomas.discovery.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.TAdapter;
import com.aliyun.alink.page.soundbox.thomas.common.events.PopFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.fragment.TListViewWithTopBarFragment;
import com.aliyun.alink.page.soundbox.thomas.discovery.event.CategoryChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.home.modules.Tag;

import java.util.List;

import unnamed.CategoryViewBinder;
import unnamed.ViewProviderManager;

public class CategoryFragment extends TListViewWithTopBarFragment {

    private List<Tag> tags;
    private int selectedIndex = 0;
    private int channelId;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBarLayer.getTopBar().setTitle("分类选择");

        Bundle arguments = getArguments();
        // Arguments are read in onViewCreated and must hold "tags"; index and channelId fall back
        // to 0.
        tags = arguments.getParcelableArrayList("tags");
        selectedIndex = arguments.getInt("index", 0);
        channelId = arguments.getInt("channelId",0);

        onLoadData(tags);

        setupItemClickListener();
    }

    @Override
    public void prepareViewProviderManager(ViewProviderManager viewProviderManager) {
        viewProviderManager.addViewProvider(new CategoryViewBinder());
    }

    private void setupItemClickListener() {
        // The cast assumes the base class built a TAdapter; the initial highlight is set after the
        // tags are loaded.
        TAdapter adapter = (TAdapter) this.adapter;
        adapter.setSelectedIndex(selectedIndex);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TAdapter adapter = (TAdapter) CategoryFragment.this.adapter;
                // The highlight is moved and redrawn before either event goes out.
                adapter.setSelectedIndex(position);
                CategoryFragment.this.adapter.notifyDataSetChanged();
                //通知上层界面改变Title
                CategoryChangedEvent e = new CategoryChangedEvent(position);
                AlinkApplication.postEvent(channelId, e);
                //通知弹出分类选择界面
                AlinkApplication.postEvent(CategoryFragment.this, new PopFragmentEvent());
            }
        });
    }
}
