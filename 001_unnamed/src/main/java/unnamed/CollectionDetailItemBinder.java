/*
 * Builds and refreshes list rows for single collection items: title with a running number, a
 * subtitle, a logo, a love toggle and a play-state marker. generateView inflates a row, stores a
 * view holder in the view's tag and binds it; updateView reuses that tag, so it must only receive
 * views made here. bindView installs fresh click listeners that send add or remove favorite
 * requests and route their replies to the two inner listener classes. Play state comes from the
 * shared SoundBoxState.deviceStatus at bind time, and later from device status events delivered to
 * the holder.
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
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetail;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

public class CollectionDetailItemBinder extends ViewProvider<CollectionDetail> {

    @Override
    public boolean match(CollectionDetail data) {
        // Accepts every item, so this binder handles any CollectionDetail it is offered.
        return true;
    }

    @Override
    public View generateView(Context context, CollectionDetail data, ViewGroup parent, IChannel channel) {
        View view = LayoutInflater.from(context).inflate(AppResources3.LayoutIds.collectionDetailItem, parent, false);
        CollectionDetailViewHolder holder = new CollectionDetailViewHolder();
        // The holder's wrapper may return a different view than the inflated one, and that
        // returned view is the one tagged, bound and returned.
        view = holder.wrapper(view);
        holder.detail = data;
        // The row number comes from the inherited position, read at bind time, and is also
        // refreshed in updateView.
        holder.index = position;
        holder.itemView = view;
        holder.loveButton = (TextView) view.findViewById(AppResources3.Ids.detailLove);
        holder.playingText = (PlayingTextView) view.findViewById(AppResources3.Ids.detailName);
        holder.subtitleText = (TextView) view.findViewById(AppResources3.Ids.detailInfo);
        holder.logo = (ImageView) view.findViewById(AppResources3.Ids.logo);
        view.setTag(holder);
        bindView(holder, data);
        return view;
    }

    @Override
    public void updateView(Context context, CollectionDetail data, View view, IChannel channel) {
        // Expects the tag set by generateView; a view from elsewhere fails this cast.
        CollectionDetailViewHolder holder = (CollectionDetailViewHolder) view.getTag();
        holder.detail = data;
        holder.index = position;
        bindView(holder, data);
    }

    /**
     * Every bind replaces the love and row click listeners, so a reused view never keeps callbacks
     * pointing at the previous item.
     */
    void bindView(CollectionDetailViewHolder holder, CollectionDetail data) {
        new ImageLoader2().loadSmallImage(holder.logo, data.getLogo());
        // The number is one-based, e.g. index 0 and name "Song" give "1.Song".
        holder.playingText.setText((holder.index + 1) + "." + data.getName());
        // getProvider() must not be null, since the StringBuilder constructor throws on null;
        // empty artist or duration parts are skipped, so provider "P", artist "A" and duration
        // "3:20" give "P-A-3:20", and no artist gives "P-3:20".
        StringBuilder sb = new StringBuilder(data.getProvider());
        if (!TextUtils.isEmpty(data.getArtist())) {
            sb.append("-").append(data.getArtist());
        }
        if (!TextUtils.isEmpty(data.getDuration())) {
            sb.append("-").append(data.getDuration());
        }
        holder.subtitleText.setText(sb.toString());
        // A loved item gets the remove listener and an unloved one the add listener, so one button
        // toggles in both directions.
        if (data.isLoved()) {
            holder.loveButton.setSelected(true);
            holder.loveButton.setText(AppResources3.Ids2.lovedLabel);
            holder.loveButton.setOnClickListener(new RemoveFavDetailClickListener(this, data, holder));
        } else {
            holder.loveButton.setSelected(false);
            holder.loveButton.setText(AppResources3.Ids2.loveLabel);
            holder.loveButton.setOnClickListener(new AddFavDetailClickListener(this, data, holder));
        }
        holder.itemView.setOnClickListener(new DetailQuickPlayClickListener(this, data));
        updateStatus(holder, data, SoundBoxState.deviceStatus);
    }

    void updateStatus(CollectionDetailViewHolder holder, CollectionDetail data, DeviceStatus deviceStatus) {
        // Items are matched by item id: the playing item shows Playing or Pause by play status,
        // and every other row shows Stop.
        if (deviceStatus.getItemId() == data.getId()) {
            holder.playingText.setStatus(DeviceStatus.STATUS_PLAY == deviceStatus.getPlayStatusValue()
                    ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause);
        } else {
            holder.playingText.setStatus(PlayingTextView.Status.Stop);
        }
    }

    /**
     * Receives the result of an add request; detail and holder must be set before the request is
     * sent.
     */
    class AddLovedListener implements ALinkBusiness.IListener {

        CollectionDetail detail;
        CollectionDetailViewHolder holder;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            detail.setLoved(true);
            // The loved event is posted only when this item is the one now playing and the row's
            // context is an IChannel to post on.
            if (SoundBoxState.deviceStatus.getItemId() == detail.getId()
                    && holder.itemView.getContext() instanceof IChannel) {
                PlayingItemLovedEvent event = PlayingItemLovedEvent.build(detail.getId(), true, 1);
                AlinkApplication.postEvent((IChannel) holder.itemView.getContext(), event);
            }
            // rebind only if the holder still shows this item
            if (holder.detail == detail) {
                bindView(holder, detail);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // On failure nothing is changed; only the server's description is shown.
            ToastHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }

    }

    /**
     * Mirror of AddLovedListener for remove requests: it clears the loved flag and posts a
     * not-loved event.
     */
    class RemoveLovedListener implements ALinkBusiness.IListener {

        CollectionDetail detail;
        CollectionDetailViewHolder holder;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            detail.setLoved(false);
            if (SoundBoxState.deviceStatus.getItemId() == detail.getId()
                    && holder.itemView.getContext() instanceof IChannel) {
                PlayingItemLovedEvent event = PlayingItemLovedEvent.build(detail.getId(), false, 1);
                AlinkApplication.postEvent((IChannel) holder.itemView.getContext(), event);
            }
            // rebind only if the holder still shows this item
            if (holder.detail == detail) {
                bindView(holder, detail);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            ToastHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }

    }

    /**
     * Holds the row's views and its current item so device status events can restyle the row
     * without a rebind.
     */
    class CollectionDetailViewHolder extends ListenableViewHolder {

        View itemView;
        CollectionDetail detail;
        TextView loveButton;
        ImageView logo;
        PlayingTextView playingText;
        TextView subtitleText;
        int index;

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            // Uses the status carried by the event rather than the shared SoundBoxState copy.
            updateStatus(this, detail, event.getDeviceStatus());
        }

    }

}
