/*
 * Shows the play list around the running item as a paged list, loading each page with a
 * GetPlayListRequest built from SoundBoxState's current item. A refresh loads the page that holds
 * the current item, the first-page load fetches the page before the first row, and the next-page
 * load fetches the page after the last one. loadMode records which kind of request is outstanding,
 * so onLoadData knows whether to replace, append or prepend the rows it receives.
 */
package com.aliyun.alink.page.soundbox.douglasv2.play;

import android.animation.Animator;
import android.os.Bundle;
import android.view.View;

import com.aliyun.alink.framework.InjectTBS;
import com.aliyun.alink.page.soundbox.douglasv2.play.requests.GetPlayListRequest;
import com.aliyun.alink.page.soundbox.thomas.common.fragment.TListViewFragment;
import com.aliyun.alink.page.soundbox.thomas.common.models.RunningItem;
import com.aliyun.alink.page.soundbox.thomas.common.models.TModule;
import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppResources3;
import unnamed.PlayItemRenderer;
import unnamed.ViewProviderManager;
import unnamed.ALinkRequestHandler;
import unnamed.SoundBoxState;

@InjectTBS(pageKey = "douglas", pageName = "play_list")
public class PlayListFragment extends TListViewFragment {
    // 3: refresh, 2: previous page, 1: next page
    private int loadMode;

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout.setBackgroundDrawable(null);
        loadView.setBackgroundDrawable(null);
        // Cleared for each new view so loading the next page starts out enabled. onLoadData sets
        // it when a next page comes back empty.
        isAllDataLoaded = false;
    }

    @Override
    protected TRequest generateRequest() {
        return new GetPlayListRequest();
    }

    @Override
    protected void prepareViewProviderManager(ViewProviderManager manager) {
        super.prepareViewProviderManager(manager);
        manager.addViewProvider(new PlayItemRenderer());
    }

    @Override
    protected void doRefresh() {
        // With no running item nothing is requested, and loadMode keeps its previous value.
        if (SoundBoxState.deviceStatus.getItem() != null) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(true);
            }

            RunningItem runningItem = SoundBoxState.deviceStatus.getItem();
            GetPlayListRequest request = (GetPlayListRequest) this.request;
            request.setChannelId(runningItem.getChannelId()).currentPage(runningItem.getId());
            new ALinkRequestHandler(this).request(request);
            // The loading text appears only on an empty list; otherwise the swipe indicator alone
            // shows progress.
            if (adapter.isEmpty()) loadView.showLoading(0, AppResources3.string.play_list_loading);
            loadMode = 3;
        }
    }

    @Override
    protected void loadFirstPage() {
        // At least one row is needed, because the previous page is requested relative to the first
        // row's id.
        if (adapter.getCount() != 0 && SoundBoxState.deviceStatus.getItem() != null) {
            RunningItem runningItem = SoundBoxState.deviceStatus.getItem();
            GetPlayListRequest request = (GetPlayListRequest) this.request;
            request.setChannelId(runningItem.getChannelId())
                    .previousPage(adapter.getDataItem(0).getId());
            new ALinkRequestHandler(this).request(request);
            loadMode = 2;
        }
    }

    @Override
    protected void loadNextPage(TModule lastItem) {
        // The base class sends the next-page request, keyed by the last item's id.
        super.loadNextPage(lastItem.getId());
        loadMode = 1;
    }

    @Override
    protected void onLoadEmpty() {
        loadView.showLoading(AppResources3.drawable.play_list_empty, AppResources3.string.play_list_empty);
    }

    @Override
    protected void onLoadData(List<? extends TModule> data) {
        if (3 == loadMode) {
            // A refresh replaces every row, and an empty result shows the empty view.
            adapter.clear();

            if (!data.isEmpty()) {
                adapter.append(data);
            } else {
                onLoadEmpty();
            }
        } else if (1 == loadMode) {
            if (data == null || data.isEmpty()) {
                isAllDataLoaded = true;
                onLoadComplete();
                return;
            }

            adapter.append(data);
        } else if (2 == loadMode) {

            // previous-page items arrive in reverse order
            List<TModule> list = new ArrayList<>(data.size());
            int size = data.size();

            // Example: data [c, b, a] becomes [a, b, c] and is inserted at position 0, ahead of
            // the rows already shown.
            for (int i = 0; i < size; i++) {
                list.add(data.get(size - i - 1));
            }
            adapter.append(0, list);
        }

        // Refresh and previous-page loads end here, as do next-page loads that returned data. An
        // empty next page has already returned above.
        adapter.notifyDataSetChanged();
        onLoadComplete();
    }
}
