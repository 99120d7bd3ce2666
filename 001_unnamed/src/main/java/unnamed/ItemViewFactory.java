/*
 * Binds the rows of a favourites list of Item objects: generateView builds an ItemViewHolder,
 * bindView fills text, image and state, and updateView rebinds a reused row. A single
 * ItemClickListener per bind serves both the row and its loved view, and tells them apart by view
 * type. A click on the loved view adds or removes the favourite. Any other click starts quick play
 * unless the device looks offline. Request results come back to the same listener, which updates
 * the item's loved flag and the view. Play and loved indicators are refreshed from SoundBoxState
 * at bind time and on device status events.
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
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.BaseListViewFragment;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.models.Item;
import com.aliyun.alink.page.soundbox.thomas.common.requests.AddItemToFavRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.QuickPlayRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.RemoveItemFromFavRequest;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

/**
 * 收藏列表ListView的IViewBinder
 */
public class ItemViewFactory extends ViewProvider<Item> {
     /**
      * Toast helper fetched once when the factory is created; used for the success message.
      */
     private ToastHelper3 toast = DougActivity.getToast();

    @Override
    public View generateView(Context context, Item item, ViewGroup parent, IChannel channel) {
        View rootView = LayoutInflater.from(context).inflate(LayoutIds.itemRow, parent, false);

        ItemViewHolder holder = new ItemViewHolder();
        rootView = holder.wrapper(rootView);
        holder.rootView = rootView;
        holder.logoView = (ImageView) rootView.findViewById(Ids.itemLogo);
        holder.titleView = (TextView) rootView.findViewById(Ids.itemTitle);
        holder.infoView = (TextView) rootView.findViewById(Ids.itemInfo);
        holder.lovedView = (TextView) rootView.findViewById(Ids.itemLoved);

        // bindView works on the holder directly, so running it before setTag is harmless.
        bindView(context, item, holder, channel);
        rootView.setTag(holder);
        return rootView;
    }

    @Override
    public void updateView(Context context, Item item, View convertView, IChannel channel) {
        ItemViewHolder holder = (ItemViewHolder) convertView.getTag();
        bindView(context, item, holder, channel);
    }

    private void bindView(final Context context, final Item item, ItemViewHolder holder, IChannel channel) {
        holder.titleView.setText(item.getName());

        StringBuilder builder = new StringBuilder();
        builder.append(item.getProvider());
        if (! TextUtils.isEmpty(item.getArtist())) {
            builder.append("-").append(item.getArtist());
        }

        // Counts of 10000 or more are shown in units of ten thousand with integer division, e.g.
        // 23456 gives "收听人气:2万人". Counts from 1 to 9999 are shown as they are, and zero or less
        // adds nothing. The toString() results are discarded; the builder carries the text.
        if (10000 <= item.audienceCount) {
            builder.append("-").append("收听人气:").append(item.audienceCount/10000).append("万人").toString();
        } else if (item.audienceCount > 0) {
            builder.append("-").append("收听人气:").append(item.audienceCount).append("人").toString();
        }
        holder.infoView.setText(builder.toString());
        // Set from the item first; updatePlayingStatus below can only turn it on.
        holder.lovedView.setSelected(item.isLoved());

        new ImageLoader2().loadSmallImage(holder.logoView, item.getLogo());

        // A new listener per bind captures this item and holder, so a reused row never acts on its
        // previous item.
        ItemClickListener clickListener = new ItemClickListener(channel, item, holder);

        holder.rootView.setOnClickListener(clickListener);
        holder.lovedView.setOnClickListener(clickListener);
        // holder.item must be set before status events arrive, because onAEventDeviceStatusChanged
        // passes it to updatePlayingStatus.
        holder.item = item;
        updatePlayingStatus(holder, item, SoundBoxState.deviceStatus);
    }

    void updatePlayingStatus(ItemViewHolder holder, Item item, DeviceStatus deviceStatus) {
        PlayingTextView.Status st = PlayingTextView.Status.Stop;
        if (deviceStatus.getItemId() == item.getId()) {
            // For the matching item, a play status value of 0 means Playing and any other value
            // means Pause.
            st = Integer.valueOf(deviceStatus.getPlayStatus().getValue()) == 0 ? PlayingTextView.Status.Playing
                    : PlayingTextView.Status.Pause;
        }
        ((PlayingTextView) holder.titleView).setStatus(st);

        // A loveAudioItemId of 0 means no loved notice. A match marks both view and model as
        // loved, and nothing here clears the flag.
        if (0 != deviceStatus.getLoveAudioItemId() && item.getId() == deviceStatus.getLoveAudioItemId()) {
            holder.lovedView.setSelected(true);
            item.setLoved(true);
        }
    }



    /**
     * Acts as the click handler and as the callback for the requests it issues, so onSuccess sees
     * results of both favourite and quick play requests.
     */
    class ItemClickListener implements View.OnClickListener, ALinkBusiness.IListener {
        private IChannel channel;
        private Item item;
        private ItemViewHolder holder;

        private ALinkRequestHandler businessHelper;

        /**
         * Created on first use and reused for every later request from this listener.
         */
        public ALinkRequestHandler getALinkBusiness() {
            if (null == businessHelper) {
                businessHelper = new ALinkRequestHandler(this);
            }
            return businessHelper;
        }

        public ItemClickListener(IChannel channel, Item item, ItemViewHolder holder) {
            this.channel = channel;
            this.item = item;
            this.holder = holder;
        }

        @Override
        public void onClick(final View v) {

            // The loved view is a TextView, so a click there toggles the favourite. The request
            // chosen follows the item's current loved flag, and removal also carries the broadcast
            // favourite channel id.
            if ( v instanceof TextView ) {
                if (item.isLoved()) {
                    RemoveItemFromFavRequest request = new RemoveItemFromFavRequest()
                            .setItemId(item.getId()).setChannelId(DouglasConfigModule.broadcastFavoriteChannelId);
                    getALinkBusiness().request(request);
                } else {
                    AddItemToFavRequest request = new AddItemToFavRequest().setItemId(item.getId());
                    getALinkBusiness().request(request);
                }
            } else {
                // Quick play is sent only when the offline check passes, and the play animation
                // event is posted before the request.
                OfflineChecker deviceOfflineChecker = new OfflineChecker();
                if (!deviceOfflineChecker.maybeDeviceOffline(v.getContext())) {
                    BaseListViewFragment.postPlayAnimatorEvent(channel.getChannelID(), v);
                    QuickPlayRequest request = new QuickPlayRequest().setAuditionType(QuickPlayRequest.AUDITION_TYPE_SINGLES)
                            .setItemId(item.getId())
                            .setUUID(AppManager.getInstance().getUuid());
                    getALinkBusiness().request(request);
                }
            }
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // Quick play success changes nothing. For a favourite request the new flag is true
            // unless the finished request was a removal.
            if (! (request.getContext() instanceof QuickPlayRequest)) {
                boolean loved = ! (request.getContext() instanceof RemoveItemFromFavRequest);
                item.setLoved(loved);
                holder.lovedView.setSelected(item.isLoved());
                toast.toast(AlinkApplication.getInstance(), item.isLoved() ? Ids2.addedToFavorites : Ids2.removedFromFavorites, 1);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // On failure the response description is shown and the loved state is left as it was.
            DougActivity.getToast().toast(AlinkApplication.getInstance(), response.getResult().description, 1);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    /**
     * Holds the row's views; item points at what the row shows now.
     */
    class ItemViewHolder extends ListenableViewHolder {
        private View rootView;
        private ImageView logoView;
        private TextView titleView;
        private TextView infoView;
        private TextView lovedView;

        Item item;

        private ItemViewHolder() {}

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            updatePlayingStatus(this, item, event.getDeviceStatus());
        }
    }
}
