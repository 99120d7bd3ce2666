/*
 * Builds list rows for lovable items shown in broadcast form, reusing the broadcast row layout.
 * generateView inflates a row, registers its holder, binds it and then tags the view; updateView
 * rebinds the tagged holder. bindView fills name, an info line and cover and installs a click
 * listener; bindPlayStatus marks play state from device status, and onDeviceStatusChanged
 * reapplies it to every registered holder. The listener switches the device's casual channel to
 * the item on a row tap and loves or removes it on an add tap, then shows a toast and posts a
 * RefreshEvent on a handled reply.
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

public class CasualBroadcastViewType extends ViewType<LovableItem> {
    /**
     * Caches one row's views and the item last bound to it, which onDeviceStatusChanged reads
     * back.
     */
    static class CasualBroadcastItemHolder {
        private ImageView cover;
        private PlayingTextView title;
        private TextView info;
        private TextView addButton;
        LovableItem item;
        private View root;

        private CasualBroadcastItemHolder() {
        }
    }

    /**
     * Used by the listeners' success toast; failures call DougActivity.getToast() directly.
     */
    private ToastHelper toast;
    /**
     * Holders of rows made by generateView; onDeviceStatusChanged walks this list.
     */
    private List<CasualBroadcastItemHolder> holders;

    public CasualBroadcastViewType() {
        super();
        toast = DougActivity.getToast();
        holders = new ArrayList<>();
    }

    @Override
    public View generateView(Context context, LovableItem data, ViewGroup parent, IChannel channel) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Same layout and view ids as the broadcast row, but title is cast to PlayingTextView when
        // the holder is filled.
        View itemView = inflater.inflate(R.layout.soundbox_listview_item_broadcast, parent, false);

        CasualBroadcastItemHolder holder = new CasualBroadcastItemHolder();
        holders.add(holder);
        // The holder joins holders before binding; keepWhileAttached is handed the row view, the
        // list and this holder.
        keepWhileAttached(itemView, holders, holder);
        holder.root = itemView;
        holder.cover = (ImageView) itemView.findViewById(R.id.imageview_soundbox_broadcast);
        holder.title = (PlayingTextView) itemView.findViewById(R.id.textview_soundbox_broadcast_title);
        holder.info = (TextView) itemView.findViewById(R.id.textview_soundbox_broadcast_info);
        holder.addButton = (TextView) itemView.findViewById(R.id.textview_soundbox_broadcast_add);
        // Bound before setTag, so only later updateView calls read the tag.
        bindView(context, data, holder, channel);
        itemView.setTag(holder);
        return itemView;
    }

    @Override
    public void updateView(Context context, LovableItem data, View cacheView, IChannel channel) {
        // cacheView must come from generateView, since its tag is cast to
        // CasualBroadcastItemHolder.
        CasualBroadcastItemHolder holder = (CasualBroadcastItemHolder) cacheView.getTag();
        bindView(context, data, holder, channel);
    }

    /**
     * Rebinds every part of the row with a new listener, so a recycled row acts on the item it now
     * shows.
     */
    private void bindView(Context context, LovableItem broadcast, CasualBroadcastItemHolder holder, IChannel channel) {
        holder.title.setText(broadcast.getName());
        // Info is provider, then collection name and artist each only if non-empty, then audience
        // count. With collection C, empty artist and count 15000 it reads provider, C, then the
        // count label with 15000 / 10000 = 1 and the larger unit; counts 1 to 9999 show as is,
        // zero or below add nothing.
        StringBuilder sb = new StringBuilder();
        sb.append(broadcast.getProvider());
        if (!TextUtils.isEmpty(broadcast.getCollectionName())) {
            sb.append("-").append(broadcast.getCollectionName());
        }
        if (!TextUtils.isEmpty(broadcast.getArtist())) {
            sb.append("-").append(broadcast.getArtist());
        }
        if (10000 <= broadcast.getAudienceCount()) {
            sb.append("-").append("收听人气:").append(broadcast.getAudienceCount() / 10000).append("万人").toString();
        } else if (broadcast.getAudienceCount() > 0) {
            sb.append("-").append("收听人气:").append(broadcast.getAudienceCount()).append("人").toString();
        }
        holder.info.setText(sb.toString());
        // Selection follows the loved flag; bindPlayStatus below may still switch it on.
        holder.addButton.setSelected(broadcast.isLoved());
        ImageLoader2 loadHelper = new ImageLoader2();
        loadHelper.loadSmallImage(holder.cover, broadcast.getLogo());
        // One listener serves the row and its add button; onClick tells them apart by view class.
        CasualBroadcastClickListener listener = new CasualBroadcastClickListener(channel, broadcast);
        holder.root.setOnClickListener(listener);
        holder.addButton.setOnClickListener(listener);
        // Stored before bindPlayStatus so later status changes repaint against this item.
        holder.item = broadcast;

        bindPlayStatus(holder, broadcast, DeviceHolder.getInstance().getDeviceStatus());
    }

    /**
     * Only the row matching the device's current item id leaves Stop; play value 0 gives Playing
     * and any other value gives Pause.
     */
    private void bindPlayStatus(CasualBroadcastItemHolder holder, LovableItem broadcast, DeviceStatus deviceStatus) {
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
        holder.title.setStatus(status);

        // A love item id of 0 is skipped, so an item with id 0 is not marked; a match sets loved
        // and never clears it.
        if (0 != deviceStatus.getLoveAudioItemId() && broadcast.getId() == deviceStatus.getLoveAudioItemId()) {
            holder.addButton.setSelected(true);
            broadcast.setLoved(true);
        }
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus status) {

        super.onDeviceStatusChanged(status);
        // Repaints each registered holder against its last bound item, using the status passed in.
        for (CasualBroadcastItemHolder holder : holders) {
            bindPlayStatus(holder, holder.item, status);
        }
    }

    /**
     * Tied to one item and channel; the constructor builds its dispatcher with this as listener,
     * so each bind creates one.
     */
    class CasualBroadcastClickListener implements View.OnClickListener, ALinkBusiness.IListener {
        private LovableItem item;
        private ALinkDispatcher business;
        private IChannel channel;

        public CasualBroadcastClickListener(IChannel channel, LovableItem item) {
            super();
            this.channel = channel;
            this.item = item;
            business = new ALinkDispatcher();
            business.setListener(CasualBroadcastClickListener.this);
        }

        @Override
        public void onClick(View v) {
            // The row root is a RelativeLayout; a tap there switches the device's casual channel
            // to this item, with params built before sending.
            if (v instanceof RelativeLayout) {
                BaseListViewFragment.postPlayAnimatorEvent(channel.getChannelID(), v);
                SwitchChannelRequest request = new SwitchChannelRequest();
                request.setChannelId(DeviceHolder.getInstance().getCasualChannel().getId());
                request.setItemId(item.getId());
                request.setUuid(DeviceHolder.getInstance().getUuid());
                request.buildParams();
                business.request(request);
            } else {
                // A loved item is removed from the device's broadcast channel queue by its id;
                // otherwise a love request carrying only the item id is sent.
                if (item.isLoved()) {
                    DeleteFromQueueRequest request = new DeleteFromQueueRequest();
                    request.setChannelId(DeviceHolder.getInstance().getBroadcastChannel().getId());
                    request.setItemId(item.getId());
                    business.request(request);
                } else {
                    LoveAudioRequest request = new LoveAudioRequest();
                    request.setItemId(item.getId());
                    business.request(request);
                }
            }
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            // Replies whose method is not audio.appService are ignored.
            if (!TextUtils.equals("audio.appService", request.getMethod())) {
                return;
            }
            // Loved becomes false after a removal and true after any other handled reply; the
            // button is not changed here, and the RefreshEvent is posted after the toast.
            item.setLoved(!(request.getContext() instanceof DeleteFromQueueRequest));
            toast.toast(AlinkApplication.getInstance(),
                    item.isLoved() ? R.string.toast_soundbox_broadcast_added : R.string.toast_soundbox_broadcast_deleted,
                    Toast.LENGTH_LONG);
            AlinkApplication.postEvent(channel, new RefreshEvent());
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Any failure shows the response's result description, whatever the request was.
            DougActivity
                    .getToast()
                    .toast(
                            AlinkApplication.getInstance(),
                            response.getResult().description,
                            Toast.LENGTH_LONG);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }

    }
}
