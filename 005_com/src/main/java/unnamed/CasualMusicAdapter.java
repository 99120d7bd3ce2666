/*
 * Each list row shows one track of the casual channel: its cover, its name, a
 * provider-artist-collection line and a favourite toggle button. A tap on the row switches the
 * device to the casual channel at this track, and a tap on the button loves the track or removes
 * it from favourites. The button works from the track's loved flag. As in the other adapters,
 * holders are kept in a list so that device status changes can repaint the play state and loved
 * state of each row. Only successful responses whose method is "audio.appService" update the loved
 * flag, show a toast and post a refresh.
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

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.douglas.DougActivity;
import com.aliyun.alink.page.soundbox.douglas.base.events.RefreshEvent;
import com.aliyun.alink.page.soundbox.douglas.base.fragment.BaseListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.casual.modules.LovableItem;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.DeleteFromQueueRequest;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.SwitchChannelRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.home.request.LoveAudioRequest;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.List;

public class CasualMusicAdapter extends ViewType<LovableItem> {

    private ToastHelper toaster = DougActivity.getToast();

    /**
     * Holders of rows attached to a window are kept so device status changes can repaint them; a
     * holder is dropped when its view is detached and added back when it is attached again.
     */
    private List<CasualMusicViewHolder> holders = new ArrayList<>();

    @Override
    public View generateView(Context context, LovableItem item, ViewGroup parent, IChannel channel) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.Layout.soundbox_listview_item_casual_music, parent, false);
        CasualMusicViewHolder holder = new CasualMusicViewHolder();
        holders.add(holder);
        // The holder is added to the list here and also handed to keepWhileAttached with its view.
        keepWhileAttached(view, holders, holder);

        holder.root = view;
        holder.cover = (ImageView) view.findViewById(ResourceIds.ViewIds.imageview_soundbox_casual_music);
        holder.title = (PlayingTextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_album_detail_title);
        holder.info = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_album_detail_info);
        holder.addButton = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_album_detail_add);

        bindView(context, item, holder, channel);

        view.setTag(holder);
        return view;
    }

    @Override
    public void updateView(Context context, final LovableItem item, View view, IChannel channel) {
        CasualMusicViewHolder holder = (CasualMusicViewHolder) view.getTag();
        bindView(context, item, holder, channel);
    }

    private void bindView(Context context, final LovableItem item, CasualMusicViewHolder holder, IChannel channel) {

        // The item is stored first so that onDeviceStatusChanged can repaint the row later from
        // the holder alone.
        holder.item = item;
        new ImageLoader2().loadSmallImage(holder.cover, item.getLogo());
        holder.title.setText(item.getName());
        // All three parts are always joined, with no empty checks. For example, "P", "A" and "C"
        // give "P-A-C".
        holder.info.setText(item.getProvider() + "-" + item.getArtist() + "-" + item.getCollectionName());
        holder.addButton.setSelected(item.isLoved());

        // One listener per bind serves both the row and the add button, and the add button is told
        // apart by its view class in onClick.
        CasualMusicActionListener listener = new CasualMusicActionListener(channel, item);
        holder.root.setOnClickListener(listener);
        holder.addButton.setOnClickListener(listener);
        updatePlayStatus(holder, item, DeviceHolder.getInstance().getDeviceStatus());
    }

    /**
     * The title field is already typed as PlayingTextView, so no cast is needed here. The play
     * value 0 maps to Playing, any other numeric value to Pause, and a value that is not numeric
     * throws. Rows that do not match the device's item id show Stop.
     */
    private void updatePlayStatus(CasualMusicViewHolder holder, LovableItem item, DeviceStatus status) {
        PlayingTextView.Status status1 = PlayingTextView.Status.Stop;
        if (status.getItemId() == item.getId()) {
            int s = Integer.valueOf(status.getPlayStatus().getValue());
            status1 = s == 0 ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause;
        }

        holder.title.setStatus(status1);
        // A non-zero love id that matches this item marks it loved. Nothing on this path unmarks
        // an item.
        long id = status.getLoveAudioItemId();
        if (0L != id && item.getId() == id) {
            holder.addButton.setSelected(true);
            item.setLoved(true);
        }
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus status) {
        super.onDeviceStatusChanged(status);
        for (CasualMusicViewHolder holder : holders) {
            updatePlayStatus(holder, holder.item, status);
        }
    }

    class CasualMusicActionListener implements View.OnClickListener, ALinkBusiness.IListener {

        private LovableItem item;
        private IChannel channel;
        private ALinkDispatcher sender;

        public CasualMusicActionListener(IChannel channel, LovableItem item) {
            this.channel = channel;
            this.item = item;
            // The listener is set after construction, so the dispatcher reports results back to
            // this same instance.
            sender = new ALinkDispatcher();
            sender.setListener(this);
        }

        @Override
        public void onClick(View v) {
            // A click on the RelativeLayout is treated as a tap on the row, and every other view
            // is treated as the add button.
            if (v instanceof RelativeLayout) {
                BaseListViewFragment.postPlayAnimatorEvent(channel.getChannelID(), v);
                SwitchChannelRequest request = new SwitchChannelRequest();
                request.setChannelId(DeviceHolder.getInstance().getCasualChannel().getId());
                request.setItemId(item.getId());
                request.setUuid(DeviceHolder.getInstance().getUuid());
                // buildParams is called explicitly before the switch request is sent. The love and
                // delete requests below are sent without that call.
                request.buildParams();
                sender.request(request);
            } else if (item.isLoved()) {
                DeleteFromQueueRequest request = new DeleteFromQueueRequest();
                request.setChannelId(DeviceHolder.getInstance().getFavoriteChannel().getId());
                request.setItemId(item.getId());
                sender.request(request);
            } else {
                LoveAudioRequest request = new LoveAudioRequest()
                        .setItem(item);
                sender.request(request);
            }
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // Successes are filtered by method name, not by request class. A response whose method
            // differs, which may include the switch request, leaves the loved flag alone. Inside
            // the filter, a delete request gives false and any other request gives true.
            if (TextUtils.equals("audio.appService", request.getMethod())) {
                boolean loved = !(request.getContext() instanceof DeleteFromQueueRequest);
                item.setLoved(loved);
                int res = item.isLoved() ? ResourceIds.StringIds.toast_soundbox_album_detail_added : ResourceIds.StringIds.toast_soundbox_album_detail_deleted;
                toaster.toast(AlinkApplication.getInstance(), res, 1);
                // The RefreshEvent is posted with its default settings, after the toast.
                AlinkApplication.postEvent(channel, new RefreshEvent());
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            DougActivity.getToast().toast(AlinkApplication.getInstance(), response.getResult().description, 1);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    static class CasualMusicViewHolder {
        LovableItem item;
        private View root;
        private ImageView cover;
        private PlayingTextView title;
        private TextView info;
        private TextView addButton;
    }
}
