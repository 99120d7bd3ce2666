/*
 * Builds and rebinds list rows for CollectionDetail items, each showing a logo, a numbered title,
 * an info line, a favourite button and a play-state indicator. generateView inflates the row and
 * fills a CollectionHolder with its child views. It stores the holder as the view tag so
 * updateView can reuse it. Both paths end in bindItem, which redraws everything and reads the
 * current playback from DeviceState.deviceStatus. Favourite taps send add or remove requests.
 * Their listeners flip the model's loved flag, announce the change if that item is playing, and
 * rebind the row only if it still shows the same item.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PlayingItemLovedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.requests.AddItemToFavRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.QuickPlayRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.RemoveItemFromFavRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetail;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

/**
 *	ListView中数据项 对应的View 的提供者
 *
 *	通过数据构建出 对应的ItemView 并 绑定播放事件
 */
public class CollectionDetailViewProvider extends BaseViewProvider<CollectionDetail> {

  @Override
  public boolean match(CollectionDetail model) {
    return true;
  }

  @Override
  public View generateView(Context context, final CollectionDetail detail, ViewGroup parent, IChannel channel) {
    View view = LayoutInflater.from(context).inflate(R.layout.soundbox_thomas_listview_singles, parent, false);

    CollectionHolder holder = new CollectionHolder();
    // Child lookups, the tag and the row click listener all go on the wrapped view, because that
    // is the view returned to the list.
    View wrappedView = holder.wrapper(view);

    holder.detail = detail;
    // The title numbers rows from one, so a position value of 0 is shown as "1.".
    holder.position = position;
    holder.rootView = wrappedView;
    holder.favButton = (TextView) wrappedView.findViewById(R.id.textview_soundbox_thomas_collection_detail_add_favorite);
    holder.titleView = (PlayingTextView) wrappedView.findViewById(R.id.textview_soundbox_tomas_record_title);
    holder.infoView = (TextView) wrappedView.findViewById(R.id.textview_soundbox_tomas_record_info);
    holder.logoView = (ImageView) wrappedView.findViewById(R.id.imageview_soundbox_thomas_mychannel);
    // updateView casts this tag back to CollectionHolder, so it only works on views produced here.
    wrappedView.setTag(holder);

    bindItem(holder, detail);

    return wrappedView;
  }

  @Override
  public void updateView(Context context, CollectionDetail model, View view, IChannel channel) {
    CollectionHolder holder = (CollectionHolder) view.getTag();
    holder.detail = model;
    holder.position = position;
    bindItem(holder, model);
  }

  /**
   * Every listener is replaced on each call, so a recycled row never keeps click handlers bound to
   * the item it showed before.
   */
  void bindItem(CollectionHolder holder, final CollectionDetail detail) {
    // logo
    new ImageLoader2().loadSmallImage(holder.logoView, detail.getLogo());

    // 标题
    holder.titleView.setText((holder.position + 1) + "." + detail.getName());

    // 歌手等数据
    StringBuilder info = new StringBuilder(detail.getProvider());
    // The info line is the provider, then the artist and the duration, each added with "-" only
    // when non-empty. For example, provider "A", an empty artist and duration "03:20" give
    // "A-03:20".
    if (!TextUtils.isEmpty(detail.getArtist())) {
      info.append("-").append(detail.getArtist());
    }
    if (!TextUtils.isEmpty(detail.getDuration())) {
      info.append("-").append(detail.getDuration());
    }
    holder.infoView.setText(info.toString());

    // 喜爱
    if (detail.isLoved()) {
      // A loved item shows the selected, remove-favourite state, and tapping it sends a remove
      // request.
      holder.favButton.setSelected(true);
      holder.favButton.setText(R.string.thomas_collection_detail_remove_favorite);
      holder.favButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          RemoveItemFromFavRequest request = new RemoveItemFromFavRequest()
              .setItemId(detail.getId());

          RemoveFavListener listener = new RemoveFavListener();
          listener.detail = detail;
          listener.holder = holder;
          // The listener keeps both the holder and the detail so that, when the response arrives,
          // it can tell whether the row has since been reused for another item.
          new AlinkRequestRouter(listener).request(request);
        }
      });
    } else {
      holder.favButton.setSelected(false);
      holder.favButton.setText(R.string.thomas_collection_detail_add_favorite);
      holder.favButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          AddItemToFavRequest request = new AddItemToFavRequest()
              .setItemId(detail.getId());
          AddFavListener listener = new AddFavListener();
          listener.holder = holder;
          listener.detail = detail;
          new AlinkRequestRouter(listener).request(request);
        }
      });
    }

    // 点击播放
    holder.rootView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        QuickPlayRequest request = new QuickPlayRequest()
            .setAuditionType(1)
            .setCollectionId(detail.getCollectionId())
            .setItemId(detail.getId());
        // A collection id of 0 changes the audition type from 1 to 4 before the request is sent.
        if (0 == detail.getCollectionId()) {
          request.setAuditionType(4);
        }

        new AlinkRequestRouter().request(request);
      }
    });

    // The freshly bound row starts from the global device status, not the last event this holder
    // received.
    updatePlayStatus(holder, detail, DeviceState.deviceStatus);
  }

  void updatePlayStatus(CollectionHolder holder, CollectionDetail detail, DeviceStatus status) {
    // Only the item the device reports as current is marked. Play status 0 shows Playing, any
    // other value shows Pause, and every other row shows Stop.
    boolean matchItem = status.getItemId() == detail.getId();
    if (matchItem) {
      holder.titleView.setStatus(status.getPlayStatusValue() == 0 ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause);
    } else {
      holder.titleView.setStatus(PlayingTextView.Status.Stop);
    }
  }

  /**
   * Device status change events reach this holder through onAEventDeviceStatusChanged. The detail
   * field records which item the row shows at the moment.
   */
  class CollectionHolder extends ListenableViewHolder {

    int position;
    TextView favButton;
    ImageView logoView;
    PlayingTextView titleView;
    TextView infoView;
    View rootView;
    CollectionDetail detail;

    @Override
    public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
      updatePlayStatus(this, detail, event.getDeviceStatus());
    }
  }

  class AddFavListener implements ALinkBusiness.IListener {

    CollectionHolder holder;
    CollectionDetail detail;

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
      // Changing the shared model means any later bind of this item draws the remove-favourite
      // state.
      detail.setLoved(true);
      // The event is posted only for the item the device is playing, and only when the row's
      // context is an IChannel, because postEvent needs a channel.
      if (DeviceState.deviceStatus.getItemId() == detail.getId() && holder.rootView.getContext() instanceof IChannel) {
        AlinkApplication.postEvent((IChannel) holder.rootView.getContext(), PlayingItemLovedEvent.build(detail.getId(), true, 1));
      }

      // The identity check skips the redraw when the row now shows a different item, so stale data
      // is not drawn over it.
      if (holder.detail == detail) {
        bindItem(holder, detail);
      }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
      // On failure the server's result description is shown as a toast, and the model is left
      // unchanged.
      ToastHelperHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
    }

    @Override
    public boolean needUISafety() {
      return true;
    }
  }

  /**
   * Mirrors AddFavListener: it clears the loved flag and posts the loved event with false.
   */
  class RemoveFavListener implements ALinkBusiness.IListener {

    CollectionHolder holder;
    CollectionDetail detail;

    @Override
    public void onSuccess(ALinkRequest request, ALinkResponse response) {
      detail.setLoved(false);
      if (DeviceState.deviceStatus.getItemId() == detail.getId() && holder.rootView.getContext() instanceof IChannel) {
        AlinkApplication.postEvent((IChannel) holder.rootView.getContext(), PlayingItemLovedEvent.build(detail.getId(), false, 1));
      }

      if (holder.detail == detail) {
        bindItem(holder, detail);
      }
    }

    @Override
    public void onFailed(ALinkRequest request, ALinkResponse response) {
      ToastHelperHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
    }

    @Override
    public boolean needUISafety() {
      return true;
    }
  }
}
