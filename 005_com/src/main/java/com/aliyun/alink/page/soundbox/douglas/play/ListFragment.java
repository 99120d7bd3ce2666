/*
 * Shows the play list of the device's current channel and pages it both ways around the running
 * item. doRefresh reloads around that item, loadFirstPage fetches the page before the first shown
 * item, and loadNextPage fetches the page after the anchor. Each of them records loadMode, which
 * onLoadData reads to replace, append or prepend the result. A status event naming a different
 * channel asks the hosting PlayActivity to show its album view.
 */
package com.aliyun.alink.page.soundbox.douglas.play;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;

import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.soundbox.douglas.base.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.BaseListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.RunningItem;
import com.aliyun.alink.page.soundbox.douglas.play.modules.PlayItem;
import com.aliyun.alink.page.soundbox.douglas.play.requests.GetPlayListRequest;

import java.util.ArrayList;
import java.util.List;

import unnamed.ALinkDispatcher;
import unnamed.DougItem;
import unnamed.DeviceHolder;
import unnamed.PlayListAdapter;
import unnamed.R;
import unnamed.ViewTypeRegistry;

@InjectTBS(pageKey = "douglas", pageName = "play_list")
public class ListFragment extends BaseListViewFragment {

    // 1: append next page, 2: prepend previous page, 3: reload around the current item
    private int loadMode;
    /**
     * Channel of the last refresh, used to detect a channel switch.
     */
    private long lastChannelId;

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout.setBackgroundDrawable(null);
        loadView.setBackgroundDrawable(null);
        // Cleared for each new view; only an empty append in onLoadData sets it back to true.
        isAllDataLoaded = false;
    }

    @Override
    protected DRequest getRequest() {
        return new GetPlayListRequest();
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeRegistry typeManager) {
        typeManager.addViewType(PlayItem.class, new PlayListAdapter());
    }

    @Override
    protected void doRefresh() {
        // With no running item there is nothing to load, so nothing is requested and loadMode
        // keeps its old value.
        if (DeviceHolder.getInstance().getItem() == null) {
            return;
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        RunningItem runningItem = DeviceHolder.getInstance().getItem();
        GetPlayListRequest request = (GetPlayListRequest) this.request;
        // The one request object is reconfigured on every load; here it asks for the page around
        // the running item's id.
        request.setChannelId(runningItem.theChannelId).currentPage(runningItem.getId());
        new ALinkDispatcher(this).request(request);
        if (adapter.isEmpty()) {
            loadView.showLoading(0, R.string.text_soundbox_loading_fetching);
        }
        lastChannelId = runningItem.theChannelId;
        loadMode = 3;
    }

    @Override
    protected void loadFirstPage() {
        // An empty list has no first item to anchor the previous page on.
        if (adapter.getCount() == 0) {
            return;
        }
        RunningItem runningItem = DeviceHolder.getInstance().getItem();
        if (runningItem == null) {
            return;
        }
        GetPlayListRequest request = (GetPlayListRequest) this.request;
        request.setChannelId(runningItem.getChannelId()).previousPage(adapter.getDataItem(0).getId());
        new ALinkDispatcher(this).request(request);
        loadMode = 2;
    }

    @Override
    protected void loadNextPage(DougItem anchorItem) {
        super.loadNextPage(anchorItem);
        loadMode = 1;
    }

    @Override
    protected void onLoadEmpty() {
        loadView.showLoading(R.drawable.ic_loading_1, R.string.text_soundbox_play_list_empty);
    }

    @Override
    protected void onLoadData(List<? extends DougItem> dItems) {
        // Mode 3 replaces the whole list; an empty or null result shows the empty-list message.
        if (3 == loadMode) {
            adapter.clear();
            // In mode 3 a null list is treated as empty, as in the append mode.
            if (dItems != null && !dItems.isEmpty()) {
                adapter.append(dItems);
            } else {
                onLoadEmpty();
            }
        } else if (1 == loadMode) {
            // In mode 1 an empty page means the end was reached, so isAllDataLoaded is set and the
            // method returns without a redraw.
            if (dItems == null || dItems.isEmpty()) {
                isAllDataLoaded = true;
                onLoadComplete();
                return;
            }
            adapter.append(dItems);
        } else if (2 == loadMode && dItems != null) {
            List<DougItem> reversed_datas = new ArrayList<>(dItems.size());
            for (int i = 0, size = dItems.size(); i < size; ++i) {
                reversed_datas.add(dItems.get(size - i - 1));
            }
            adapter.append(0, reversed_datas);
        }
        // Any other loadMode, such as 0 before the first load, only redraws the list.
        adapter.notifyDataSetChanged();
        onLoadComplete();
    }

    @Override
    public void onDeviceStatusChangedEvent(DeviceStatusChangedEvent event) {
        super.onDeviceStatusChangedEvent(event);
        // Only a non-null item whose channel differs from the last refreshed one shows the album
        // view; the list is not reloaded here.
        if (event.getDeviceStatus().getItem() != null
                && lastChannelId != event.getDeviceStatus().getItem().theChannelId) {
            if (getActivity() instanceof PlayActivity) {
                ((PlayActivity) getActivity()).showAlbumView();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
