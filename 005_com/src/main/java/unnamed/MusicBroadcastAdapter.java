/*
 * Renders each MusicBroadcast as a row with a cover, title, provider and a loved radio button, and
 * turns a row tap into a device request. generateView builds a MusicBroadcastViewHolder, tags the
 * row with it and binds it; updateView rebinds through the tag. The title doubles as a
 * PlayingTextView whose state comes from DeviceHolder, and onDeviceStatusChanged repaints every
 * listed holder. A successful request posts a SetAndRefreshEvent on the channel bus.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.BaseListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.SwitchChannelRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.musicbroadcast.events.SetAndRefreshEvent;
import com.aliyun.alink.page.soundbox.douglas.musicbroadcast.modules.MusicBroadcast;
import com.aliyun.alink.page.soundbox.douglas.musicbroadcast.requests.SetCurrentMusicBroadcast;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.List;

public class MusicBroadcastAdapter extends ViewType<MusicBroadcast> {
    /**
     * Holders of attached rows are kept, so those rows keep getting status refreshes.
     */
    private List<MusicBroadcastViewHolder> viewHolders = new ArrayList<>();

    @Override
    public View generateView(Context context, MusicBroadcast data, ViewGroup parent, IChannel channelBus) {
        final View view = LayoutInflater.from(context).inflate(ResourceIds.Layout.soundbox_listview_item_music_broadcast, parent, false);
        MusicBroadcastViewHolder viewHolder = new MusicBroadcastViewHolder();
        // The holder is listed before its views are found, so it is already tracked by the time
        // binding runs.
        viewHolders.add(viewHolder);
        keepWhileAttached(view, viewHolders, viewHolder);
        viewHolder.rootView = view;

        viewHolder.cover = (ImageView) view.findViewById(ResourceIds.ViewIds.imageview_soundbox_music_broadcast);
        viewHolder.titleView = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_music_broadcast_title);
        viewHolder.infoView = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_music_broadcast_info);
        viewHolder.lovedButton = (RadioButton) view.findViewById(ResourceIds.ViewIds.radiobutton_soundbox_music_broadcast);
        view.setTag(viewHolder);

        bindViewHolder(context, data, viewHolder, channelBus);

        return view;
    }

    @Override
    public void updateView(Context context, MusicBroadcast data, View view, IChannel channelBus) {
        bindViewHolder(context, data, (MusicBroadcastViewHolder) view.getTag(), channelBus);
    }

    private void bindViewHolder(Context context, MusicBroadcast data, MusicBroadcastViewHolder viewHolder, IChannel channelBus) {
        new ImageLoader2().loadSmallImage(viewHolder.cover, data.getLogo());
        viewHolder.titleView.setText(data.getName());
        viewHolder.infoView.setText(data.getProvider());
        viewHolder.lovedButton.setChecked(data.isLoved());
        // Each bind replaces the row listener, so a recycled row acts on its new broadcast.
        viewHolder.rootView.setOnClickListener(new BroadcastClickListener(data, channelBus));

        // Stored for onDeviceStatusChanged, which repaints from this field.
        viewHolder.broadcast = data;
        // A null status is passed here; updatePlayingState reads state only from
        // DeviceHolder.
        updatePlayingState(viewHolder, data, null);
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus status) {
        super.onDeviceStatusChanged(status);
        for (MusicBroadcastViewHolder viewHolder : viewHolders) {
            updatePlayingState(viewHolder, viewHolder.broadcast, status);
        }
    }

    /**
     * A row shows Playing or Pause only when its broadcast is loved and the device's current
     * channel is the music broadcast channel; otherwise it shows Stop. Example: a loved row shows
     * Stop while the device is on another channel. The cast requires the layout's title view to be
     * a PlayingTextView.
     */
    private void updatePlayingState(MusicBroadcastViewHolder viewHolder, MusicBroadcast data, DeviceStatus status) {

        long channelId = DeviceHolder.getInstance().getChannelId();

        if (data.isLoved() && channelId == DeviceHolder.getInstance().getMusicBroadcastChannel().getId()) {
            ((PlayingTextView) viewHolder.titleView).setStatus(
                    0 == DeviceHolder.getInstance().getDeviceStatus().getPlayStatusValue()
                            ? PlayingTextView.Status.Playing
                            : PlayingTextView.Status.Pause);
        } else {
            ((PlayingTextView) viewHolder.titleView).setStatus(PlayingTextView.Status.Stop);
        }
    }

    class BroadcastClickListener implements View.OnClickListener, ALinkBusiness.IListener {
        private ALinkDispatcher requestSender = new ALinkDispatcher();
        private MusicBroadcast broadcast;
        private IChannel channelBus;

        public BroadcastClickListener(MusicBroadcast data, IChannel channelBus) {
            this.broadcast = data;
            this.channelBus = channelBus;
        }

        @Override
        public void onClick(View v) {
            // The play animation is posted before any request is sent, so it runs even if the
            // request later fails.
            BaseListViewFragment.postPlayAnimatorEvent(this.channelBus.getChannelID(), v);
            // The listener is set only once because one dispatcher is reused across taps.
            if (requestSender.getListener() == null) {
                requestSender.setListener(this);
            }

            // v is the row root, whose tag generateView set to the holder.
            MusicBroadcastViewHolder viewHolder = (MusicBroadcastViewHolder) v.getTag();

            // The loved button decides the request. Unchecked sends SetCurrentMusicBroadcast for
            // this broadcast's id and provider. Checked switches the device to DeviceHolder's
            // music broadcast channel, with no item id.
            if (!viewHolder.lovedButton.isChecked()) {
                requestSender.request(new SetCurrentMusicBroadcast()
                        .setId(broadcast.getId())
                        .setProvider(broadcast.getProviderId()));
            } else {
                SwitchChannelRequest request = new SwitchChannelRequest();
                request.setChannelId(DeviceHolder.getInstance().getMusicBroadcastChannel().getId());
                request.setUuid(DeviceHolder.getInstance().getUuid());
                request.buildParams();
                requestSender.request(request);
            }
        }

        @Override
        public boolean needUISafety() {
            return true;
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // Both request kinds post the same event, carrying this broadcast.
            AlinkApplication.postEvent(channelBus, new SetAndRefreshEvent(broadcast));
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            DougActivity.getToast().toast(AlinkApplication.getInstance(), response.getResult().description, Toast.LENGTH_LONG);
        }
    }

    class MusicBroadcastViewHolder {
        public View rootView;
        public ImageView cover;
        public TextView titleView;
        public TextView infoView;
        public RadioButton lovedButton;
        /**
         * Set in bindViewHolder and read by onDeviceStatusChanged.
         */
        MusicBroadcast broadcast;

        private MusicBroadcastViewHolder() {}
    }

}
