/*
 * Builds content rows: a name and three ContentItemView slots. Tapping the row opens
 * ThomasActivity with CollectionFragment, passing the model's type and tagCode. Each slot carries
 * its SubItem as its view tag, and tapping it goes to a SubItemClickListener given this provider.
 * play, pause and quickPlay send the matching device requests. Play indicators are refreshed on
 * every bind and on device status events through the holder.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.page.soundbox.thomas.ThomasActivity;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.requests.PlayControlRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.QuickPlayRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.fragments.CollectionFragment;
import com.aliyun.alink.page.soundbox.thomas.home.modules.ContentModel;
import com.aliyun.alink.page.soundbox.uikit.home.ContentItemView;
import com.aliyun.alink.page.soundbox.uikit.model.SubItem;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.List;

/**
 *	ListView 中数据项对应的View 的提供者
 *
 * 	通过数据构建出 对应的ItemView 并绑定点击事件
 */
public class ContentViewProvider extends  BaseViewProvider<ContentModel> {

  private String tag = "ContentViewProvider";

  /**
   * Slot view ids, where index i is the i-th sub-item.
   */
  int[] subItemIds = {
      R.id.channelitemverticalview_soundbox_tomas_listview_channel_subitem_1,
      R.id.channelitemverticalview_soundbox_tomas_listview_channel_subitem_2,
      R.id.channelitemverticalview_soundbox_tomas_listview_channel_subitem_3
  };

  @Override
  public boolean match(ContentModel model) {
    return true;
  }

  @Override
  public View generateView(Context context, ContentModel model, ViewGroup parent, IChannel channel) {

    View view = LayoutInflater.from(context).inflate(R.layout.soundbox_tomas_listview_content, parent, false);

    // 构建subView
    ContentHolder holder = new ContentHolder();
    // The holder, child lookups and row click listener all use the wrapped view that is returned
    // to the list.
    View wrapperView = holder.wrapper(view);
    holder.rootView = wrapperView;

    holder.model = model;
    holder.nameView = (TextView) wrapperView.findViewById(R.id.textview_tomas_listview_content_name);
    for (int i = 0; i < subItemIds.length; ++i) {
      holder.itemViews[i] = (ContentItemView) wrapperView.findViewById(subItemIds[i]);
    }

    bindView(model, holder);
    return wrapperView;
  }

  @Override
  public void updateView(Context context, ContentModel model, View view, IChannel channel) {
    ContentHolder holder = (ContentHolder) view.getTag();
    holder.model = model;
    bindView(model, holder);
  }

  void bindView(final ContentModel model, ContentHolder holder) {
    holder.nameView.setText(model.getName());
    holder.rootView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Context context = v.getContext();
        // The bundle is sized for the two extras, type and tagCode.
        Bundle args = new Bundle(2);
        args.putInt("type", model.type);
        args.putString("tagCode", model.tagCode);
        Intent intent = new Intent(context, ThomasActivity.class);
        intent.putExtra("FRAGMENT_NAME", CollectionFragment.class.getName());
        intent.putExtras(args);
        context.startActivity(intent);
      }
    });

    List<SubItem> subItemList = model.getList();
    // Slots are rebound only when the list holds exactly three items.
    if (subItemList != null && subItemList.size() == 3) {
      for (int i = 0; i < 3; ++i) {
        final SubItem subItem = subItemList.get(i);
        ContentItemView itemView = holder.itemViews[i];
        itemView.setSubItem(subItem);
        // The listener receives only the provider, so the clicked item travels on the view's tag.
        itemView.setTag(subItem);
        itemView.setOnClickListener(new SubItemClickListener(this));
      }
    }

    // Play state is refreshed on every bind, whether or not the slots were rebound.
    updatePlayStatus(holder, model, DeviceState.deviceStatus);
  }

  /**
   * All three slots are always visited, and any slot beyond the list's size is switched off. For
   * example, a null list turns off all three.
   */
  void updatePlayStatus(ContentHolder holder, ContentModel model, DeviceStatus status) {
    int count = 3;
    List<SubItem> list = model.getList();
    for (int i = 0; i < count; ++i) {
      ContentItemView itemView = holder.itemViews[i];
      if (list != null && i < list.size()
          && list.get(i).getId() == status.getItemCollectionId() && status.getPlayStatusValue() == 0/*play*/) {
        itemView.setPlaying(true);
      } else {
        itemView.setPlaying(false);
      }
    }
  }

  /**
   * Each command is addressed to DeviceState.uuid, which is set before buildParams is called and
   * before the request is routed.
   */
  void pause() {
    PlayControlRequest request = PlayControlRequest.buildPauseRequest();
    request.setUuid(DeviceState.uuid);
    request.buildParams();
    new AlinkRequestRouter().request(request);
  }

  void play() {
    PlayControlRequest request = PlayControlRequest.buildPlayRequest();
    request.setUuid(DeviceState.uuid);
    request.buildParams();
    new AlinkRequestRouter().request(request);
  }

  /**
   * Plays the whole sub-item as a collection: audition type 1, with the collection id taken from
   * the sub-item's id and no item id.
   */
  void quickPlay(SubItem item) {
    QuickPlayRequest request = new QuickPlayRequest()
        .setAuditionType(1)
        .setCollectionId(item.getId());
    new AlinkRequestRouter().request(request);
  }

  /**
   * Device status events reach this holder and are checked against its current model.
   */
  class ContentHolder extends ListenableViewHolder {

    TextView nameView;
    ContentItemView[] itemViews = (new ContentItemView[3]);
    View rootView;
    ContentModel model;

    @Override
    public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
      updatePlayStatus(this, model, event.getDeviceStatus());
    }
  }
}
