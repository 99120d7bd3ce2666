/*
 * Builds music and radio rows: a name and three SubItemHorizontalView slots. generateView inflates
 * the row, wraps it through the holder and stores the holder as the tag. updateView rebinds from
 * that tag and repaints the play indicators. Row and slot taps go to listener classes given this
 * provider, whose pause, play, playItem and openCollection methods send the matching commands.
 * Play indicators follow DeviceState.deviceStatus and the device-status events delivered to the
 * holder.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.page.soundbox.thomas.ThomasActivity;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.requests.PlayControlRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.fragments.CollectionFragment;
import com.aliyun.alink.page.soundbox.thomas.home.modules.ContentMusicRadioModel;
import com.aliyun.alink.page.soundbox.uikit.model.SubItem;
import com.aliyun.alink.page.soundbox.uikit.textview.SubItemHorizontalView;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.List;

/**
 *	ListView 中数据项对应的View 的提供者
 *
 * 	通过数据构建出 对应的ItemView 并绑定点击事件
 */
public class ContentMusicRadioViewProvider extends BaseViewProvider<ContentMusicRadioModel> {

  /**
   * Slot view ids, where index i is the i-th sub-item.
   */
  int[] subItemIds = {
      R.id.channelitemhorizontalview_soundbox_tomas_listview_channel_subitem_1,
      R.id.channelitemhorizontalview_soundbox_tomas_listview_channel_subitem_2,
      R.id.channelitemhorizontalview_soundbox_tomas_listview_channel_subitem_3
  };

  @Override
  public boolean match(ContentMusicRadioModel model) {
    return true;
  }

  @Override
  public View generateView(Context context, ContentMusicRadioModel model, ViewGroup parent, IChannel channel) {
    View view = LayoutInflater.from(context).inflate(R.layout.soundbox_tomas_listview_musicradio, parent, false);

    MusicRadioHolder holder = new MusicRadioHolder();
    // The model is set before wrapping so that status events reaching the holder have a model to
    // compare against.
    holder.model = model;

    View wrappedView = holder.wrapper(view);
    holder.rootView = wrappedView;
    wrappedView.setTag(holder);

    holder.nameView = (TextView) wrappedView.findViewById(R.id.textview_tomas_listview_musicradio_name);
    for (int i = 0; i < 3; ++i) {
      holder.itemViews[i] = (SubItemHorizontalView) wrappedView.findViewById(subItemIds[i]);
    }

    bindView(model, holder);
    return wrappedView;
  }

  @Override
  public void updateView(Context context, ContentMusicRadioModel model, View view, IChannel channel) {
    MusicRadioHolder holder = (MusicRadioHolder) view.getTag();
    holder.model = model;
    bindView(model, holder);
    // After a rebind, the indicators are repainted from the global device status.
    updatePlayStatus(holder, model, DeviceState.deviceStatus);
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
   * Plays the sub-item by id through audio client instance 0, passing 0L and 5.
   */
  void playItem(SubItem item) {
    TomasAudioClient.getInstance(0).playMusic(item.getId(), 0L, 5);
  }

  private void bindView(final ContentMusicRadioModel model, MusicRadioHolder holder) {
    holder.nameView.setText(model.getName());
    holder.rootView.setOnClickListener(new MusicRadioClickListener(this, model));

    List<SubItem> list = model.getSubItemList();
    // Slots are rebound only when there are exactly three sub-items. Otherwise the slots keep
    // whatever items and listeners they had before.
    if (list != null && list.size() == 3) {
      for (int i = 0; i < 3; ++i) {
        final SubItem subItem = list.get(i);
        holder.itemViews[i].setItem(subItem);
        holder.itemViews[i].setOnClickListener(new MusicRadioItemClickListener(this, subItem));
      }
    }
  }

  /**
   * The model argument plays no part here: the intent always carries type 16.
   */
  void openCollection(Context context, ContentMusicRadioModel model) {
    Intent intent = new Intent(context, ThomasActivity.class);
    intent.putExtra("FRAGMENT_NAME", CollectionFragment.class.getName());
    intent.putExtra("type", 16);
    context.startActivity(intent);
  }

  private void updatePlayStatus(MusicRadioHolder holder, ContentMusicRadioModel music, DeviceStatus status) {
    if (music.getSubItemList() != null) {
      List<SubItem> list = music.getSubItemList();
      // The loop stops at the list size or three, whichever is smaller. A slot lights up only when
      // play status is 0 and the device's current collection id equals that sub-item's id. For
      // example, a two-item list updates slots 0 and 1 only.
      for (int i = 0; i < music.getSubItemList().size() && i < 3; ++i) {
        final SubItem subItem = list.get(i);
        SubItemHorizontalView itemView = holder.itemViews[i];
        if (status.getPlayStatusValue() == 0 && status.getItemCollectionId() == subItem.getId()) {
          itemView.setPlaying(true);
        } else {
          itemView.setPlaying(false);
        }
      }
    }
  }

  /**
   * The model field is replaced on every update, so status events are checked against the item the
   * row shows now.
   */
  class MusicRadioHolder extends ListenableViewHolder {

    ContentMusicRadioModel model;
    TextView nameView;
    SubItemHorizontalView[] itemViews = new SubItemHorizontalView[3];
    View rootView;

    @Override
    public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
      updatePlayStatus(this, model, event.getDeviceStatus());
    }
  }
}
