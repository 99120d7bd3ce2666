/*
 * Lists one provider's broadcast channels under the current channel's name and shows which of them
 * is marked loved. onCreate reads the provider from the arguments, and getRequest passes it to the
 * list request. onLoadData scrolls to the first loved entry. A SetAndRefreshEvent marks only the
 * event's item as loved and redraws the list.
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

import unnamed.DougItem;
import unnamed.DeviceHolder;
import unnamed.MusicBroadcastAdapter;
import unnamed.PageData;
import unnamed.ViewTypeRegistry;

public class MusicBroadcastFragment extends SimpleListViewFragment {

    private Provider provider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, provider stays null and is passed to the list request as it is.
        if (getArguments() != null) {
            provider = getArguments().getParcelable("provider");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        topBarHelper.getTopBar().setTitle(DeviceHolder.getInstance().getMusicBroadcastChannel().getName());
    }

    @Override
    protected void registerEvents() {
        super.registerEvents();
        // The string must match the name of the handler method below.
        AlinkApplication.attachListener(this, this,
                "onSetAndRefreshEvent", SetAndRefreshEvent.class);
    }

    /**
     * The body is empty, so this list ignores LovedChangedEvent; its loved marks change only
     * through onSetAndRefreshEvent.
     */
    @Override
    public void onAEventLovedChanged(LovedChangedEvent event) {
    }

    public void onSetAndRefreshEvent(SetAndRefreshEvent event) {
        MusicBroadcast m = event.musicBroadcast;
        List<? extends DougItem> data = ((DAdapter) adapter).getData();
        for (DougItem i : data) {
            // Compares by reference, so only the very object held in the adapter's data becomes
            // loved; an equal copy leaves every item cleared. The casts assume every item is a
            // MusicBroadcast.
            if (m == i) {
                ((MusicBroadcast) i).setLoved(true);
            } else {
                ((MusicBroadcast) i).setLoved(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void prepareDViewTypeManager(ViewTypeRegistry typeManager) {
        typeManager.addViewType(MusicBroadcast.class, new MusicBroadcastAdapter());
    }

    @Override
    protected void onLoadData(PageData data) {
        super.onLoadData(data);
        MusicBroadcastList musicBroadcastList = (MusicBroadcastList) data;
        // Selects the first loved entry, offset by the header count because ListView positions
        // include headers. For example, a loved entry at index 2 with one header selects position
        // 3. With no loved entry the position is left unchanged.
        for (int i = 0; i < musicBroadcastList.getDataSize(); i++) {
            MusicBroadcast musicBroadcast = musicBroadcastList.getData().get(i);
            if (musicBroadcast.isLoved()) {
                listView.setSelection(i + listView.getHeaderViewsCount());
                break;
            }
        }
    }

    @Override
    protected DRequest getRequest() {
        return new GetMusicBroadcastListRequest().setProvider(provider);
    }
}
