/*
 * Shows a selectable list of the tags passed in the arguments, with the current index marked. Its
 * data comes from the arguments, not from a network request. Tapping a row marks it and posts a
 * CategoryChangedEvent with that position to the channel id from the arguments, then posts a
 * PopFragmentEvent to close this fragment. The argument keys "tags", "index" and "channelId" must
 * match the ones CollectionFragment.CategoryOpenListener writes.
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

import unnamed.TagItemDelegate;
import unnamed.ViewProviderManager;

public class CategoryFragment extends TListViewWithTopBarFragment {
    private List<Tag> tags;
    private int index = 0;
    int channelId;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        e.getTopBar().setTitle("分类选择");

        Bundle bundle = getArguments();
        tags = bundle.getParcelableArrayList("tags");
        index = bundle.getInt("index", 0);
        channelId = bundle.getInt("channelId", 0);
        // The tag list is fed straight to the list, so no remote load is needed.
        onLoadData(tags);
        setupList();
    }

    @Override
    public void prepareViewProviderManager(ViewProviderManager viewProviderManager) {
        viewProviderManager.addViewProvider(new TagItemDelegate());
    }

    /**
     * Marks the incoming index before any tap, so the current tag shows as selected when the list
     * opens.
     */
    private void setupList() {
        ((TAdapter) adapter).setSelectedIndex(index);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((TAdapter) adapter).setSelectedIndex(position);
                // Redraws the rows so the new mark shows before the fragment is popped.
                adapter.notifyDataSetChanged();
                // The position is an index into the same tag list the opener sent, so the receiver
                // can use it directly against its own tags.
                AlinkApplication.postEvent(channelId, new CategoryChangedEvent(position));
                AlinkApplication.postEvent(CategoryFragment.this, new PopFragmentEvent());
            }
        });
    }
}
