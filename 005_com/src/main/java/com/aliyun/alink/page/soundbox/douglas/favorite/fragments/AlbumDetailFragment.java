/*
 * Shows one album's detail rows, each drawn by AlbumDetailAdapter. onCreate copies the title, ids,
 * provider and type from the arguments, and getRequest builds a GetAlbumDetailRequest from those
 * values, so the arguments must be set before the fragment is created. Paging asks for the next
 * page by passing the number of rows already loaded. Loved-state events update the matching
 * AlbumDetail and redraw the list.
 */
package com.aliyun.alink.page.soundbox.douglas.favorite.fragments;

import android.os.Bundle;
import android.view.View;

import com.aliyun.alink.page.soundbox.douglas.base.events.LovedChangedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.SimpleListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.modules.AlbumDetail;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.GetAlbumDetailRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.Provider;

import unnamed.AlbumDetailAdapter;
import unnamed.DougItem;
import unnamed.DeviceHolder;
import unnamed.ViewTypeRegistry;

public class AlbumDetailFragment extends SimpleListViewFragment {

  private String title;
  private long itemId;
  private long albumId;
  private long channelId;
  private int type;
  private Provider provider;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The arguments must be non-null. A missing key falls back to the Bundle default: null for the
    // title and provider, 0 for the ids and the type.
    Bundle bundle = getArguments();
    title = bundle.getString("title");
    itemId = bundle.getLong("id");
    albumId = bundle.getLong("albumId");
    provider = bundle.getParcelable("provider");
    type = bundle.getInt("type");

    // When no favorite channel exists, channelId keeps its default of 0.
    if (DeviceHolder.getInstance().getFavoriteChannel() != null) {
      channelId = DeviceHolder.getInstance().getFavoriteChannel().getId();
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    topBarHelper.getTopBar().setTitle(title);
  }

  @Override protected DRequest getRequest() {
    return new GetAlbumDetailRequest().setId(itemId)
        .setAlbumId(albumId)
        .setChannelId(channelId)
        .setProvider(provider)
        .setType(type);
  }

  @Override protected void prepareDViewTypeManager(ViewTypeRegistry registry) {
    registry.addViewType(AlbumDetail.class, new AlbumDetailAdapter());
  }

  @Override protected void loadNextPage(DougItem lastDataItem) {
    // The offset is the adapter's row count, not anything taken from lastDataItem. For example,
    // after a first page of 20 rows the next load is asked for from 20.
    loadNextPage(adapter.getCount());
  }

  @Override public void onAEventLovedChanged(LovedChangedEvent event) {
    boolean refresh = false;
    // The cast requires every row to be an AlbumDetail. The scan stops at the first row whose id
    // matches.
    for (int i = 0; i < adapter.getCount(); i++) {
      AlbumDetail lovable = (AlbumDetail) adapter.getDataItem(i);
      if (event.itemId == lovable.getId()) {
        refresh = true;
        lovable.setLoved(event.loved);
        break;
      }
    }
    if (refresh) {
      adapter.notifyDataSetChanged();
    }
  }
}
