/*
 * Inflates and binds list rows for LovableItem entries, showing a cover, a title, a
 * provider-artist-duration line and a love toggle, and paints each row's play state from the
 * device status. generateView builds a holder and registers it in the shared holder list, while
 * updateView rebinds an existing row through the holder kept as the view tag; both go through
 * bindView. onDeviceStatusChanged walks the registered holders and repaints each one. Each bound
 * row gets its own click listener that sends a play, love or remove request and, after a love or
 * remove succeeds, flips the item's loved flag and posts a RefreshEvent to the row's channel.
 */
package unnamed;

import android.content.Context;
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
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.QuickPlayRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.home.request.LoveAudioRequest;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds LovableItem rows to a list and keeps the holders of attached rows, so a device status
 * change can repaint the play state and love mark of those rows.
 */
public class CasualMusicAdapter2 extends ViewType<LovableItem> {

    private ToastHelper toast;
    /**
     * Holders that onDeviceStatusChanged repaints; generateView adds each new one.
     */
    private List<CasualMusicHolder> holders;
    public CasualMusicAdapter2(){
        holders = new ArrayList<>();
        toast = DougActivity.getToast();
    }

    @Override
    public View generateView(Context context, LovableItem data, ViewGroup group, IChannel channel) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(AppResources.Layout.soundbox_listview_item_casual_music, group, false);
        CasualMusicHolder holder = new CasualMusicHolder();
        // A holder is dropped when its view is detached and added back when it is attached again.
        holders.add(holder);
        keepWhileAttached(v, holders, holder);
        holder.root = v;
        holder.cover = (ImageView) v.findViewById(AppResources.ViewIds.imageview_soundbox_casual_music);
        holder.titleView = ((TextView) v.findViewById(AppResources.ViewIds.textview_soundbox_album_detail_title));
        holder.infoView = ((TextView) v.findViewById(AppResources.ViewIds.textview_soundbox_album_detail_info));
        holder.addButton = ((TextView) v.findViewById(AppResources.ViewIds.textview_soundbox_album_detail_add));
        bindView(context, data, holder, channel);
        // updateView reads the holder back by casting getTag(), so a view not built here would
        // fail that cast.
        v.setTag(holder);
        return v;
    }

    @Override
    public void updateView(Context context, LovableItem data, View view, IChannel channel) {
        bindView(context, data, (CasualMusicHolder) view.getTag(), channel);
    }

    private void bindView(Context context, LovableItem data, CasualMusicHolder holder, IChannel channel) {
        new ImageLoader2().loadSmallImage(holder.cover, data.getLogo());
        holder.titleView.setText(data.getName());
        // Example: provider X, artist Y and duration 180 give "X-Y-180"; string concatenation
        // prints a null part as "null".
        holder.infoView.setText(data.getProvider() + "-" + data.getArtist() + "-" + data.getDuration());
        // The button first follows the item's own flag; updateStatus below may then force it on
        // from the device status.
        holder.addButton.setSelected(data.isLoved());

        // A new listener on every bind, so a reused row sends requests for the item it now shows,
        // not one it showed before.
        CasualMusicClickListener clickListener = new CasualMusicClickListener(channel, data);
        holder.root.setOnClickListener(clickListener);
        holder.addButton.setOnClickListener(clickListener);

        // Set before any status repaint, because onDeviceStatusChanged passes holder.item to
        // updateStatus.
        holder.item = data;
        updateStatus(holder, data, DeviceHolder.getInstance().getDeviceStatus());
    }

    private void updateStatus(CasualMusicHolder holder, LovableItem item, DeviceStatus deviceStatus) {
        // A row whose id differs from the device's current item shows Stop; the matching row shows
        // Playing when the play status value is 0 and Pause otherwise, so "0" gives Playing and
        // "1" gives Pause.
        PlayingTextView.Status status = PlayingTextView.Status.Stop;
        if (deviceStatus.getItemId() == item.getId()) {
            status = Integer.valueOf(deviceStatus.getPlayStatus().getValue()) == 0 ?
                    PlayingTextView.Status.Playing : PlayingTextView.Status.Pause;
        }
        ((PlayingTextView) (holder.titleView)).setStatus(status);
        // A love item id of 0 is skipped; a match marks both the button and the item as loved.
        if ((0 != deviceStatus.getLoveAudioItemId())&&
                (item.getId() == deviceStatus.getLoveAudioItemId())) {
            holder.addButton.setSelected(true);
            item.setLoved(true);
        }
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus status) {
        // The superclass handler runs first, then every registered holder is repainted with its
        // own stored item.
        super.onDeviceStatusChanged(status);

        for (CasualMusicHolder holder : holders) {
            updateStatus(holder, holder.item, status);
        }
    }


    class CasualMusicClickListener implements View.OnClickListener, ALinkBusiness.IListener {
        private IChannel channel;
        private LovableItem item;

        public CasualMusicClickListener(IChannel channel, LovableItem item) {
            this.channel = channel;
            this.item = item;
            // Each listener owns its dispatcher and registers itself on it as the result listener.
            business = new ALinkDispatcher();
            business.setListener(this);
        }

        private ALinkDispatcher business;


        @Override
        public void onClick(View v) {
            // The row root is treated as a play click; any other clicked view, the add button
            // here, toggles the love state.
            if (v instanceof RelativeLayout) {
                BaseListViewFragment.postPlayAnimatorEvent(channel.getChannelID(), v);
                QuickPlayRequest request = new QuickPlayRequest()
                        .setItemId(item.getId())
                        .setAuditionType(4)
                        .setUUID(DeviceHolder.getInstance().getUuid());
                business.request(request);
            } else {
                // A loved item is removed from the favorite channel's queue; otherwise a love
                // request is sent for it.
                if (item.isLoved()) {
                    DeleteFromQueueRequest request = new DeleteFromQueueRequest();
                    request.setChannelId(DeviceHolder.getInstance().getFavoriteChannel().getId());
                    request.setItemId(item.getId());
                    business.request(request);
                } else {
                    LoveAudioRequest request = new LoveAudioRequest()
                            .setItem(item);
                    business.request(request);
                }
            }
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // A play result changes nothing here; for the others, success of a delete means
            // unloved and any other success means loved, then a toast reports the new state and a
            // RefreshEvent is posted to the channel.
            if (!(request.getContext() instanceof QuickPlayRequest)) {
                item.setLoved(!(request.getContext() instanceof DeleteFromQueueRequest));
                toast.toast(AlinkApplication.getInstance(),
                        item.isLoved() ? "已收藏" : "已取消收藏", 1);
                AlinkApplication.postEvent(channel, new RefreshEvent());
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // A failure of any request shows the description from the response result.
            DougActivity.getToast().toast(AlinkApplication.getInstance(),
                    response.getResult().description,
                    1);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    static class CasualMusicHolder {
        private View root;
        private ImageView cover;
        private TextView titleView;
        private TextView infoView;
        private TextView addButton;

        /**
         * Left package-visible so the adapter can read and set it on rebind and on status changes.
         */
        LovableItem item;

        private CasualMusicHolder() {}
    }

}
