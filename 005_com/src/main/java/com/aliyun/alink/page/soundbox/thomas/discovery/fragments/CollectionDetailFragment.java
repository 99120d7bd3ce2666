/*
 * Lists the items of one collection whose id and title come from the fragment arguments, and lets
 * the user turn it into a user channel or remove that channel. Each load checks
 * CollectionDetailList.isUserChannel and puts either a create or a remove menu on the right of the
 * top bar. Menu taps send add or delete requests through one router. Its ForwardingListener passes
 * each success on to the listener stored as the request's context, and that listener swaps the
 * menu. channelId is filled from the loaded list or from the add response, and the delete request
 * uses it.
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

import unnamed.AlinkRequestRouter;
import unnamed.CollectionDetailViewBinder;
import unnamed.ResourceIds;
import unnamed.ToastHelperHolder;
import unnamed.ViewProviderManager;

@InjectAEvent({})
public class CollectionDetailFragment extends TListViewWithTopBarFragment {

    // A single router serves both requests; the request context decides which listener handles a
    // success.
    AlinkRequestRouter businessRequester = new AlinkRequestRouter(
            new ForwardingListener());

    long collectionId;
    long channelId;
    String collectionName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The id falls back to 0 when absent, and the list request is built from whatever value is
        // stored here.
        collectionId = arguments.getLong("key_collection_id", 0);
        //专辑内容
        collectionName = arguments.getString("key_collection_name", "专辑内容");
    }

    @Override
    public void prepareViewProviderManager(ViewProviderManager viewProviderManager) {
        viewProviderManager.addViewProvider(new CollectionDetailViewBinder());
    }

    @Override
    protected TRequest generateRequest() {
        return (TRequest) new GetCollectionDetailListRequest().setCollectionId(collectionId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBarLayer.getTopBar().setTitle(collectionName);
    }

    @Override
    public void onAEventPlayingItemLoved(PlayingItemLovedEvent event) {
        super.onAEventPlayingItemLoved(event);
        // The list is refreshed for every loved event except those whose source is 1.
        if (event.source != 1) {
            doRefresh();
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String id) {
        boolean handled = false;
        if ("createChannel".equals(id)) {
            // The new channel is named after the collection title; AddChannelListener receives the
            // success through ForwardingListener.
            AddChannelRequest request = new AddChannelRequest().setItemId(collectionId).setChannelName(collectionName);
            request.setContext(new AddChannelListener());
            businessRequester.request(request);
            handled = true;
        } else if ("removeChannel".equals(id)) {
            DeleteChannelRequest request = new DeleteChannelRequest().setChannelId(channelId);
            request.setContext(new DeleteChannelListener());
            businessRequester.request(request);
            handled = true;
        }

        // Unknown ids fall through to the base class's menu handling.
        if (!handled) {
            handled = super.onMenuClicked(type, id);
        }
        return handled;
    }

    @Override
    protected void onLoadData(TModuleList moduleList) {
        super.onLoadData(moduleList);
        ATopBar atopBar = topBarLayer.getTopBar();
        // The cast requires the list request to yield a CollectionDetailList; clearing first
        // leaves exactly one of the two menu items.
        CollectionDetailList collectionDetailList = (CollectionDetailList) moduleList;
        atopBar.clearMenu(ATopBar.Location.Right);
        if (!collectionDetailList.isUserChannel) {
            atopBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends,
                    "createChannel", 0, ResourceIds.StringIds.thomas_collection_detail_create_channel);
        } else {
            // channelId changes only here and after a successful add; for a collection that is not
            // a user channel it keeps its previous value.
            channelId = collectionDetailList.channelId;
            atopBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends,
                    "removeChannel", 0, ResourceIds.StringIds.thomas_collection_detail_remove_channel);
        }
    }

    //------------------
    // request listener
    //------------------

    class ForwardingListener implements ALinkBusiness.IListener {

        /**
         * A success is forwarded only when the request context is an IListener; a failure is
         * handled here directly with a toast of the result description.
         */
        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            if (request.getContext() instanceof ALinkBusiness.IListener) {
                ((ALinkBusiness.IListener) request.getContext()).onSuccess(request, response);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            ToastHelperHolder.instance().toast(getActivity(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    class AddChannelListener implements ALinkBusiness.IListener {

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            try {
                // The response data must be a JSONObject holding channelId as a string, so "42"
                // becomes 42L; any exception while parsing is caught and printed, leaving
                // channelId and the menu unchanged.
                String channelIdStr = ((JSONObject) response
                        .getResult().data).getString("channelId");
                channelId = Long.valueOf(channelIdStr);
                ATopBar atopBar = topBarLayer.getTopBar();
                atopBar.clearMenu(ATopBar.Location.Right);
                atopBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends,
                        "removeChannel", 0, ResourceIds.StringIds.thomas_collection_detail_remove_channel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            ToastHelperHolder.instance().toast(getActivity(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    class DeleteChannelListener implements ALinkBusiness.IListener {

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // Swaps the menu back to create; channelId still holds the deleted channel's id.
            ATopBar atopBar = topBarLayer.getTopBar();
            atopBar.clearMenu(ATopBar.Location.Right);
            atopBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends,
                    "createChannel", 0, ResourceIds.StringIds.thomas_collection_detail_create_channel);
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            ToastHelperHolder.instance().toast(getActivity(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}
