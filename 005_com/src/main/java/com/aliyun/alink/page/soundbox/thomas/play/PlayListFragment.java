/*
 * Shows the device's play list centred on the running item and pages it in both directions.
 * doRefresh asks for the page around the running item, loadFirstPage asks for items before the
 * first row, and loadNextPage asks for items after the last row. Each call reuses the one request
 * object from generateRequest and records a loadMode. onLoadData reads loadMode when the response
 * arrives and replaces, appends or prepends rows.
 */
package com.aliyun.alink.page.soundbox.thomas.play;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;

import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.soundbox.thomas.common.fragment.TListViewFragment;
import com.aliyun.alink.page.soundbox.thomas.common.models.RunningItem;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;
import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;
import com.aliyun.alink.page.soundbox.thomas.play.requests.GetPlayListRequest;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlinkRequestRouter;
import unnamed.DeviceState;
import unnamed.PlayListAdapter2;
import unnamed.ResourceIds;
import unnamed.ViewProviderManager;

@InjectTBS(pageKey = "douglas", pageName = "play_list")
/**
 * 播放列表
 */
public class PlayListFragment extends TListViewFragment {
    private long collectionId;
    /**
     * Written by each load method and read by onLoadData, so it reflects the most recent request
     * issued.
     */
    private int loadMode; // 当前加载模式, PAGE_DOWN | PAGE_UP | PAGE_MIDDLE

    /**
     * Returning null gives this fragment no transition Animator.
     */
    @Override public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return null;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 清除下拉刷新和加载的背景
        swipeRefreshLayout.setBackgroundDrawable(null);
        loadView.setBackgroundDrawable(null);
        // Clears the end-of-list flag that onLoadData sets, so a newly created view does not start
        // out as fully loaded.
        isAllDataLoaded = false;
    }

    @Override protected TRequest generateRequest() {
        return new GetPlayListRequest();
    }

    @Override protected void prepareViewProviderManager(ViewProviderManager viewProviderManager) {
        super.prepareViewProviderManager(viewProviderManager);

        viewProviderManager.addViewProvider(new PlayListAdapter2());
    }

    @Override protected void doRefresh() {
        // With no running item there is no id to centre the list on, so no request is sent and the
        // refresh spinner is not shown.
        if (null == DeviceState.deviceStatus.getItem()) {
            return;
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }

        RunningItem item = DeviceState.deviceStatus.getItem();
        GetPlayListRequest getPlayListRequest = (GetPlayListRequest) request;
        // currentPage takes the running item's id, so the server returns the page that contains
        // that item.
        getPlayListRequest.setChannelId(item.getChannelId()).currentPage(item.getId());

        AlinkRequestRouter router = new AlinkRequestRouter(this);
        router.request(getPlayListRequest);

        // The loading hint is shown only for an empty list, so rows already on screen stay visible
        // while refreshing.
        if (adapter.isEmpty()) {
            loadView.showLoading(0, ResourceIds.string.text_soundbox_loading_fetching);
        }

        collectionId = item.getCollectionId();
        loadMode = LoadMode.PAGE_MIDDLE;
    }

    @Override protected void loadFirstPage() {
        // The first row's id is the anchor for the previous page, so an empty list has nothing to
        // page up from.
        if (adapter.getCount() == 0 || DeviceState.deviceStatus.getItem() == null){
            return;
        }

        RunningItem item = DeviceState.deviceStatus.getItem();

        // 获取数据
        GetPlayListRequest getPlayListRequest = (GetPlayListRequest) request;
        getPlayListRequest.setChannelId(item.getChannelId()).previousPage(adapter.getDataItem(0).getId());

        AlinkRequestRouter router = new AlinkRequestRouter(this);
        router.request(getPlayListRequest);
        loadMode = LoadMode.PAGE_UP;
    }

    @Override protected void loadNextPage(TModule lastData) {
        // 获取数据
        super.loadNextPage(lastData.getId());
        loadMode = LoadMode.PAGE_DOWN;
    }

    @Override protected void onLoadEmpty() {
        loadView.showLoading(ResourceIds.drawable.ic_loading_1, ResourceIds.string.text_soundbox_play_list_empty);
    }

    @Override protected void onLoadData(List<? extends TModule> list) {
        // Middle mode replaces the whole list; an empty answer shows the empty-list hint instead
        // of rows.
        if (LoadMode.PAGE_MIDDLE == loadMode) { // 当前页数据
            adapter.clear();
            if (!list.isEmpty()) {
                adapter.append(list);
            }
            else {
                onLoadEmpty();
            }
        } else if (LoadMode.PAGE_DOWN == loadMode) { // 下一页数据
            // An empty next page marks the end of the list, and no more pages are loaded.
            if (null == list || list.isEmpty()) { // 所有数据都加载完
                isAllDataLoaded = true;
                onLoadComplete();
                return;
            }

            adapter.append(list);
        } else if (LoadMode.PAGE_UP == loadMode) { // 上一页数据
            // 倒序后插入到列表头部
            List<TModule> reverseList = new ArrayList<>(list.size());
            int size = list.size();
            for (int i = 0; i < size; i++) {
                reverseList.add(list.get(size - i - 1));
            }

            adapter.append(0, reverseList);
        }

        // Runs for every mode, including an empty middle page, so the adapter redraws after
        // clear().
        adapter.notifyDataSetChanged();
        onLoadComplete();
    }

    /**
     * These three values are the only values loadMode takes, and each one selects a separate
     * branch in onLoadData.
     */
    private interface LoadMode {
        /**
         * 只获取当前页
         */
        int PAGE_MIDDLE = 3;
        /**
         * id下面若干个, 上拉加载更多
         */
        int PAGE_DOWN = 1;
        /**
         * id上面若干个, 下拉加载更多
         */
        int PAGE_UP = 2;
    }
}
