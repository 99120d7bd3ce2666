/*
 * Renders the items of a collection as numbered rows, each with a favorite button and a play
 * indicator, and accepts every CollectionDetail. Both view paths store the detail and the current
 * position in a CollectionDetailViewHolder and then call bindDetail. bindDetail builds the title
 * and info text, picks the love button's state and handler from isLoved, and sets the row tap to
 * quick-play the item. Favorite replies come back to the inner listeners, which update isLoved,
 * post an event when the item is the one playing, and rebind if the holder still shows it.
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

public class CollectionDetailRenderer extends ViewProvider<CollectionDetail> {
    @Override
    public boolean match(CollectionDetail collectionDetail) {
        return true;
    }

    @Override
    public View generateView(Context context, CollectionDetail collectionDetail, ViewGroup parent, IChannel channel) {
        View contentView = LayoutInflater.from(context).inflate(AppResources3.LayoutIds.collectionDetailItem, parent, false);
        CollectionDetailViewHolder holder = new CollectionDetailViewHolder();
        View rootView = holder.wrapper(contentView);
        holder.detail = collectionDetail;
        // Copies the renderer's position at the time of the call; bindDetail numbers the row from
        // this copy.
        holder.position = position;
        holder.root = rootView;
        holder.loveButton = (TextView) rootView.findViewById(AppResources3.Ids.loveButton);
        holder.playingText = (PlayingTextView) rootView.findViewById(AppResources3.Ids.detailNameText);
        holder.infoText = (TextView) rootView.findViewById(AppResources3.Ids.detailInfoText);
        holder.logo = (ImageView) rootView.findViewById(AppResources3.Ids.logo);
        // Storing the holder as the view's tag lets updateView fetch it back from a recycled view.
        rootView.setTag(holder);
        bindDetail(holder, collectionDetail);
        return rootView;
    }

    @Override
    public void updateView(Context context, CollectionDetail collectionDetail, View convertView, IChannel channel) {
        CollectionDetailViewHolder holder = (CollectionDetailViewHolder) convertView.getTag();
        holder.detail = collectionDetail;
        holder.position = position;
        bindDetail(holder, collectionDetail);
    }

    void bindDetail(CollectionDetailViewHolder holder, CollectionDetail collectionDetail) {
        new ImageLoader2().loadSmallImage(holder.logo, collectionDetail.getLogo());
        // Numbers are one-based: position 0 with the name Intro gives "1.Intro".
        holder.playingText.setText((holder.position + 1) + "." + collectionDetail.getName());
        // The provider comes first and each non-empty part adds a dash. Provider P, an empty
        // artist and duration 03:20 give "P-03:20"; with artist A the text becomes "P-A-03:20".
        StringBuilder builder = new StringBuilder(collectionDetail.getProvider());
        if (!TextUtils.isEmpty(collectionDetail.getArtist())) {
            builder.append("-").append(collectionDetail.getArtist());
        }
        if (!TextUtils.isEmpty(collectionDetail.getDuration())) {
            builder.append("-").append(collectionDetail.getDuration());
        }
        holder.infoText.setText(builder.toString());
        // Loved items show the selected loved label, and a tap removes the favorite. Other items
        // show the love label, and a tap adds it. Each bind swaps the handler to match the current
        // state.
        if (collectionDetail.isLoved()) {
            holder.loveButton.setSelected(true);
            holder.loveButton.setText(AppResources3.Ids2.lovedLabel);
            holder.loveButton.setOnClickListener(new RemoveFavoriteClickListener(this, collectionDetail, holder));
        } else {
            holder.loveButton.setSelected(false);
            holder.loveButton.setText(AppResources3.Ids2.loveLabel);
            holder.loveButton.setOnClickListener(new AddFavoriteClickListener(this, collectionDetail, holder));
        }
        // The row tap is set on every bind, whatever the favorite state.
        holder.root.setOnClickListener(new DetailQuickPlayClickListener2(this, collectionDetail));
        // Uses the last known device status, so a new or reused row shows the right indicator at
        // once.
        updatePlayStatus(holder, collectionDetail, SoundBoxState.deviceStatus);
    }

    void updatePlayStatus(CollectionDetailViewHolder holder, CollectionDetail collectionDetail, DeviceStatus deviceStatus) {
        // Compares the playing item id, not the collection id. A matching id gives Playing under
        // STATUS_PLAY and Pause otherwise; any other id gives Stop.
        if (deviceStatus.getItemId() == collectionDetail.getId()) {
            holder.playingText.setStatus(deviceStatus.getPlayStatusValue() == DeviceStatus.STATUS_PLAY ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause);
        } else {
            holder.playingText.setStatus(PlayingTextView.Status.Stop);
        }
    }

    class CollectionDetailViewHolder extends ListenableViewHolder {
        CollectionDetail detail;
        View root;
        int position;
        ImageView logo;
        PlayingTextView playingText;
        TextView infoText;
        TextView loveButton;

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            updatePlayStatus(this, detail, event.getDeviceStatus());
        }
    }

    class AddFavoriteListener implements ALinkBusiness.IListener {
        CollectionDetailViewHolder holder;
        CollectionDetail detail;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // The model is updated first, so the rebind below and any later bind of this item show
            // it as loved.
            detail.setLoved(true);
            // A loved event with the item id and the new state is posted only when the changed
            // item is the one now playing and the row's context is an IChannel.
            if (SoundBoxState.deviceStatus.getItemId() == detail.getId() && holder.root.getContext() instanceof IChannel) {
                AlinkApplication.postEvent((IChannel) holder.root.getContext(), PlayingItemLovedEvent.build(detail.getId(), true, 1));
            }
            // Skips the redraw when the holder was reused for another item while the request ran.
            if (holder.detail == detail) {
                bindDetail(holder, detail);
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

    class RemoveFavoriteListener implements ALinkBusiness.IListener {
        CollectionDetailViewHolder holder;
        CollectionDetail detail;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // Same steps as the add path, but the loved flag is cleared and false is sent in the
            // posted event.
            detail.setLoved(false);
            if (SoundBoxState.deviceStatus.getItemId() == detail.getId() && holder.root.getContext() instanceof IChannel) {
                AlinkApplication.postEvent((IChannel) holder.root.getContext(), PlayingItemLovedEvent.build(detail.getId(), false, 1));
            }
            if (holder.detail == detail) {
                bindDetail(holder, detail);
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
}
