/*
 * Shows the music broadcasts returned by GetMusicBroadcastListRequest and titles the top bar with
 * the name of the channel held by DeviceHolder. It keeps the list's loved flags in step with
 * SetAndRefreshEvent. The base list fragment drives the flow: createRequest supplies the request,
 * initViewTypeManager maps each MusicBroadcast item to its row adapter, and onPageLoaded scrolls
 * to the first loved row when a page arrives. Both the event handler and onPageLoaded work on the
 * adapter data and the list view held by the base class.
 */
package com.aliyun.alink.page.soundbox.musicbroadcast;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.musicbroadcast.events.SetAndRefreshEvent;
import com.aliyun.alink.page.soundbox.douglas.musicbroadcast.modules.MusicBroadcast;
import com.aliyun.alink.page.soundbox.musicbroadcast.modules.MusicBroadcastList;
import com.aliyun.alink.page.soundbox.musicbroadcast.requests.GetMusicBroadcastListRequest;
import com.aliyun.alink.auikit.atopbar.ATopBar;

import unnamed.DeviceHolder;
import com.aliyun.alink.page.soundbox.douglas.base.adapters.DAdapter;
import unnamed.ViewTypeRegistry;
import unnamed.DougItem;
import unnamed.PageData;
import unnamed.BaseListFragment;
import unnamed.MusicBroadcastAdapter;

public class MusicBroadcastFragment extends BaseListFragment {
    @Override
    public void onTopBarCreated(ATopBar topBar) {
        super.onTopBarCreated(topBar);
        getTopBar().setTitle(DeviceHolder.getInstance().getMusicBroadcastChannel().getName());
    }

    @Override
    protected void attachEventListeners() {
        super.attachEventListeners();
        // The handler is named by string, so renaming onSetAndRefreshEvent means it no longer
        // receives SetAndRefreshEvent.
        AlinkApplication.attachListener(this, this, "onSetAndRefreshEvent", SetAndRefreshEvent.class);
    }

    public void onSetAndRefreshEvent(SetAndRefreshEvent setAndRefreshEvent) {
        MusicBroadcast musicBroadcast = setAndRefreshEvent.musicBroadcast;
        // Only the broadcast carried by the event stays marked as loved
        for (DougItem item : ((DAdapter) this.adapter).getData()) {
            // This compares references, so a separate MusicBroadcast instance with equal contents
            // is still marked not loved.
            if (musicBroadcast == item) {
                ((MusicBroadcast) item).setLoved(true);
            } else {
                ((MusicBroadcast) item).setLoved(false);
            }
        }
        // Without this redraw, rows keep showing their old loved state.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void initViewTypeManager(ViewTypeRegistry viewTypeManager) {
        viewTypeManager.addViewType(MusicBroadcast.class, new MusicBroadcastAdapter());
    }

    @Override
    protected void onPageLoaded(PageData pageResult) {
        super.onPageLoaded(pageResult);
        MusicBroadcastList musicBroadcastList = (MusicBroadcastList) pageResult;
        for (int i = 0; i < musicBroadcastList.getDataSize(); i++) {
            if (((MusicBroadcast) musicBroadcastList.getData().get(i)).isLoved()) {
                // Header views come before the data rows, so the index is offset by their count.
                // For example, with 1 header and the first loved item at index 2, the selection is
                // position 3.
                this.listView.setSelection(this.listView.getHeaderViewsCount() + i);
                // Only the first loved item is used. An empty or null list skips the loop and
                // leaves the scroll position unchanged.
                return;
            }
        }
    }

    @Override
    protected DRequest createRequest() {
        return new GetMusicBroadcastListRequest();
    }
}
