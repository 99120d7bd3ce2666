/*
 * Shows the item list of one channel, which is passed in as the "channel" argument. The paged
 * request and the view provider are both configured from that channel's fields. Sound record
 * channels get a header entry, and an empty load adds a tap-to-record entry. A cache menu appears
 * when the channel supports caching and opens the cache list with the last loaded cache type. The
 * list reloads after loved events from other sources and after an OK result for request 4096.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.page.soundbox.thomas.cache.fragment.CacheListFragment;
import com.aliyun.alink.page.soundbox.thomas.channels.modules.Channel;
import com.aliyun.alink.page.soundbox.thomas.channels.modules.ChannelDetailList;
import com.aliyun.alink.page.soundbox.thomas.channels.requests.GetChannelDetailListRequest;
import com.aliyun.alink.page.soundbox.thomas.channels.viewproviders.ChannelDetailViewProvider;
import com.aliyun.alink.page.soundbox.thomas.common.events.PlayingItemLovedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PushFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.fragment.TListViewWithTopBarFragment;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModuleList;
import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;
import com.aliyun.alink.sdk.abus.IChannel;

import unnamed.ResourceIds2;
import unnamed.ChannelDetailRecordClickListener;
import unnamed.ChannelDetailRecordTapListener;
import unnamed.ViewProviderManager;

/**
 * 频道详情列表页面
 */
public class ChannelDetailFragment extends TListViewWithTopBarFragment {

    Channel channel;
    View headerView; // 会话记录入口
    private View emptyEntryView;
    ChannelDetailViewProvider detailViewProvider;
    int cacheType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments holding a Channel under "channel", because
        // every later callback dereferences this field without a check.
        channel = getArguments().getParcelable("channel");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // TopBar
        topBarLayout.getTopBar().setTitle(channel.getName());
        // 会话记录入口
        if (Channel.TYPE_SOUND_RECORD == channel.getType()) {
            // Only type 32 (TYPE_SOUND_RECORD) shows the entry; for every other type it stays GONE
            // as addHeaders left it.
            headerView.setVisibility(View.VISIBLE);
        }
        // 缓存列表
        if (channel.supportCache) {
            // The menu id "cache" is what onMenuClicked matches to open the cache list.
            topBarLayout.getTopBar().addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "cache", 0, ResourceIds2.Ids2.cacheMenuLabel);
        }
    }

    @Override
    protected void addHeaders(ListView lv) {
        super.addHeaders(lv);

        // Inflating with lv as parent but without attaching gives the view list layout params; the
        // list then owns it as a header.
        View container = LayoutInflater.from(getActivity()).inflate(ResourceIds2.LayoutIds.soundRecordEntry, lv, false);
        container.setOnClickListener(new ChannelDetailRecordClickListener(this));
        lv.addHeaderView(container);

        ViewGroup itemView = (ViewGroup) container;
        // Only the first child is hidden or shown, while the clickable container itself always
        // stays in the list.
        headerView = itemView.getChildAt(0);
        headerView.setVisibility(View.GONE);
    }

    @Override
    protected TRequest generateRequest() {
        // The channel's itemId is sent as the collectionId, next to the channel's own id and type.
        return new GetChannelDetailListRequest()
                .setChannelId(channel.getId())
                .setChannelType(channel.getType())
                .setCollectionId(channel.itemId);
    }

    @Override
    public void prepareViewProviderManager(ViewProviderManager manager) {
        ChannelDetailViewProvider provider = new ChannelDetailViewProvider();
        provider.setChannelId(channel.getId());
        provider.setEditable(channel.detailEditable);
        provider.setSupportCache(channel.supportCache);
        provider.setEventBusChannelId(getChannelID());
        provider.setChannelType(channel.getType());

        manager.addViewProvider(provider);

        // Kept so onLoadData can pass each page's cache type to the same provider instance.
        detailViewProvider = provider;
    }

    @Override
    protected void loadNextPage(TModule module) {
        // Only the module's id is forwarded to the superclass's paging overload.
        super.loadNextPage(module.getId());
    }

    @Override
    public void onAEventPlayingItemLoved(PlayingItemLovedEvent event) {
        super.onAEventPlayingItemLoved(event);
        // Events whose source is 1 are ignored; any other source reloads the list.
        if (event.source != 1) {
            doRefresh();
        }
    }

    @Override
    protected void onLoadData(TModuleList list) {
        super.onLoadData(list);
        // The cast matches the target module ChannelDetailList that GetChannelDetailListRequest
        // declares.
        ChannelDetailList l = (ChannelDetailList) list;
        detailViewProvider.setCacheType(l.cacheType);
        // Remembered so the cache menu can pass it as "cache_type" without reloading.
        cacheType = l.cacheType;
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String menuID) {
        final boolean consumed;
        if ("cache".equals(menuID)) {
            // If the host activity is not an IChannel nothing is posted, yet the click still
            // counts as consumed.
            if (getActivity() instanceof IChannel) {
                Bundle bundle = new Bundle(1);
                bundle.putInt("cache_type", cacheType);
                PushFragmentEvent event = new PushFragmentEvent(CacheListFragment.class.getName(), bundle, "cache_list");
                AlinkApplication.postEvent((IChannel) getActivity(), event);
            }
            consumed = true;
        } else {
            consumed = super.onMenuClicked(type, menuID);
        }
        return consumed;
    }

    @Override
    protected void onLoadEmpty() {
        super.onLoadEmpty();

        // Empty View
        if (Channel.TYPE_SOUND_RECORD == channel.getType()) {
            // The entry from a previous empty load is replaced, so only one entry is shown.
            if (emptyEntryView != null) {
                listViewContainer.removeView(emptyEntryView);
            }
            // The view is inflated against listViewContainer only for its layout params, then
            // added explicitly on the next lines.
            View container = LayoutInflater.from(getActivity()).inflate(ResourceIds2.LayoutIds.soundRecordEntry, listViewContainer, false);
            emptyEntryView = container;
            // Touch to record
            container.setOnClickListener(new ChannelDetailRecordTapListener(this));
            // Add to container
            listViewContainer.addView(container, container.getLayoutParams());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result that is not RESULT_OK, leaves the list as it is.
        if (4096 == requestCode && resultCode == Activity.RESULT_OK) {
            doRefresh();
        }
    }
}
