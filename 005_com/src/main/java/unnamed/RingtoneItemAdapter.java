/*
 * Renders ringtone items as rows with a cover, title, provider and add button, and starts playback
 * or picks the item when tapped. generateView inflates a row, fills an ItemViewHolder, records it
 * in a list and binds data; updateView rebinds a recycled row through the same bindView. Each bind
 * marks the row playing, paused or stopped from the shared DeviceHolder status.
 * onDeviceStatusChanged walks every recorded holder to refresh that mark. Clicks go to an
 * ItemClickListener, which sends a quick play request or calls RingtoneActivity.selectRingtone,
 * and shows a toast when the request fails.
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
import com.aliyun.alink.page.soundbox.douglas.base.fragment.BaseListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.models.Item;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.page.soundbox.thomas.common.requests.QuickPlayRequest;
import com.aliyun.alink.page.soundbox.timing.ringtone.RingtoneActivity;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.List;

public class RingtoneItemAdapter extends ViewType<Item> {
    private ToastHelper toast;
    /**
     * Every holder created by generateView, kept so device status changes can reach each row; this
     * class does not remove entries.
     */
    private List<ItemViewHolder> items = new ArrayList<>();

    public RingtoneItemAdapter() {
        toast = DougActivity.getToast();
    }

    @Override
    public View generateView(Context context, Item itemData, ViewGroup parent, IChannel channel) {
        View itemView = LayoutInflater.from(context)
                                      .inflate(ResourceIds.Layout.soundbox_listview_item_ringtone, parent, false);
        ItemViewHolder holder = new ItemViewHolder();

        items.add(holder);

        holder.itemView = itemView;
        holder.coverImage = (ImageView) itemView.findViewById(ResourceIds.ViewIds.imageview_soundbox_casual_music);
        holder.titleView = (PlayingTextView) itemView
                .findViewById(ResourceIds.ViewIds.textview_soundbox_album_detail_title);
        holder.infoView = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_soundbox_album_detail_info);
        holder.addButton = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_soundbox_album_detail_add);
        // bindView runs before setTag here because it takes the holder directly instead of reading
        // the tag.
        bindView(context, itemData, holder, channel);

        itemView.setTag(holder);
        return itemView;
    }

    @Override
    public void updateView(Context context, Item itemData, View convertView, IChannel channel) {
        // Relies on the holder tag set in generateView; a view not created by this adapter would
        // fail the cast.
        bindView(context, itemData, (ItemViewHolder) convertView.getTag(), channel);
    }

    private void bindView(Context context, Item itemData, ItemViewHolder holder, IChannel channel) {
        // Stored so onDeviceStatusChanged knows which item this holder currently shows.
        holder.item = itemData;
        // 设置专辑封面
        new ImageLoader2().loadSmallImage(holder.coverImage, itemData.getLogo());

        // 设置歌名
        holder.titleView.setText(itemData.getName());
        // 设置艺术家名字
        holder.infoView.setText(itemData.getProvider() + "");

        // One listener serves both the row and the add button; onClick tells them apart by the
        // clicked view's type.
        ItemClickListener clickListener = new ItemClickListener(channel, itemData);
        holder.itemView.setOnClickListener(clickListener);
        holder.addButton.setOnClickListener(clickListener);

        // Reads the current device status at bind time, so a new or recycled row is correct
        // without waiting for the next status change.
        updatePlayStatus(holder, itemData, DeviceHolder.getInstance().getDeviceStatus());
    }

    /**
     * Defaults to Stop; only the item whose id equals the device's current item id can show
     * Playing or Pause.
     */
    private void updatePlayStatus(ItemViewHolder holder, Item itemData, DeviceStatus deviceStatus) {
        PlayingTextView.Status status = PlayingTextView.Status.Stop;
        if (deviceStatus.getItemId() == itemData.getId()) {
            // A play status value of 0 maps to Playing and any other value to Pause; for example,
            // value 1 on the matching item shows Pause.
            status = Integer.valueOf(deviceStatus.getPlayStatus().getValue()) == 0 ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause;
        }
        holder.titleView.setStatus(status);
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus status) {
        // Base handling runs first, then each recorded holder is redrawn with the new status and
        // the item it was last bound to.
        super.onDeviceStatusChanged(status);
        for (ItemViewHolder item : items) {
            updatePlayStatus(item, item.item, status);
        }
    }

    /**
     * Holds the views of one row plus the item last bound to it, so play status can be updated
     * without a full rebind.
     */
    static class ItemViewHolder {
        Item item;
        private View itemView;

        private PlayingTextView titleView;
        private ImageView coverImage;
        private TextView infoView;
        private TextView addButton;

        private ItemViewHolder() {}
    }

    class ItemClickListener implements View.OnClickListener,
            ALinkBusiness.IListener {

        /**
         * Each listener owns its own dispatcher and registers itself on it, so a failure comes
         * back to the listener of the row that sent the request.
         */
        private ALinkDispatcher player;
        private IChannel channel;
        private Item item;

        public ItemClickListener(IChannel channel, Item item) {
            this.channel = channel;
            this.item = item;
            this.player = new ALinkDispatcher();
            this.player.setListener(this);
        }

        @Override
        public void onClick(View v) {
            // A click on a RelativeLayout takes the playback path; any other clicked view, such as
            // the add button, takes the selection path.
            if (v instanceof RelativeLayout) {
                // Starts the play animation from the tapped view on the channel's id before the
                // request is sent.
                BaseListViewFragment.postPlayAnimatorEvent(channel.getChannelID(), v);

                String uuid = DeviceHolder.getInstance().getUuid();
                // Falls back to DeviceState.uuid when DeviceHolder has no uuid, so an empty uuid
                // from DeviceHolder is not sent.
                String currentUuid = TextUtils.isEmpty(uuid) ? DeviceState.uuid : uuid;
                QuickPlayRequest request = new QuickPlayRequest()
                        .setItemId(item.getId())
                        .setUUID(currentUuid)
                        .setAuditionType(4);
                player.request(request);
            } else {
                // Selection happens only when the view's context is a RingtoneActivity; otherwise
                // the click does nothing.
                if (v.getContext() instanceof RingtoneActivity) {
                    ((RingtoneActivity) v.getContext()).selectRingtone(item);
                }
            }
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {

        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Shows the server's result description as a toast, with the application instance as
            // its context.
            DougActivity.getToast().toast(AlinkApplication.getInstance(), response.getResult().description, 1);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}
