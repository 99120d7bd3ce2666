/*
 * Builds and refreshes one row per collection item, with its cover, a numbered title, an info
 * line, a favorite toggle and a tap-to-play action. generateView and updateView store the current
 * item and position on a SingleViewHolder and then call bindItem, which redraws the row and
 * rewires every click handler. Favorite clicks send a request whose listener flips the item's
 * loved flag, tells the channel about it when that item is the one playing, and redraws the row.
 * The play marker on the title follows the shared DeviceState status when the row is bound, and
 * later follows device status events the holder receives.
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

public class CollectionDetailItemAdapter extends BaseViewProvider<CollectionDetail> {

    /**
     * Accepts every item, so this provider takes all CollectionDetail data it is offered.
     */
    @Override
    public boolean match(CollectionDetail data) {
        return true;
    }

    @Override
    public View generateView(Context context, final CollectionDetail detail, ViewGroup parent, IChannel bindChannel) {
        // The holder is tagged on the view it returns, so updateView can get it back from a
        // recycled row without looking up the child views again.
        View view = LayoutInflater.from(context).inflate(R.layout.soundbox_thomas_listview_singles, parent, false);
        SingleViewHolder holder = new SingleViewHolder();
        View itemView = holder.wrapper(view);
        holder.detail = detail;
        holder.position = position;
        holder.itemView = itemView;
        holder.favoriteButton = (TextView) itemView.findViewById(R.id.textview_soundbox_thomas_collection_detail_add_favorite);
        holder.titleView = (PlayingTextView) itemView.findViewById(R.id.textview_soundbox_tomas_record_title);
        holder.infoView = (TextView) itemView.findViewById(R.id.textview_soundbox_tomas_record_info);
        holder.coverImage = (ImageView) itemView.findViewById(R.id.imageview_soundbox_thomas_mychannel);
        itemView.setTag(holder);
        bindItem(holder, detail);
        return itemView;
    }

    @Override
    public void updateView(Context context, CollectionDetail detail, View view, IChannel bindChannel) {
        SingleViewHolder holder = (SingleViewHolder) view.getTag();
        // The holder is reused for another item, so detail is replaced here. The favorite
        // listeners compare against this field so they do not redraw a row that has since been
        // rebound.
        holder.detail = detail;
        holder.position = position;
        bindItem(holder, detail);
    }

    /**
     * Called on each bind and again after a favorite change succeeds. It rebuilds every listener
     * from the current detail, so closures from an earlier bind never act on the wrong item.
     */
    void bindItem(final SingleViewHolder holder, final CollectionDetail detail) {
        ImageLoader2 loader = new ImageLoader2();
        loader.loadSmallImage(holder.coverImage, detail.getLogo());
        // Titles count from one, so position 0 with name "Song" shows "1.Song".
        holder.titleView.setText((holder.position + 1) + "." + detail.getName());
        // The info line is the provider followed by each non-empty artist and duration, joined by
        // "-". For example, provider "P", an empty artist and duration "03:20" give "P-03:20".
        StringBuilder stringBuilder = new StringBuilder(detail.getProvider());
        if (!TextUtils.isEmpty(detail.getArtist())) {
            stringBuilder.append("-").append(detail.getArtist());
        }
        if (!TextUtils.isEmpty(detail.getDuration())) {
            stringBuilder.append("-").append(detail.getDuration());
        }
        holder.infoView.setText(stringBuilder.toString());
        // The button state, its label and its click action all come from the loved flag. A loved
        // item offers removal and any other item offers adding.
        if (detail.isLoved()) {
            holder.favoriteButton.setSelected(true);
            holder.favoriteButton.setText(R.string.thomas_collection_detail_remove_favorite);
            holder.favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The removal request also carries the favorite channel id, while the add
                    // request below sends only the item id.
                    RemoveItemFromFavRequest request = new RemoveItemFromFavRequest()
                            .setItemId(detail.getId())
                            .setChannelId(DouglasSettings.musicFavoriteChannel);
                    UnfavListener listener = new UnfavListener();
                    listener.detail = detail;
                    listener.holder = holder;
                    new AlinkRequestRouter(listener).request(request);
                }
            });
        } else {
            holder.favoriteButton.setSelected(false);
            holder.favoriteButton.setText(R.string.thomas_collection_detail_add_favorite);
            holder.favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddItemToFavRequest request = new AddItemToFavRequest()
                            .setItemId(detail.getId());
                    FavListener listener = new FavListener();
                    listener.holder = holder;
                    listener.detail = detail;
                    new AlinkRequestRouter(listener).request(request);
                }
            });
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checker shows its own offline toast, so this handler just returns without
                // sending a play request.
                if (new DeviceOfflineChecker().maybeDeviceOffline(v.getContext())) {
                    return;
                }
                QuickPlayRequest quickPlayRequest = new QuickPlayRequest()
                        .setAuditionType(1)
                        .setCollectionId(detail.getCollectionId())
                        .setItemId(detail.getId());
                // A collection id of 0 switches the audition type from 1 to 4. The request still
                // carries that zero collection id.
                if (0 == detail.getCollectionId()) {
                    quickPlayRequest.setAuditionType(4);
                }
                new AlinkRequestRouter().request(quickPlayRequest);
            }
        });
        // Sets the initial play marker from the status held in DeviceState. Later changes come in
        // through the holder's status event handler.
        updatePlayStatus(holder, detail, DeviceState.deviceStatus);
    }

    /**
     * Holds the row's views together with the item and position it is showing. The listeners close
     * over it, so its detail field is what shows whether the row still belongs to their item.
     */
    class SingleViewHolder extends ListenableViewHolder {
        CollectionDetail detail;
        ImageView coverImage;
        TextView favoriteButton;
        PlayingTextView titleView;
        TextView infoView;
        int position;
        View itemView;

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            // Keeps the play marker in step with each status event, using whatever item the holder
            // is showing at that moment.
            updatePlayStatus(SingleViewHolder.this, detail, event.getDeviceStatus());
        }
    }

    /**
     * Only the row whose item id equals the status item id shows Playing (play status 0) or Pause
     * (any other value). Every other row shows Stop.
     */
    void updatePlayStatus(SingleViewHolder holder, CollectionDetail detail, DeviceStatus status) {
        if (status.getItemId() == detail.getId()) {
            holder.titleView.setStatus(status.getPlayStatusValue() == 0 ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause);
        } else {
            holder.titleView.setStatus(PlayingTextView.Status.Stop);
        }
    }

    /**
     * Handles the add-to-favorites result. The holder and the detail are both captured when the
     * click happens.
     */
    class FavListener implements ALinkBusiness.IListener {
        SingleViewHolder holder;
        CollectionDetail detail;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // The flag is changed on the model object, so the next bind of this item shows it as
            // loved even when the row has been recycled.
            detail.setLoved(true);
            // The loved event is posted only when this item is the one DeviceState reports as
            // current and the view's context can serve as an event channel.
            if (DeviceState.deviceStatus.getItemId() == detail.getId() && holder.itemView.getContext() instanceof IChannel) {
                AlinkApplication.postEvent((IChannel) holder.itemView.getContext(), PlayingItemLovedEvent.build(detail.getId(), true, 1));
            }
            // A row reused for another item while the request was in flight is left alone, so the
            // other item's display is not overwritten.
            if (holder.detail == detail) {
                bindItem(holder, detail);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Failures show the server's result description and leave the loved flag as it was.
            ToastHelperHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    /**
     * Mirrors FavListener for removal. It clears the loved flag and posts the loved event with
     * false.
     */
    class UnfavListener implements ALinkBusiness.IListener {
        SingleViewHolder holder;
        CollectionDetail detail;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            detail.setLoved(false);
            if (DeviceState.deviceStatus.getItemId() == detail.getId() && holder.itemView.getContext() instanceof IChannel) {
                AlinkApplication.postEvent((IChannel) holder.itemView.getContext(), PlayingItemLovedEvent.build(detail.getId(), false, 1));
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
