/*
 * Shows the contents of one collection. It reads the collection's id and title from fragment
 * arguments and loads rows with GetCollectionDetailListRequest, displayed through
 * CollectionDetailAdapter. The top bar's right menu toggles between creating and removing a
 * channel for the collection: each load rebuilds it from the list, and each successful add or
 * delete swaps it. Add and delete requests go through one router whose listener forwards success
 * to the IListener stored as the request's context. That listener toasts failures itself instead
 * of forwarding them. channelId is the shared state: a load or an add response sets it, and the
 * delete request reads it.
 */
package com.aliyun.alink.page.soundbox.douglasv2.search.fragments;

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
import unnamed.CollectionDetailAdapter;
import unnamed.ResourceIds;
import unnamed.ToastHelperHolder;
import unnamed.ViewProviderManager;

@InjectAEvent({})
public class CollectionDetailFragment extends TListViewWithTopBarFragment {
    // Zero when the arguments carry no id.
    long collectionId;

    // Stays 0 until a load reports a user channel or an add succeeds; the remove menu sends
    // whatever value it holds.
    long channelId;

    AlinkRequestRouter router = new AlinkRequestRouter(new RouterListener());

    String collectionName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        collectionId = bundle.getLong("key_collection_id", 0);
        // The fallback title is used when no name argument is given, and onViewCreated puts it on
        // the top bar.
        collectionName = bundle.getString("key_collection_name", "专辑内容");
    }

    @Override
    public void prepareViewProviderManager(ViewProviderManager manager) {
        manager.addViewProvider(new CollectionDetailAdapter());
    }

    @Override
    protected TRequest generateRequest() {
        // Each load or refresh fetches the detail list for collectionId.
        return new GetCollectionDetailListRequest().setCollectionId(collectionId);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBarLayer.getTopBar().setTitle(collectionName);
    }

    @Override
    public void onAEventPlayingItemLoved(PlayingItemLovedEvent aEvent) {
        super.onAEventPlayingItemLoved(aEvent);
        // Events whose source is 1 get only the superclass handling; any other source also reloads
        // the list.
        if (aEvent.source != 1) {
            doRefresh();
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String menu) {
        // Returns true for the two channel menus handled here; other menus return the superclass
        // result.
        boolean result = true;

        if ("createChannel".equals(menu)) {
            AddChannelRequest request = new AddChannelRequest()
                    .setItemId(collectionId)
                    .setChannelName(collectionName);

            // RouterListener calls this context listener on success, which is what switches the
            // menu to remove.
            request.setContext(new AddChannelListener());
            router.request(request);

        } else if ("removeChannel".equals(menu)) {
            DeleteChannelRequest request = new DeleteChannelRequest()
                    .setChannelId(channelId);
            // On success this listener puts the create menu back.
            request.setContext(new RestoreCreateMenuListener());
            router.request(request);

        } else {
            result = super.onMenuClicked(type, menu);
        }

        return result;
    }

    // Runs after a successful delete and only restores the create menu; channelId keeps its old
    // value.
    class RestoreCreateMenuListener implements ALinkBusiness.IListener {
        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse result) {
            ATopBar topBar = topBarLayer.getTopBar();
            topBar.clearMenu(ATopBar.Location.Right);
            topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "createChannel", 0, ResourceIds.StringIds.thomas_collection_detail_create_channel);
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse result) {
            ToastHelperHolder.instance().toast(getActivity(), result.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    @Override
    protected void onLoadData(TModuleList aList) {
        super.onLoadData(aList);
        ATopBar topBar = topBarLayer.getTopBar();
        CollectionDetailList list = (CollectionDetailList) aList;
        // Right menu is rebuilt from the list on every load: remove for the user's channel, create
        // otherwise.
        topBar.clearMenu(ATopBar.Location.Right);
        if (!list.isUserChannel) {
            topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "createChannel", 0, ResourceIds.StringIds.thomas_collection_detail_create_channel);
        } else {
            // Kept only for the user's channel, so the remove menu deletes the right one.
            channelId = list.channelId;
            topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "removeChannel", 0, ResourceIds.StringIds.thomas_collection_detail_remove_channel);
        }
    }

    class AddChannelListener implements ALinkBusiness.IListener {
        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse result) {
            // Reads channelId as a string from the JSON data, so {"channelId":"42"} gives 42 and
            // switches the menu to remove. A missing key, non-numeric text or non-JSON data
            // throws, the exception is printed, and both channelId and the menu stay unchanged.
            try {
                JSONObject data = (JSONObject) result.getResult().data;
                String sId = data.getString("channelId");
                channelId = Long.valueOf(sId);
                ATopBar topBar = topBarLayer.getTopBar();
                topBar.clearMenu(ATopBar.Location.Right);
                topBar.addMenu(ATopBar.Location.Right, ATopBar.Type.Extends, "removeChannel", 0, ResourceIds.StringIds.thomas_collection_detail_remove_channel);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse result) {
            ToastHelperHolder.instance().toast(getActivity(), result.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    class RouterListener implements ALinkBusiness.IListener {

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse result) {
            // Dispatches success to the listener carried in the request context; a request without
            // one finishes with no visible effect.
            Object context = request.getContext();
            if (context instanceof ALinkBusiness.IListener) {
                ((ALinkBusiness.IListener) context).onSuccess(request, result);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse result) {
            ToastHelperHolder.instance().toast(getActivity(), result.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

}
