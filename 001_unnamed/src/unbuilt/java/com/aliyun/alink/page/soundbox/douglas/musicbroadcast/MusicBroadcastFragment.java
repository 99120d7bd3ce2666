/*
 * Shows a list of music broadcasts for the provider passed in the fragment arguments, fetched by
 * GetMusicBroadcastListRequest. After loading, it scrolls to the first item flagged as loved. A
 * SetAndRefreshEvent moves the loved flag to the clicked broadcast and redraws the list. The title
 * comes from the app-wide music broadcast channel, not from the provider.
 */
package com.aliyun.alink.page.soundbox.douglas.musicbroadcast;

import android.os.Bundle;
import android.view.View;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.douglas.base.adapters.DAdapter;
import com.aliyun.alink.page.soundbox.douglas.base.events.LovedChangedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.SimpleListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;
import com.aliyun.alink.page.soundbox.douglas.musicbroadcast.events.SetAndRefreshEvent;
import com.aliyun.alink.page.soundbox.douglas.musicbroadcast.modules.MusicBroadcast;
import com.aliyun.alink.page.soundbox.douglas.musicbroadcast.modules.MusicBroadcastList;
import com.aliyun.alink.page.soundbox.douglas.musicbroadcast.requests.GetMusicBroadcastListRequest;

import java.util.List;

import unnamed.AppManager;
import unnamed.ViewTypeManager;
import unnamed.ListItem;
import unnamed.DataList;
import unnamed.MusicBroadcastViewType;

public class MusicBroadcastFragment extends SimpleListViewFragment {
    /**
     * Read from arguments in onCreate, then used by getRequest; stays null if no arguments were
     * given.
     */
    private Provider provider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.provider = getArguments().getParcelable("provider");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


//设置标题
        topBarHelper.getTopBar().setTitle(AppManager.getInstance().getMusicBroadcastChannel().getName());

    }


    @Override
    protected void registerEvents() {
        super.registerEvents();
        // The handler is bound by the method name string, so renaming onSetAndRefreshEvent would
        // stop events from arriving without a compile error.
        AlinkApplication.attachListener(this, this, "onSetAndRefreshEvent", SetAndRefreshEvent.class);
    }

    /**
     * Left empty so this screen ignores loved-state changes announced through LovedChangedEvent.
     */
    @Override
    public void onAEventLovedChanged(LovedChangedEvent event) {

    }


    /**
     * Keeps at most one item loved: only the item that is the same object as the event's broadcast
     * gets true, and all others are cleared.
     */
    public void onSetAndRefreshEvent(SetAndRefreshEvent event) {
        MusicBroadcast clickedMusicBroadcast = event.musicBroadcast;

        List<ListItem> MusicBroadcasts = ((DAdapter) adapter).getData();

        for (ListItem MusicBroadcast : MusicBroadcasts) {
            // Compares references, not contents, so an equal but separate copy from another list
            // matches nothing and every item ends up not loved.
            if (clickedMusicBroadcast == MusicBroadcast) {
                ((MusicBroadcast) MusicBroadcast).setLoved(true);
            } else {
                ((MusicBroadcast) MusicBroadcast).setLoved(false);
            }
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeManager manager) {
        manager.addViewType(MusicBroadcast.class, new MusicBroadcastViewType());
    }

    @Override
    protected void onLoadData(DataList data) {
        super.onLoadData(data);
        MusicBroadcastList musicBroadcastList = (MusicBroadcastList) data;
        // Stops at the first loved item. The selection index is shifted by the header count, so
        // index 2 with one header selects position 3.
        for (int i = 0; i < musicBroadcastList.getDataSize(); i++) {
            MusicBroadcast MusicBroadcast = (MusicBroadcast) ((MusicBroadcastList) data).getData().get(i);
            if (MusicBroadcast.isLoved()) {
                listView.setSelection(i + listView.getHeaderViewsCount());
                break;
            }
        }
    }
    @Override
    protected DRequest getRequest() {
        // Builds a fresh request on each call, using the provider taken from the arguments.
        return new GetMusicBroadcastListRequest().setProvider(provider);
    }
}
