/*
 * Renders one broadcast row in a list and turns taps on it into requests to the device service.
 * generateView inflates the row and fills a BroadcastViewHolder, updateView reuses the holder
 * stored in the view's tag, and both go through bindView, which writes the texts and the favorite
 * state and attaches a fresh click listener. The holder re-applies play and favorite state
 * whenever a device status event arrives, using the item recorded by the last bind. The click
 * listener either toggles the favorite or starts playback, and its success callback keeps the
 * item's loved flag and the add button in step.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
 * 电台item
 */

public class BroadcastAdapter extends BaseViewProvider<Item> {

    /**
     * Keeps the row's views and the item the row currently shows; the item is replaced on every
     * bind, so status events are applied to the row's present content.
     */
    class BroadcastViewHolder extends ListenableViewHolder {

        private View itemView;
        private ImageView logoView;
        private TextView titleView;
        private TextView infoView;
        private TextView addButton;

        Item item;

        private BroadcastViewHolder() {
        }

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            updatePlayingStatus(this, item, event.getDeviceStatus());
        }
    }

    /**
     * Fetched once when the adapter is created and used for the favorite toasts; failure toasts
     * fetch the helper again each time.
     */
    private ToastHelper toaster = DougActivity.getToast();

    @Override
    public View generateView(android.content.Context context, Item item, android.view.ViewGroup parent, com.aliyun.alink.sdk.abus.IChannel theChannel) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(ResourceIds.Layout.view_soundbox_douglasv2_broadcast, parent, false);
        BroadcastViewHolder holder = new BroadcastViewHolder();
        // wrapper returns the view that becomes the row, and the child views are looked up in that
        // view.
        View itemView = holder.wrapper(view);
        holder.itemView = itemView;
        holder.logoView = (ImageView) itemView.findViewById(ResourceIds.ViewIds.imageview_soundbox_broadcast);
        holder.titleView = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_soundbox_broadcast_title);
        holder.infoView = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_soundbox_broadcast_info);
        holder.addButton = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_soundbox_broadcast_add);
        bindView(context, item, holder, theChannel);
        // The tag lets updateView recover this holder when the list hands back a recycled row.
        itemView.setTag(holder);
        return itemView;
    }

    @Override
    public void updateView(Context context, Item item, View currentView, com.aliyun.alink.sdk.abus.IChannel theChannel) {
        BroadcastViewHolder holder = (BroadcastViewHolder) currentView.getTag();
        bindView(context, item, holder, theChannel);
    }

    private void bindView(android.content.Context context, Item item, BroadcastViewHolder holder, com.aliyun.alink.sdk.abus.IChannel theChannel) {
        holder.titleView.setText(item.getName());
        // Joins provider, optional artist and optional audience with hyphens; for example,
        // provider A, artist B and 500 listeners give A-B-收听人气:500人.
        StringBuilder builder = new StringBuilder();
        builder.append(item.getProvider());
        if (!TextUtils.isEmpty(item.getArtist())) {
            builder.append("-").append(item.getArtist());
        }
        // Counts of 10000 and up are shown in units of ten thousand using integer division, so
        // 25300 shows as 2万人; counts from 1 to 9999 are shown exactly, and zero or negative counts
        // add nothing.
        if (10000 <= item.audienceCount) {
            builder.append("-").append("收听人气:").append(item.audienceCount / 10000).append("万人");
        } else if (0 < item.audienceCount) {
            builder.append("-").append("收听人气:").append(item.audienceCount).append("人");
        }
        holder.infoView.setText(builder.toString());
        holder.addButton.setSelected(item.isLoved());
        new ImageLoader2().loadSmallImage(holder.logoView, item.getLogo());

        // A new listener is made on each bind so that it captures the item and holder being shown
        // now.
        BroadcastClickListener listener = new BroadcastClickListener(theChannel, item, holder);
        holder.itemView.setOnClickListener(listener);
        holder.addButton.setOnClickListener(listener);
        holder.item = item;
        // Applies the last known device status right away instead of waiting for the next status
        // event.
        updatePlayingStatus(holder, item, DeviceState.deviceStatus);
    }

    /**
     * Sets the title's play indicator and may mark the item as loved. The item the device reports
     * as current gets Playing when the play status converts to 0 and Pause for any other value;
     * every other item gets Stop.
     */
    void updatePlayingStatus(BroadcastViewHolder holder, Item item, DeviceStatus deviceStatus) {
        PlayingTextView.Status status = PlayingTextView.Status.Stop;
        if (deviceStatus.getItemId() == item.getId()) {
            int itemIntStatus = Integer.valueOf(deviceStatus.getPlayStatus().getValue());
            if (itemIntStatus == 0) {
                status = PlayingTextView.Status.Playing;
            } else {
                status = PlayingTextView.Status.Pause;
            }
        }
        ((PlayingTextView) holder.titleView).setStatus(status);
        // A zero loved-item id leaves the favorite state as bound; a matching id can set loved to
        // true here but never clears it.
        if (0L == deviceStatus.getLoveAudioItemId()) {
            return;
        }
        if (item.getId() == deviceStatus.getLoveAudioItemId()) {
            holder.addButton.setSelected(true);
            item.setLoved(true);
        }
    }

    class BroadcastClickListener implements View.OnClickListener, ALinkBusiness.IListener {

        private IChannel channel;
        private Item item;
        private BroadcastViewHolder holder;
        private AlinkRequestRouter aLinkBusiness;

        /**
         * Creates the router on first use and reuses it for later clicks on the same listener,
         * with this listener receiving every result.
         */
        public AlinkRequestRouter getALinkBusiness() {
            if (aLinkBusiness == null) {
                aLinkBusiness = new AlinkRequestRouter(this);
            }
            return aLinkBusiness;
        }

        public BroadcastClickListener(IChannel channel, Item item, BroadcastViewHolder holder) {
            this.channel = channel;
            this.item = item;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // the add button is a TextView; any other view is the item row
            if (v instanceof TextView) {
                // The loved flag picks the request: removal names the broadcast favorite channel
                // from DouglasSettings, while adding sends only the item id.
                if (item.isLoved()) {
                    RemoveItemFromFavRequest req = new RemoveItemFromFavRequest().setItemId(item.getId()).setChannelId(DouglasSettings.broadcastFavoriteChannel);
                    getALinkBusiness().request(req);
                } else {
                    AddItemToFavRequest req = new AddItemToFavRequest().setItemId(item.getId());
                    getALinkBusiness().request(req);
                }
            } else {
                // If the offline check reports that the device may be offline, nothing is played
                // and no animation is posted.
                DeviceOfflineChecker d = new DeviceOfflineChecker();
                if (d.maybeDeviceOffline(v.getContext())) {
                    return;
                }
                // The play animation event is posted for the channel before the request goes out,
                // so it runs whether or not the request later succeeds.
                BaseListViewFragment.postPlayAnimatorEvent(channel.getChannelID(), v);
                QuickPlayRequest req = new QuickPlayRequest().setAuditionType(4)
                        .setItemId(item.getId()).setUUID(DeviceHolder.getInstance().getUuid());
                getALinkBusiness().request(req);
            }
        }

        @Override
        public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
            // Playback results change nothing here. For favorite requests, the new state follows
            // from the request type: any request other than a removal means the item is now loved.
            if (aLinkRequest.getContext() instanceof QuickPlayRequest) {
                return;
            } else {
                item.setLoved(!(aLinkRequest.getContext() instanceof RemoveItemFromFavRequest));
            }
            holder.addButton.setSelected(item.isLoved());
            // The toast text follows the updated flag, so an add shows the added message and a
            // removal shows the deleted message.
            int text = item.isLoved() ? ResourceIds.StringIds.toast_soundbox_broadcast_added :
                    ResourceIds.StringIds.toast_soundbox_broadcast_deleted;
            toaster.toast(AlinkApplication.getInstance(), text, 1);
        }

        @Override
        public void onFailed(ALinkRequest aLinkRequest, ALinkResponse response) {
            // Shows the service's description of the failure; the loved flag and the button are
            // left unchanged.
            String msg = response.getResult().description;
            AlinkApplication aInst = AlinkApplication.getInstance();
            DougActivity.getToast().toast(aInst, msg, 1);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}
