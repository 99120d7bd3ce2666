/*
 * Lists the items of one collection, identified by the "key_collection_id" argument. The top bar's
 * right menu offers either "createChannel" or "removeChannel", depending on whether the loaded
 * collection is a user channel. Menu taps send an AddChannelRequest or DeleteChannelRequest
 * through one handler. Its ForwardingListener passes success to the listener stored as the request
 * context and shows a toast with the result description on failure. channelId is shared state: it
 * is filled from the loaded list or from the add response, and the delete request reads it.
 */
package com.aliyun.alink.page.soundbox.thomas.discovery.fragments;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PlayingItemLovedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.fragment.TListViewWithTopBarFragment;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModuleList;
import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetailList;
import com.aliyun.alink.page.soundbox.thomas.discovery.requests.AddChannelRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.requests.DeleteChannelRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.requests.GetCollectionDetailListRequest;

import unnamed.ALinkRequestHandler;
import unnamed.AppResources3;
import unnamed.CollectionDetailDelegate;
import unnamed.ToastHolder;
import unnamed.ViewProviderManager;

@InjectAEvent({})
public class CollectionDetailFragment extends TListViewWithTopBarFragment {
    // Every channel request goes through this handler, so success routing depends on each
    // request's context being an IListener.
    ALinkRequestHandler requester = new ALinkRequestHandler(new ForwardingListener());
    long collectionId;
    String collectionName;
    // Stays 0 until onLoadData sees a user channel or an add succeeds.
    long channelId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        collectionId = bundle.getLong("key_collection_id", 0);
        // The default name is used as the title when no name is passed.
        collectionName = bundle.getString("key_collection_name", "专辑内容");
    }

    @Override
    public void prepareViewProviderManager(ViewProviderManager viewProviderManager) {
        viewProviderManager.addViewProvider(new CollectionDetailDelegate());
    }

    @Override
    protected TRequest generateRequest() {
        return new GetCollectionDetailListRequest().setCollectionId(collectionId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        e.getTopBar().setTitle(collectionName);
    }

    @Override
    public void onAEventPlayingItemLoved(PlayingItemLovedEvent event) {
        super.onAEventPlayingItemLoved(event);
        // Events with source 1 do not reload the list; any other source does.
        if (event.source != 1) {
            doRefresh();
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String id) {
        boolean consumed = false;
        if ("createChannel".equals(id)) {
            AddChannelRequest request = new AddChannelRequest()
                    .setItemId(collectionId)
                    .setChannelName(collectionName);
            // The context carries the listener that ForwardingListener will call on success.
            request.setContext(new AddChannelListener());
            requester.request(request);
            consumed = true;
        } else if ("removeChannel".equals(id)) {
            DeleteChannelRequest request = new DeleteChannelRequest().setChannelId(channelId);
            request.setContext(new DeleteChannelListener());
            requester.request(request);
            consumed = true;
        } else {
            consumed = super.onMenuClicked(type, id);
        }
        return consumed;
    }

    @Override
    protected void onLoadData(TModuleList dataList) {
        super.onLoadData(dataList);
        ATopBar topBar = e.getTopBar();
        // The cast assumes the detail request always yields a CollectionDetailList; any other list
        // type throws ClassCastException.
        CollectionDetailList detailList = (CollectionDetailList) dataList;
        // Clearing first ensures only one of the two channel menu items shows after each load.
        topBar.clearMenu(ATopBar.Location.Right);
        if (! detailList.isUserChannel) {
            topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "createChannel", 0, AppResources3.Ids2.createChannelTitle);
        } else {
            channelId = detailList.channelId;
            topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "removeChannel", 0, AppResources3.Ids2.removeChannelTitle);
        }

    }

    class AddChannelListener implements ALinkBusiness.IListener {
        @Override
        public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            try {
                // The response data must be a JSONObject whose "channelId" is a numeric string;
                // "123" becomes 123. A missing key or a null object throws, and the exception is
                // caught and printed with the menu left unchanged.
                JSONObject jo = (JSONObject) aLinkResponse.getResult().data;
                String abc = jo.getString("channelId");
                channelId = Long.valueOf(abc);
                ATopBar topBar = e.getTopBar();
                topBar.clearMenu(ATopBar.Location.Right);
                // Swapping the menu lets the next tap remove the channel just created, using the
                // stored channelId.
                topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "removeChannel", 0, AppResources3.Ids2.removeChannelTitle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            ToastHolder.instance().toast(getActivity(), aLinkResponse.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    class DeleteChannelListener implements ALinkBusiness.IListener {
        @Override
        public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            ATopBar topBar = e.getTopBar();
            topBar.clearMenu(ATopBar.Location.Right);
            topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "createChannel", 0, AppResources3.Ids2.createChannelTitle);
        }

        @Override
        public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            ToastHolder.instance().toast(getActivity(), aLinkResponse.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    class ForwardingListener implements ALinkBusiness.IListener {

        @Override
        public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            // A request whose context is not a listener has its success dropped here.
            if (aLinkRequest.getContext() instanceof ALinkBusiness.IListener) {
                ((ALinkBusiness.IListener) aLinkRequest.getContext()).onSuccess(aLinkRequest, aLinkResponse);
            }
        }

        @Override
        public void onFailed(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            // Failures are toasted here directly rather than passed on to the request's own
            // listener.
            ToastHolder.instance().toast(getActivity(), aLinkResponse.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}
