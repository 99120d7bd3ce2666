/*
 * Lists the items of one channel in a paged list. onCreate reads the channel id, title and channel
 * type from the arguments, so it has to run before getRequest builds the request from them. The
 * channel id goes into both the request and the FavoriteListAdapter that draws each Item, and the
 * title goes on the top bar once the view exists.
 */
package com.aliyun.alink.page.soundbox.douglas.qingting;

import android.os.Bundle;
import android.view.View;

import com.aliyun.alink.page.soundbox.douglas.base.fragment.SimpleListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.models.Item;
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.base.requests.PagedRequest;
import com.aliyun.alink.page.soundbox.douglas.qingting.requests.GetChannelDetailListRequest;

import unnamed.FavoriteListAdapter;
import unnamed.ViewTypeRegistry;

public class QtCustomFragment extends SimpleListViewFragment {

    private long collectionId;
    private String collectionName;
    private int channelType;

    @Override
    protected DRequest getRequest() {
        return createPagedRequest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments fall back to id 0, type 0 and the default title "蜻蜓专区".
        collectionId = getArguments().getLong("collection_id", 0L);
        collectionName = getArguments().getString("collection_name", "蜻蜓专区");
        channelType = getArguments().getInt("channel_type", 0);
    }

    /**
     * The stored collection id is sent as channelId, and the request's collectionId is always 0.
     */
    protected PagedRequest createPagedRequest() {
        return new GetChannelDetailListRequest().setChannelId(collectionId)
                .setChannelType(channelType)
                .setCollectionId(0L);
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeRegistry dViewTypeManager) {
        FavoriteListAdapter listAdapter = new FavoriteListAdapter();
        // The adapter gets the same id that the request uses as channelId.
        listAdapter.setChannel(collectionId);
        dViewTypeManager.addViewType(Item.class, listAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBarHelper.getTopBar().setTitle(collectionName);
    }
}
