/*
 * Builds and rebinds list rows for lovable music items. Each row shows a cover, a title with a
 * play indicator, a provider-artist-duration line and a love toggle. generateView inflates a row,
 * puts its views in a holder kept in the adapter's list, binds it and tags the view with the
 * holder; updateView casts that tag back, so it only works on views made here. Device status
 * pushes go through onDeviceStatusChanged to every tracked holder. One click listener per row
 * either asks the device to play the item or toggles its loved state, and on success updates the
 * item, shows a toast and posts a refresh event to the channel.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.BaseListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.casual.modules.LovableItem;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.DeleteFromQueueRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.QuickPlayRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.home.request.LoveAudioRequest;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.List;

public class CasualMusicListAdapter extends ViewType<LovableItem> {
    /**
     * Taken once when the adapter is built; success toasts use it, while failure toasts look the
     * toast helper up again.
     */
    private ToastHelper toaster = DougActivity.getToast();
    /**
     * Holders of rows that get live play-status updates; onDeviceStatusChanged walks this list.
     */
    private List<CasualMusicHolder> holders = new ArrayList<>();


    @Override
    public View generateView(Context context, LovableItem item, ViewGroup parent, IChannel channel) {
        View view = LayoutInflater.from(context)
                .inflate(ResourceIds.Layout.soundbox_listview_item_casual_music, parent, false);

        CasualMusicHolder holder = new CasualMusicHolder();
        // A holder is dropped when its view is detached and added back when it is attached again.
        holders.add(holder);
        keepWhileAttached(view, holders, holder);
        holder.itemView = view;
        holder.coverView = (ImageView) view.findViewById(ResourceIds.ViewIds.imageview_soundbox_casual_music);
        holder.titleView = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_album_detail_title);
        holder.infoView = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_album_detail_info);
        holder.addView = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_album_detail_add);
        bindView(context, item, holder, channel);
        // updateView casts this tag back to a holder when the list reuses the row.
        view.setTag(holder);
        return view;
    }


    @Override
    public void updateView(Context context, LovableItem item, View view, IChannel channel) {
        CasualMusicHolder holder = (CasualMusicHolder) view.getTag();
        bindView(context, item, holder, channel);
    }

    private void bindView(Context context, LovableItem item, CasualMusicHolder holder, IChannel channel) {
        ImageLoader2 imageLoader = new ImageLoader2();
        imageLoader.loadSmallImage(holder.coverView, item.getLogo());

        holder.titleView.setText(item.getName());
        // Provider, artist and duration are joined with "-" with no empty checks, so values P, A
        // and 180 give "P-A-180".
        holder.infoView.setText(item.getProvider() + "-" + item.getArtist() + "-" + item.getDuration());

        // The initial love state comes from the item, but updatePlayStatus below may still force
        // it on from the device status.
        holder.addView.setSelected(item.isLoved());

        // The row and the add button share one listener, so onClick has to tell them apart by the
        // class of the clicked view.
        CasualMusicClickListener listener = new CasualMusicClickListener(channel, item);
        holder.itemView.setOnClickListener(listener);
        holder.addView.setOnClickListener(listener);
        holder.item = item;

        // Uses the last device status held by DeviceHolder, so a newly bound row shows the right
        // indicator before the next status push.
        updatePlayStatus(holder, item, DeviceHolder.getInstance().getDeviceStatus());
    }


    /**
     * The indicator is Stop unless the device's current item id equals this item's id; then a
     * play-status value of 0 gives Playing and any other value gives Pause.
     */
    private void updatePlayStatus(CasualMusicHolder holder, LovableItem item, DeviceStatus deviceStatus) {
        PlayingTextView.Status status = PlayingTextView.Status.Stop;
        if (deviceStatus.getItemId() == item.getId()) {
            status = Integer.valueOf(deviceStatus.getPlayStatus().getValue()) == 0 ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause;
        }
        ((PlayingTextView) holder.titleView).setStatus(status);

        // A loveAudioItemId of 0 skips this check. A matching id only ever sets the loved flag,
        // and nothing here clears a love already set.
        if (0 != deviceStatus.getLoveAudioItemId()) {
            if (item.getId() == deviceStatus.getLoveAudioItemId()) {
                holder.addView.setSelected(true);
                item.setLoved(true);
            }
        }
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus status) {
        super.onDeviceStatusChanged(status);
        // Only the indicator and love flag of each tracked holder change; titles, info text and
        // listeners keep what bindView set.
        for (CasualMusicHolder holder : holders) {
            updatePlayStatus(holder, holder.item, status);
        }
    }

    /**
     * Holds the row views found in generateView and the item last bound, which status updates need
     * in order to match ids.
     */
    static class CasualMusicHolder {
        View itemView;
        LovableItem item;
        ImageView coverView;
        TextView titleView;
        TextView infoView;
        TextView addView;
    }

    /**
     * A new instance with its own dispatcher is made on every bind, so a rebound row acts on the
     * item bound last.
     */
    class CasualMusicClickListener implements View.OnClickListener, ALinkBusiness.IListener {
        private IChannel channel;
        private LovableItem item;
        private ALinkDispatcher requester;

        public CasualMusicClickListener(IChannel channel, LovableItem item) {
            this.channel = channel;
            this.item = item;
            requester = new ALinkDispatcher();
            requester.setListener(this);
        }


        @Override
        public void onClick(View view) {
            // The row branch depends on the inflated root being a RelativeLayout and the add view
            // not being one; any other view is treated as the love toggle.
            if (view instanceof RelativeLayout) {
                BaseListViewFragment.postPlayAnimatorEvent(channel.getChannelID(), view);
                QuickPlayRequest request = new QuickPlayRequest()
                        .setItemId(item.getId())
                        .setAuditionType(4)
                        .setUUID(DeviceHolder.getInstance().getUuid());
                requester.request(request);
            } else {
                // Loved items are removed by id from the favorite channel's queue; other items are
                // sent whole in a LoveAudioRequest.
                if (item.isLoved()) {
                    DeleteFromQueueRequest request = new DeleteFromQueueRequest();
                    request.setChannelId(DeviceHolder.getInstance().getFavoriteChannel().getId());
                    request.setItemId(item.getId());
                    requester.request(request);
                } else {
                    LoveAudioRequest request = new LoveAudioRequest().setItem(item);
                    requester.request(request);
                }

            }
        }


        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // getContext() is matched against the request classes sent in onClick. A quick-play
            // success changes nothing, a delete sets loved to false, and anything else sets it to
            // true.
            if (!(request.getContext() instanceof QuickPlayRequest)) {
                boolean loved = !(request.getContext() instanceof DeleteFromQueueRequest);
                item.setLoved(loved);
                toaster.toast(AlinkApplication.getInstance(), item.isLoved() ? "已收藏" : "已取消收藏", Toast.LENGTH_LONG);
                // 发送刷新事件
                AlinkApplication.postEvent(channel, new RefreshEvent());
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Shows the description from the failed response's result for whichever request
            // failed, quick-play included.
            DougActivity.getToast().toast(AlinkApplication.getInstance(), response.getResult().description, Toast.LENGTH_LONG);
        }


        @Override
        public boolean needUISafety() {
            return true;
        }
    }

}
