/*
 * Lists the play list of the current channel around the item now playing, with refresh, next-page
 * and previous-page loads. Each load records a mode in pageLoadMode (3 refresh, 1 next, 2
 * previous) that onLoadData reads to replace, append or prepend the rows. Loads reuse the one
 * GetPlayListRequest made by generateRequest and send it through AlinkRequestRouter.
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

import unnamed.AlinkRequestRouter;
import unnamed.DeviceState;
import unnamed.PlayListItemAdapter;
import unnamed.ResourceIds;
import unnamed.ViewProviderManager;

@InjectTBS(pageKey = "douglas", pageName = "play_list")
public class PlayListFragment extends TListViewFragment {

    private int pageLoadMode;

    @Override
    public Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.swipeRefreshLayout.setBackgroundDrawable(null);
        this.loadView.setBackgroundDrawable(null);

        // Cleared whenever the view is created, so next-page loading is allowed again.
        this.isAllDataLoaded = false;
    }

    @Override
    protected TRequest generateRequest() {
        return new GetPlayListRequest();
    }

    @Override
    protected void prepareViewProviderManager(ViewProviderManager vpmgr) {
        super.prepareViewProviderManager(vpmgr);

        vpmgr.addViewProvider(new PlayListItemAdapter());
    }

    @Override
    protected void doRefresh() {
        // Does nothing while no item is playing. The request is anchored at the current item's id.
        if (DeviceState.deviceStatus.getItem() != null) {
            if (this.swipeRefreshLayout != null) {
                this.swipeRefreshLayout.setRefreshing(true);
            }

            RunningItem item = DeviceState.deviceStatus.getItem();

            GetPlayListRequest request = (GetPlayListRequest) this.request;
            request.setChannelId(item.getChannelId()).currentPage(item.getId());

            AlinkRequestRouter rr = new AlinkRequestRouter(this);
            rr.request(request);

            // The loading view appears only for an empty list, so refreshing a filled list keeps
            // its rows visible.
            if (this.adapter.isEmpty()) {
                this.loadView.showLoading(0, ResourceIds.StringIds.text_soundbox_loading_fetching);
            }

            this.pageLoadMode = 3;
        }
    }

    @Override
    protected void loadFirstPage() {
        // With no rows there is no first item to anchor on, so nothing is requested.
        if (this.adapter.getCount() == 0) {
            return;
        }

        if (DeviceState.deviceStatus.getItem() != null) {
            RunningItem item = DeviceState.deviceStatus.getItem();

            GetPlayListRequest request = (GetPlayListRequest) this.request;
            request.setChannelId(item.getChannelId()).previousPage(adapter.getDataItem(0).getId());

            AlinkRequestRouter rr = new AlinkRequestRouter(this);
            rr.request(request);

            this.pageLoadMode = 2;
        }
    }

    @Override
    protected void loadNextPage(TModule lastModule) {
        // The base loader is given the id of the last module as the anchor.
        super.loadNextPage(lastModule.getId());
        this.pageLoadMode = 1;
    }

    @Override
    protected void onLoadEmpty() {
        this.loadView.showLoading(ResourceIds.Drawable2.ic_loading_1,
                ResourceIds.StringIds.text_soundbox_play_list_empty);
    }

    @Override
    protected void onLoadData(List<? extends TModule> dataList) {
        // A mode left at 0 matches no branch, so such a reply only triggers notify and
        // onLoadComplete.
        if (3 == pageLoadMode) { // refresh

            adapter.clear();

            if (!dataList.isEmpty()) {
                adapter.append(dataList);

            } else {
                onLoadEmpty();
            }

        } else if (1 == pageLoadMode) { // load next page

            // An empty next page means the end is reached; this returns before notifying, since no
            // rows changed.
            if (dataList == null || dataList.isEmpty()) {
                this.isAllDataLoaded = true;
                onLoadComplete();
                return;
            }

            adapter.append(dataList);

        } else if (2 == pageLoadMode) { // load prev page

            // The reply is reversed before it is inserted at position 0, e.g. a reply X, Y, Z ends
            // up as Z, Y, X above the existing rows.
            List<TModule> reverseDataList = new ArrayList<TModule>(dataList.size());
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                reverseDataList.add(dataList.get(size - i - 1));
            }

            adapter.append(0, reverseDataList);
        }

        this.adapter.notifyDataSetChanged();
        onLoadComplete();
    }
}
