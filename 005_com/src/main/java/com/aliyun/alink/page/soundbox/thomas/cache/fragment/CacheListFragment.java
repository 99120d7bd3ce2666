/*
 * Shows the files cached on the current device in five tabs (all, plus four cache types) and pages
 * through them. A CacheListRequest is sent through the inherited aLinkBusiness, but the reply
 * arrives as a downstream device command in onCommand while this fragment watches
 * DeviceState.uuid. Results are kept per tab index in the static DeviceState.modulesByType map.
 * Switching to a tab that already has data therefore redraws it from that map instead of
 * requesting again. typeIndex is the selected tab and requestIndex the tab of the last request; a
 * reply is shown only when both match.
 */
package com.aliyun.alink.page.soundbox.thomas.cache.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.auikit.atopbar.ATopBar;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.device.DeviceBusiness;
import com.aliyun.alink.framework.InjectAEvent;
import com.aliyun.alink.page.soundbox.thomas.cache.events.CacheDetailDeletedEvent;
import com.aliyun.alink.page.soundbox.thomas.cache.modules.CacheDetailModuleList;
import com.aliyun.alink.page.soundbox.thomas.cache.modules.GetCacheFileListComplete;
import com.aliyun.alink.page.soundbox.thomas.cache.request.CacheListRequest;
import com.aliyun.alink.page.soundbox.thomas.cache.viewproviders.CacheDetailViewProvider;
import com.aliyun.alink.page.soundbox.thomas.common.events.PopFragmentEvent;
import com.aliyun.alink.page.soundbox.thomas.common.fragment.TListViewFragment;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;
import com.aliyun.alink.page.soundbox.uikit.textview.TabTextView;
import com.aliyun.alink.sdk.abus.IChannel;
import com.aliyun.alink.sdk.injector.InjectView;
import com.aliyun.alink.sdk.net.anet.wsf.IWSFNetDownstreamCommandListener;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DeviceState;
import unnamed.ResourceIds;
import unnamed.TopBarContainer2;
import unnamed.ViewProviderManager;

/**
 * CacheDetailDeletedEvent on the Self channel reaches onAEventCacheDetailDeleted by method name.
 */
@InjectAEvent(@InjectAEvent.Listener(channel = InjectAEvent.Channel.Self, eventClass = CacheDetailDeletedEvent.class, method = "onAEventCacheDetailDeleted"))
public class CacheListFragment extends TListViewFragment
        implements View.OnClickListener, ATopBar.OnTopBarClickedListener, IWSFNetDownstreamCommandListener {

    private TopBarContainer2 topBarContainer;

    @InjectView("tabtextview_tomas_cache_all")
    private TabTextView allTab;
    @InjectView("tabtextview_tomas_cache_song")
    private TabTextView songTab;
    @InjectView("tabtextview_tomas_cache_music")
    private TabTextView musicTab;
    @InjectView("tabtextview_tomas_cache_story")
    private TabTextView storyTab;
    @InjectView("tabtextview_tomas_cache_colume")
    private TabTextView columnTab;

    /**
     * Alias of the static DeviceState.modulesByType, keyed by tab index 0 to 4 rather than by
     * cache type value; it outlives this fragment.
     */
    private Map<Integer, List<TModule>> moduleCache;

    /**
     * Per tab index, whether the last page received for that tab was empty; restored into
     * isAllDataLoaded on a tab switch.
     */
    private Map<Integer, Boolean> loadedState = new HashMap<>();

    private int typeIndex = 0;
    /**
     * Tab index of the last built request, used in onCommand to file a reply under the tab that
     * asked for it.
     */
    private int requestIndex = 0;
    /**
     * True while the outstanding request starts at offset 0; set by buildRequest.
     */
    private boolean refreshing = true;
    private TabTextView[] tabs = new TabTextView[5];
    /**
     * Cache type sent for each tab index, in tab order all, song, story, music, column; index 0 is
     * sent as all rather than 0.
     */
    private int[] cacheTypes = new int[]{0, 8, 2, 1, 4};
    private Map<Integer, Integer> tabIdToType = new HashMap<>();

    private DeviceBusiness deviceBusiness;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Maps the cache_type argument to a tab index. For example, cache_type 2 gives index 2
        // (story) and 8 gives index 1, while an unknown value leaves index 0, the all tab.
        int type = getArguments().getInt("cache_type", 0);

        for (int i = 0; i < cacheTypes.length; i++) {
            if (cacheTypes[i] == type) {
                typeIndex = i;
                break;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inflater2 = LayoutInflater.from(getActivity());
        View rlv = inflater2.inflate(ResourceIds.Layout.tomas_cachelist, container, false);
        FrameLayout frameLayout = (FrameLayout) rlv.findViewById(ResourceIds.ViewIds.framelayout_tomas_cachelist_container);

        // The base list view is created inside the frame of the tomas_cachelist layout, so the
        // list sits within that layout.
        frameLayout.addView(super.onCreateView(inflater, frameLayout, savedInstanceState));

        topBarContainer = new TopBarContainer2();
        // The view returned from onCreateView is the one the top bar container builds around the
        // inflated layout, not rlv itself.
        View topBarView = topBarContainer.onCreateView(inflater, rlv, container);
        topBarContainer.getTopBar().setAppearance(1);
        topBarContainer.getTopBar().setTitle("缓存列表");
        topBarContainer.getTopBar().addMenu(ATopBar.Location.Left, ATopBar.Type.Back, 0);
        // Back posts PopFragmentEvent to the hosting activity when it is an IChannel;
        // ThomasActivity answers that event by popping its fragment stack.
        topBarContainer.getTopBar().setOnTopBarClickedListener(new ATopBar.OnTopBarClickedListener() {
            @Override
            public boolean onMenuClicked(ATopBar.Type type, String cotent) {
                boolean handled = false;
                if (ATopBar.Type.Back == type) {
                    handled = true;
                    if(getActivity() instanceof IChannel){
                        AlinkApplication.postEvent((IChannel) getActivity(), new PopFragmentEvent());
                    }
                }

                return handled;
            }
        });

        return topBarView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTabs();
        // The shared map is created lazily here and in saveCache, whichever runs first.
        if (DeviceState.modulesByType == null) {
            DeviceState.modulesByType = new HashMap<>();
        }
        moduleCache = DeviceState.modulesByType;

        deviceBusiness = new DeviceBusiness();
        // Registers this fragment for downstream commands of the current device; onCommand then
        // receives the cache list replies. startWatching(1) is undone by stopWatching(1) in
        // onDestroyView.
        deviceBusiness.setDownstreamListener(this, true);
        deviceBusiness.watch(DeviceState.uuid);
        deviceBusiness.startWatching(1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swipeRefreshLayout.setEnabled(true);
        // First load once the list is set up; swipe refresh stays enabled for later reloads.
        doRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        deviceBusiness.stopWatching(1);
        deviceBusiness = null;
        topBarContainer = null;
    }

    private boolean hasCachedData() {
        // True only when the selected tab has a non-null, non-empty list. An empty list counts as
        // no data, so such a tab is requested again.
        return moduleCache.containsKey(typeIndex) &&
                moduleCache.get(typeIndex) != null &&
                moduleCache.get(typeIndex).size() > 0;
    }

    @Override
    protected void loadFirstPage() {
        if (hasCachedData()) {
            // Clears the stored list of the selected tab so the first page replaces what was
            // cached instead of extending it.
            moduleCache.get(typeIndex).clear();
        }
        // The full loading view appears only when nothing is on screen; otherwise the current
        // items stay visible while the list refreshes.
        if (adapter.isEmpty()) {
            loadView.showLoading(0, 0);
        }

        CacheListRequest request = buildRequest(0);
        aLinkBusiness.request(request);
    }

    @Override
    protected void loadNextPage(long lastItemId) {
        // The offset is the number of items already shown, not lastItemId: with 20 items the
        // request asks from 20.
        CacheListRequest request = buildRequest(adapter.getCount());
        aLinkBusiness.request(request);
    }

    @Override
    protected void onLoadData(List<? extends TModule> models) {
        // Appends each loaded page to the selected tab's stored list before the base class shows
        // it.
        if (!moduleCache.containsKey(typeIndex)) {
            moduleCache.put(typeIndex, new ArrayList<TModule>());
        }
        moduleCache.get(typeIndex).addAll(models);

        super.onLoadData(models);
    }

    @Override
    public void prepareViewProviderManager(ViewProviderManager viewProviderManager) {
        viewProviderManager.addViewProvider(new CacheDetailViewProvider());
    }

    CacheListRequest buildRequest(int from) {
        // Offset 0 marks a refresh, which onCommand uses to treat the reply as a first page.
        if (from == 0) { //第一页 就是刷新
            refreshing = true;
        } else {
            refreshing = false;
        }

        // Records which tab this request belongs to, so a reply arriving after a tab switch is
        // filed under the right tab.
        requestIndex = typeIndex;
        CacheListRequest request = new CacheListRequest();
        // Tab 0 sends all; other tabs send their cache type as text, for example tab 1 sends 8.
        if (typeIndex == 0) {
            request.setType("all");
        } else {
            int value = cacheTypes[typeIndex];
            request.setType(String.valueOf(value));
        }

        request.setFrom("" + from);
        request.setUuid(DeviceState.uuid);
        request.buildParams();
        return request;
    }

    private void initTabs() {

        // tabs are filled in the same order as cacheTypes. The tab views are injected, so this
        // must run after the view exists, as it does in onViewCreated.
        tabs[0] = allTab;
        tabs[1] = songTab;
        tabs[2] = storyTab;
        tabs[3] = musicTab;
        tabs[4] = columnTab;

        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setOnClickListener(this);
            tabIdToType.put(tabs[i].getId(), cacheTypes[i]);
            if (i == typeIndex) {
                tabs[i].setTabSelected(true);
            } else {
                tabs[i].setTabSelected(false);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on anything but a tab, or on the tab already selected, are ignored.
        if (!(v instanceof TabTextView)) {
            return;
        } else if (((TabTextView) v).isTabSelected()) {//选中了当前的tab就不做处理了
            return;
        }

        int id = v.getId();
        // The id chain only rejects views that are not one of the five tabs; the selected index
        // comes from the loop below.
        if (id == ResourceIds.ViewIds.tabtextview_tomas_cache_all) {

        } else if (id == ResourceIds.ViewIds.tabtextview_tomas_cache_song) {

        } else if (id == ResourceIds.ViewIds.tabtextview_tomas_cache_story) {

        } else if (id == ResourceIds.ViewIds.tabtextview_tomas_cache_music) {

        } else if (id == ResourceIds.ViewIds.tabtextview_tomas_cache_colume) {

        } else {
            return;
        }

        for (int i = 0; i < tabs.length; i++) {
            TabTextView tab = tabs[i];
            if (v == tab) {
                typeIndex = i;
                tab.setTabSelected(true);
            } else {
                tab.setTabSelected(false);
            }
        }

        if (hasCachedData()) {//每种缓存类型 只要有数据就会用本地的 否则会去请求数据
            // A tab seen before restores its end-of-list flag; a new tab assumes more pages
            // remain.
            if (loadedState.containsKey(typeIndex)) {
                isAllDataLoaded = loadedState.get(typeIndex);
            } else {
                isAllDataLoaded = false;
            }
            // Redraws from the stored list without sending a request.
            adapter.clear();
            adapter.append(moduleCache.get(Integer.valueOf(typeIndex)));
            adapter.notifyDataSetChanged();
        } else {
            loadFirstPage();
        }
    }

    @Override
    public boolean onMenuClicked(ATopBar.Type type, String cotent) {
        boolean handeled = false;
        if (ATopBar.Type.Back == type) {
            handeled = true;
            if(getActivity() instanceof IChannel){
                AlinkApplication.postEvent((IChannel) getActivity(), new PopFragmentEvent());
            }
        }
        return handeled;
    }

    @Override
    public void onCommand(String s) {
        // The command text is parsed as an ALinkRequest and its params are mapped into
        // GetCacheFileListComplete. A command without that entry yields a null list and changes
        // nothing.
        try {
            ALinkRequest request = ALinkRequest.parse(s);
            String params = JSON.toJSONString(request.getParams());
            GetCacheFileListComplete obj = JSON.parseObject(params, GetCacheFileListComplete.class);
            CacheDetailModuleList detailList = obj == null || obj.GetCacheFileListComplete == null ?
                    null : obj.GetCacheFileListComplete.value;

            //拿到的数据保存到缓存中
            if (detailList != null) {
                // The result is stored under the tab that was requested, which may no longer be
                // the selected one; it is shown below only while that tab is selected.
                saveCache(requestIndex, detailList.datas);
            }

            // A reply for a tab that is no longer selected is stored but not shown.
            if (detailList != null && requestIndex == typeIndex) {
                if (refreshing) {
                    // A refresh reply is given offset 0 so it loads as the first page.
                    detailList.setFrom(0L);
                }
                onLoadData(detailList);
                // An empty page marks the end of the list for this tab, and loadedState remembers
                // it.
                isAllDataLoaded = detailList.getDataSize() == 0;
                loadedState.put(typeIndex, isAllDataLoaded());
            }
        } catch (Exception e) {
            ALog.e("cache_list", "parse pushCommand error:");
            e.printStackTrace();
        }
        // Runs after every command, including unparsable ones and replies for another tab, so the
        // loading state always ends.
        onLoadComplete();
    }

    private void saveCache(int typeIndex, List<? extends TModule> modules) {
        // Null or empty lists are not stored, so hasCachedData stays false and the tab is
        // requested again later.
        if (modules != null && modules.size() != 0) {
            if (DeviceState.modulesByType == null) {
                DeviceState.modulesByType = new HashMap<>();
            }
            if (!DeviceState.modulesByType.containsKey(typeIndex)) {
                DeviceState.modulesByType.put(typeIndex, new ArrayList<TModule>());
            }
            DeviceState.modulesByType.get(typeIndex).addAll(modules);
        }
    }

    @Override
    public boolean filter(String s) {
        // Returns true only for the command name deviceStatusChange.
        return "deviceStatusChange".equals(s);
    }

    public void onAEventCacheDetailDeleted(CacheDetailDeletedEvent event) {
        // Removes the deleted entry from the displayed list.
        adapter.remove(event.detail);
        adapter.notifyDataSetChanged();
    }

}
