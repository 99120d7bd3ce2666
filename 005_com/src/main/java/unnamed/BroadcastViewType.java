/*
 * Builds and rebinds list rows for broadcast items and keeps each row's play and love marks in
 * step with the device. generateView inflates a row, creates its holder, registers it in holders
 * and tags the view with it; updateView reuses that tagged holder, and both go through bindView,
 * which fills text, cover and listener and ends with bindPlayStatus against the current device
 * status. onDeviceStatusChanged reruns bindPlayStatus on every registered holder. Each row's click
 * listener sends a play, love or remove request through its own dispatcher and, on a love or
 * remove reply, updates the add button and shows a toast.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.BaseListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.broadcast.modules.Broadcast;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.DeleteFromQueueRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.QuickPlayRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.home.request.LoveAudioRequest;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.List;

public class BroadcastViewType extends ViewType<Broadcast> {
    /**
     * Caches one row's views plus the item it last showed; onDeviceStatusChanged reads item back
     * to repaint that row.
     */
    static class BroadcastHolder {
        private View root;
        private ImageView cover;
        private TextView title;
        private TextView info;
        private TextView addButton;
        Broadcast item;

        private BroadcastHolder() {
        }
    }

    /**
     * Taken from DougActivity once per view type and used for the love and remove success toasts.
     */
    private ToastHelper toast;
    /**
     * Holders of attached rows are kept here, so device status changes can repaint play state on
     * the rows on screen.
     */
    private List<BroadcastHolder> holders;

    public BroadcastViewType() {
        super();
        toast = DougActivity.getToast();
        holders = new ArrayList<>();
    }

    @Override
    public View generateView(Context context, Broadcast data, ViewGroup parent, IChannel channel) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.soundbox_listview_item_broadcast, parent, false);
        BroadcastHolder holder = new BroadcastHolder();
        holders.add(holder);
        // The holder joins holders before binding; keepWhileAttached is handed the row view, the
        // list and this holder.
        keepWhileAttached(itemView, holders, holder);
        holder.root = itemView;
        holder.cover = (ImageView) itemView.findViewById(R.id.imageview_soundbox_broadcast);
        holder.title = (TextView) itemView.findViewById(R.id.textview_soundbox_broadcast_title);
        holder.info = (TextView) itemView.findViewById(R.id.textview_soundbox_broadcast_info);
        holder.addButton = (TextView) itemView.findViewById(R.id.textview_soundbox_broadcast_add);
        // bindView runs before setTag, so the tag is only read by later updateView calls for this
        // row.
        bindView(context, data, holder, channel);
        itemView.setTag(holder);
        return itemView;
    }

    @Override
    public void updateView(Context context, Broadcast data, View cacheView, IChannel channel) {
        // cacheView must be a row made by generateView, since its tag is cast straight to
        // BroadcastHolder.
        BroadcastHolder holder = (BroadcastHolder) cacheView.getTag();
        bindView(context, data, holder, channel);
    }

    /**
     * Rebinds every part of the row, with a new listener each time, so a recycled row acts on the
     * item it now shows and not the one before.
     */
    private void bindView(Context context, Broadcast broadcast, BroadcastHolder holder, IChannel channel) {
        holder.title.setText(broadcast.getName());
        // Info is the provider, then the artist if non-empty, then the audience count. Counts from
        // 10000 up are shown as count / 10000 with integer division, so 25300 shows 2 with the
        // larger unit; 1 to 9999 show as is; zero or below adds nothing.
        StringBuilder sb = new StringBuilder();
        sb.append(broadcast.getProvider());
        if (!TextUtils.isEmpty(broadcast.getArtist())) {
            sb.append("-").append(broadcast.getArtist());
        }
        if (10000 <= broadcast.getAudienceCount()) {
            sb.append("-").append("收听人气:").append(broadcast.getAudienceCount() / 10000).append("万人").toString();
        } else if (broadcast.getAudienceCount() > 0) {
            sb.append("-").append("收听人气:").append(broadcast.getAudienceCount()).append("人").toString();
        }
        holder.info.setText(sb.toString());
        // Selection follows the item's loved flag here; bindPlayStatus below may still switch it
        // on.
        holder.addButton.setSelected(broadcast.isLoved());
        ImageLoader2 loadHelper = new ImageLoader2();
        loadHelper.loadSmallImage(holder.cover, broadcast.getLogo());
        // One listener serves both the row and its add button; onClick tells them apart by view
        // class.
        BroadcastClickListener listener = new BroadcastClickListener(channel, broadcast, holder);
        holder.root.setOnClickListener(listener);
        holder.addButton.setOnClickListener(listener);
        // item is set before bindPlayStatus so later status changes repaint this row against the
        // item now shown.
        holder.item = broadcast;
        bindPlayStatus(holder, broadcast, DeviceHolder.getInstance().getDeviceStatus());
    }

    /**
     * Only the row whose id equals the device's current item id leaves Stop: a play status value
     * of 0 gives Playing, any other gives Pause. For example device item 7 with value 1 shows
     * Pause on row 7 and Stop on every other row.
     */
    private void bindPlayStatus(BroadcastHolder holder, Broadcast broadcast, DeviceStatus deviceStatus) {
        PlayingTextView.Status status = PlayingTextView.Status.Stop;
        if (deviceStatus.getItemId() == broadcast.getId()) {
            if (Integer.valueOf(deviceStatus.getPlayStatus().getValue()) == 0) {
                status = PlayingTextView.Status.Playing;
            } else {
                status = PlayingTextView.Status.Pause;
            }
        } else {
            status = PlayingTextView.Status.Stop;
        }

        ((PlayingTextView) holder.title).setStatus(status);
        // A love item id of 0 is skipped, so an item with id 0 is not marked; a match only ever
        // sets loved and never clears it.
        if (0 != deviceStatus.getLoveAudioItemId() && broadcast.getId() == deviceStatus.getLoveAudioItemId()) {
            holder.addButton.setSelected(true);
            broadcast.setLoved(true);
        }
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus status) {
        super.onDeviceStatusChanged(status);
        // Runs over every attached holder, whichever item each one last showed.
        for (BroadcastHolder holder : holders) {
            bindPlayStatus(holder, holder.item, status);
        }
    }

    /**
     * Tied to one item and holder; it sends the requests for taps on that row and receives their
     * replies.
     */
    class BroadcastClickListener implements View.OnClickListener, ALinkBusiness.IListener {
        private Broadcast broadcast;
        private BroadcastHolder holder;
        private ALinkDispatcher business;
        private IChannel channel;

        /**
         * Builds the dispatcher with this listener on first use, so a bind whose row is never
         * tapped creates none.
         */
        public ALinkDispatcher getDougALinkBusiness() {
            if (business == null) {
                business = new ALinkDispatcher(this);
            }
            return business;
        }

        public BroadcastClickListener(IChannel channel, Broadcast broadcast, BroadcastHolder holder) {
            super();
            this.channel = channel;
            this.broadcast = broadcast;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The row root is a RelativeLayout; a tap there plays the item, while any other view,
            // the add button, toggles loved by the item's current flag.
            if (v instanceof RelativeLayout) {
                BaseListViewFragment.postPlayAnimatorEvent(channel.getChannelID(), v);
                // Posts the play animation for this channel, then asks for a quick play of this
                // item on the device's uuid.
                getDougALinkBusiness().request(new QuickPlayRequest().setAuditionType(4).setItemId(broadcast.getId()).setUUID(DeviceHolder.getInstance().getUuid()));
            } else {
                // A loved item is removed from the device's broadcast channel queue; otherwise a
                // love request is sent with the device uuid.
                if (broadcast.isLoved()) {
                    DeleteFromQueueRequest request = new DeleteFromQueueRequest();
                    request.setChannelId(DeviceHolder.getInstance().getBroadcastChannel().getId());
                    request.setItemId(broadcast.getId());
                    getDougALinkBusiness().request(request);
                } else {
                    LoveAudioRequest request = new LoveAudioRequest();
                    request.setItemId(broadcast.getId()).setUuid(DeviceHolder.getInstance().getUuid());
                    getDougALinkBusiness().request(request);
                }
            }
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // A quick play reply leaves the row unchanged.
            if (request.getContext() instanceof QuickPlayRequest) {

            } else {
                // Loved becomes false after a removal and true after any other reply reaching
                // here; the button and the toast text follow that new value.
                broadcast.setLoved(!(request.getContext() instanceof DeleteFromQueueRequest));
                holder.addButton.setSelected(broadcast.isLoved());
                toast.toast(holder.addButton.getContext(),
                        broadcast.isLoved() ? R.string.toast_soundbox_broadcast_added : R.string.toast_soundbox_broadcast_deleted,
                                Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Shows the response's result description for any failed request, quick play included.
            DougActivity.getToast().toast(holder.addButton.getContext(), response.getResult().description, Toast.LENGTH_LONG);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

}
