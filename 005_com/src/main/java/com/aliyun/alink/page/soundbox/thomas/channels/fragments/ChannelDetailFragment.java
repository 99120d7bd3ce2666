/*
 * Shows the item list of one channel, passed in the "channel" argument. generateRequest and
 * prepareViewProviderManager set up the base list fragment's loading and row rendering from that
 * channel. onLoadData copies the loaded list's cacheType into the provider and a field, and the
 * "cache" top-bar menu later passes that value to CacheListFragment. For channel type 32 a record
 * entry appears, as a list header or, when the list is empty, as a view in the container, and an
 * OK result from RecordActivity reloads the list.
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
import com.aliyun.alink.page.soundbox.thomas.record.RecordActivity;
import com.aliyun.alink.sdk.abus.IChannel;

import unnamed.ResourceIds;
import unnamed.ViewProviderManager;

/**
 * 代表 频道详情界面
 *
 */

public class ChannelDetailFragment extends TListViewWithTopBarFragment {

    Channel channel;

    ChannelDetailViewProvider viewProvider;

    View headerView;

    private View recordButton;

    /**
     * Stays 0 until the first load, so a cache menu click before then passes 0.
     */
    int cacheType=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "channel" argument is required: the other methods use channel without a null check.
        channel = getArguments().getParcelable("channel");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        topBarLayer.getTopBar().setTitle(channel.getName());
        // headerView is assigned in addHeaders, which must have run by now or this line fails.
        if (32==channel.getType()){
            headerView.setVisibility(View.VISIBLE);
        }
        if (channel.supportCache){
            // The "cache" key added here is what onMenuClicked matches.
            topBarLayer.getTopBar().addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "cache", 0, ResourceIds.string.thomas_list_channel_details_cache_list);
        }
    }

    @Override
    protected void addHeaders(ListView listView) {
        super.addHeaders(listView);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(ResourceIds.layout.soundbox_thomas_channel_detail_header_sound_record, listView, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isAdded()) {
                    Activity activity = getActivity();

                    Intent intent = new Intent(activity, RecordActivity.class);
                    // Request code 0x1000 is the one onActivityResult checks before refreshing.
                    startActivityForResult(intent, 0x1000);
                }
            }
        });
        listView.addHeaderView(view);
        // Only the header's first child is hidden, so the header row stays in the list, and
        // onViewCreated makes the child visible for type 32.
        headerView=((ViewGroup)view).getChildAt(0);
        headerView.setVisibility(View.GONE);
    }

    @Override
    protected TRequest generateRequest() {
        GetChannelDetailListRequest request = new GetChannelDetailListRequest();
        request.setChannelId(channel.getId());
        request.setChannelType(channel.getType());
        // The channel's itemId is sent as the collection id.
        request.setCollectionId(channel.itemId);
        return request;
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
        viewProvider = provider;
    }

    @Override
    protected void loadNextPage(TModule module) {
        // The next page is requested by the id of the given module, passed to the base class.
        super.loadNextPage(module.getId());
    }

    @Override
    public void onAEventPlayingItemLoved(final PlayingItemLovedEvent event) {
        super.onAEventPlayingItemLoved(event);

        // The list reloads for every event source except 1.
        if (event.source != 1) {
            doRefresh();
        }
    }

    @Override
    protected void onLoadData(TModuleList moduleList) {
        super.onLoadData(moduleList);
        // The cast assumes the request from generateRequest yields a ChannelDetailList.
        ChannelDetailList channelDetailList=(ChannelDetailList) moduleList;
        viewProvider.setCacheType(channelDetailList.cacheType);
        cacheType=channelDetailList.cacheType;
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String s) {
        boolean ret = false;
        if ("cache".equals(s)) {
            IChannel parentChannel = null;
            if (getActivity() instanceof IChannel) {
                parentChannel = (IChannel)getActivity();
            }
            if (null != parentChannel) {
                Bundle bundle=new Bundle(1);
                // The last loaded cacheType is passed so the cache list screen gets the same
                // value.
                bundle.putInt("cache_type",cacheType);
                PushFragmentEvent evt = new PushFragmentEvent(CacheListFragment.class.getName(), bundle, "cache_list");
                AlinkApplication.postEvent(parentChannel, evt);
            }
            // The click counts as handled even when the activity is not an IChannel and nothing is
            // pushed.
            ret=true;
        } else {
            ret = super.onMenuClicked(type, s);
        }

        return ret;
    }

    @Override
    protected void onLoadEmpty() {
        super.onLoadEmpty();

        // With an empty list the header is not visible, so for type 32 a separate record button is
        // added to the container, replacing the one of a previous empty load.
        if (32==channel.getType()){
            if (recordButton != null) {
                listViewContainer.removeView(recordButton);
            }
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            recordButton = inflater.inflate(ResourceIds.layout.soundbox_thomas_channel_detail_header_sound_record, listViewContainer, false);
            recordButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isAdded()) {
                        Activity activity = getActivity();

                        Intent intent = new Intent(activity, RecordActivity.class);
                        startActivityForResult(intent, 0x1000);
                    }
                }
            });
            // The button is added with the layout params made when it was inflated against the
            // container.
            listViewContainer.addView(recordButton,recordButton.getLayoutParams());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The list reloads only when the record screen from this fragment's request returns
        // RESULT_OK.
        if (0x1000==requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                doRefresh();
            }
        }
    }
}
