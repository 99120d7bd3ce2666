/*
 * Builds and rebinds the list rows for music broadcast items, and refreshes each row's playing
 * indicator when the device status changes. generateView inflates a row, caches its child views in
 * a holder, records that holder in the adapter's list and binds the data; updateView rebinds a
 * reused row through the holder stored as the view's tag. onDeviceStatusChanged walks the recorded
 * holders and recomputes each title's play state. A click on a row sends one of two device
 * requests and, on success, posts a refresh event for the clicked broadcast.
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

/**
 * 音乐电台列表的数据适配器
 */
public class MusicBroadcastListAdapter extends ViewType<MusicBroadcast> {

    /**
     * Keeps the row's views and the broadcast last bound to it, so a later status change can
     * re-evaluate the row without asking the adapter for its data.
     */
    class MusicBroadcastViewHolder {
        public View itemView;
        public ImageView logoView;
        public TextView titleView;
        public TextView infoView;
        public RadioButton loveButton;
        /**
         * Written by bindView on every bind and read by onDeviceStatusChanged, so it follows
         * whatever item a recycled row shows now.
         */
        MusicBroadcast broadcast;

        private MusicBroadcastViewHolder() {}
    }

    @Override
    public View generateView(Context context, MusicBroadcast data, ViewGroup parent, IChannel channel) {
        // Passing false inflates with the parent's layout params but leaves attaching the row to
        // the list.
        View itemView = LayoutInflater.from(context).inflate(AppResources.Layout.soundbox_listview_item_music_broadcast, parent, false);
        MusicBroadcastViewHolder holder = new MusicBroadcastViewHolder();
        // The holder is recorded so onDeviceStatusChanged can refresh it later. It is dropped when
        // its view is detached.
        holders.add(holder);
        keepWhileAttached(itemView, holders, holder);
        holder.itemView = itemView;
        holder.logoView = (ImageView) itemView.findViewById(AppResources.Id.imageview_soundbox_music_broadcast);
        holder.titleView = (TextView) itemView.findViewById(AppResources.Id.textview_soundbox_music_broadcast_title);
        holder.infoView = (TextView) itemView.findViewById(AppResources.Id.textview_soundbox_music_broadcast_info);
        holder.loveButton = (RadioButton) itemView.findViewById(AppResources.Id.radiobutton_soundbox_music_broadcast);
        // Both updateView and the click listener recover the holder from this tag.
        itemView.setTag(holder);
        bindView(context, data, holder, channel);

        return itemView;
    }

    @Override
    public void updateView(Context context, MusicBroadcast data, View view, IChannel channel) {
        // The view must be one made by generateView, or the tag is not a holder and the cast
        // fails.
        bindView(context, data, (MusicBroadcastViewHolder) view.getTag(), channel);
    }


    private void bindView(Context context, MusicBroadcast data, MusicBroadcastViewHolder holder, IChannel channel) {
        ImageLoader2 loader = new ImageLoader2();
        loader.loadSmallImage(holder.logoView, data.getLogo());
        holder.titleView.setText(data.getName());
        holder.infoView.setText(data.getProvider());
        holder.loveButton.setChecked(data.isLoved());
        // A fresh listener is set on every bind, so a click on a recycled row acts on the data
        // bound to it now.
        holder.itemView.setOnClickListener(new MusicBroadcastClickListener(data, channel));
        holder.broadcast = data;

        // 绑定当前的播放状态
        updatePlayingState(holder, data, null);
    }

    /**
     * Holds holders for rows made by generateView and not yet detached. A field initializer, so it
     * exists before any method runs despite its place in the file.
     */
    private List<MusicBroadcastViewHolder> holders = new ArrayList<MusicBroadcastViewHolder>();

    @Override
    public void onDeviceStatusChanged(DeviceStatus status) {
        // The base class handles the status first, then the rows are refreshed.
        super.onDeviceStatusChanged(status);

        // 更新所有的播放状态
        for (MusicBroadcastViewHolder holder : holders) {
            // Passes the broadcast stored in the holder, so each row is judged against the item it
            // currently shows.
            updatePlayingState(holder, holder.broadcast, status);
        }
    }

    /**
     * The status argument is unused. State is always read from DeviceHolder. Only a loved
     * broadcast, while the device is on the music broadcast channel, shows Playing or Pause, where
     * a play status value of 0 means playing. The title view must be a PlayingTextView or the cast
     * fails.
     */
    private void updatePlayingState(MusicBroadcastViewHolder holder, MusicBroadcast data, DeviceStatus status) {
        // Read once and compared with the music broadcast channel's id below.
        long channeldId = DeviceHolder.getInstance().getChannelId();
        // 当前设备在channel中时，需要播放中状态显示
        if (data.isLoved() && channeldId == DeviceHolder.getInstance().getMusicBroadcastChannel().getId()) {
            ((PlayingTextView) holder.titleView).setStatus(0 == DeviceHolder.getInstance().getDeviceStatus().getPlayStatusValue() ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause);
        } else {
            ((PlayingTextView) holder.titleView).setStatus(PlayingTextView.Status.Stop);
        }
    }

    /**
     * 点击选择频率的事件，播放指定的频率。
     */
    class MusicBroadcastClickListener implements View.OnClickListener, ALinkBusiness.IListener {

        /**
         * Each listener owns its own dispatcher. Its response listener is attached on the first
         * click.
         */
        private ALinkDispatcher sender = new ALinkDispatcher();

        private MusicBroadcast broadcast;
        private IChannel channel;

        public MusicBroadcastClickListener(MusicBroadcast broadcast, IChannel channel) {
            this.broadcast = broadcast;
            this.channel = channel;
        }

        @Override
        public void onClick(View v) {
            // 发送播放动画事件
            BaseListViewFragment.postPlayAnimatorEvent(channel.getChannelID(), v);
            // Set only once, so repeated clicks reuse the same dispatcher and listener.
            if (sender.getListener() == null) {
                sender.setListener(this);
            }
            // The view is the row's itemView, whose tag is its holder.
            MusicBroadcastViewHolder holder = (MusicBroadcastViewHolder)v.getTag();
            // An unloved broadcast is made the current one by its id and provider id. A loved one
            // instead switches the device to the music broadcast channel.
            if (!holder.loveButton.isChecked()) {
                SetCurrentMusicBroadcast setMusicBroadcast = new SetCurrentMusicBroadcast().setId(broadcast.getId()).setProvider(broadcast.getProviderId());
                sender.request(setMusicBroadcast);
            } else {
                SwitchChannelRequest request = new SwitchChannelRequest();
                request.setChannelId(DeviceHolder.getInstance().getMusicBroadcastChannel().getId());
                request.setUuid(DeviceHolder.getInstance().getUuid());
                // Called only after the channel id and uuid are set.
                request.buildParams();
                sender.request(request);
            }
        }

        // 成功之后，通过事件总线，抛出需要更新当前的界面。
        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // Posts to the channel captured at bind time, carrying the clicked broadcast, so the
            // list is refreshed from that event.
            AlinkApplication.postEvent(channel, new SetAndRefreshEvent(broadcast));
        }

        @Override
        public boolean needUISafety() {
            return true;
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Shows the description from the failed response as a long toast.
            DougActivity.getToast().toast(AlinkApplication
                    .getInstance(), response.getResult().description, Toast.LENGTH_LONG);
        }
    }
}
