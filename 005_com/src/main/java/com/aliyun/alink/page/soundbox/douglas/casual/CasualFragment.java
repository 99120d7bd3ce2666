/*
 * Shows the casual channel's list, loaded by GetCasualListRequest, with each row drawn by one of
 * three view types registered under ids 1, 2 and 3 in a ViewTypeManager that the adapter consults.
 * Device status events are passed to every registered view type. Loved-state events update the
 * matching item and redraw the list.
 */
package com.aliyun.alink.page.soundbox.douglas.casual;

import android.os.Bundle;
import android.view.View;

import com.aliyun.alink.page.soundbox.douglas.base.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.events.LovedChangedEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.SimpleListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.requests.DRequest;
import com.aliyun.alink.page.soundbox.douglas.casual.adapter.CasualAdapter;
import com.aliyun.alink.page.soundbox.douglas.casual.modules.LovableItem;
import com.aliyun.alink.page.soundbox.douglas.casual.requests.GetCasualListRequest;

import unnamed.CasualAudioViewType;
import unnamed.CasualBroadcastViewType;
import unnamed.CasualMusicAdapter;
import unnamed.DeviceHolder;
import unnamed.ViewType;
import unnamed.ViewTypeManager;

public class CasualFragment extends SimpleListViewFragment {
  /**
   * Created in prepareAdapter and null until then, so onDeviceStatusChangedEvent depends on
   * prepareAdapter having already run.
   */
  ViewTypeManager viewTypeManager;

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The title comes from the casual channel, which must be non-null by the time the view exists.
    topBarHelper.getTopBar().setTitle(DeviceHolder.getInstance().getCasualChannel().getName());
  }

  @Override protected void prepareAdapter() {
    CasualAdapter adapter = new CasualAdapter(getActivity(), this);
    viewTypeManager = new ViewTypeManager();
    // Registration must come before setDougViewTypeManager, because that call runs ready() on the
    // manager.
    registerViewTypes(viewTypeManager);
    adapter.setDougViewTypeManager(viewTypeManager);
    this.adapter = adapter;
    listView.setAdapter(adapter);
  }

  @Override protected DRequest getRequest() {
    return new GetCasualListRequest();
  }

  /**
   * Subclasses can override this to change the row types, and it still runs before the manager is
   * handed to the adapter.
   */
  protected void registerViewTypes(ViewTypeManager manager) {
    manager.addViewType(1, new CasualMusicAdapter());
    manager.addViewType(2, new CasualAudioViewType());
    manager.addViewType(3, new CasualBroadcastViewType());
  }

  @Override public void onDeviceStatusChangedEvent(DeviceStatusChangedEvent event) {
    for (ViewType viewType : viewTypeManager.getAllViewType()) {
      viewType.onDeviceStatusChanged(event.getDeviceStatus());
    }
  }

  @Override public void onAEventLovedChanged(LovedChangedEvent event) {
    boolean refresh = false;
    // The scan stops at the first row whose id matches, so only one row changes even if ids
    // repeat. The cast requires every row to be a LovableItem.
    for (int i = 0; i < adapter.getCount(); i++) {
      LovableItem lovable = (LovableItem) adapter.getDataItem(i);
      if (event.itemId == lovable.getId()) {
        refresh = true;
        lovable.setLoved(event.loved);
        break;
      }
    }
    // The list is redrawn only when an item actually changed.
    if (refresh) {
      adapter.notifyDataSetChanged();
    }
  }
}
