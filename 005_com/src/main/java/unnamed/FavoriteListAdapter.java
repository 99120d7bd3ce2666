/*
 * Builds and rebinds list rows for favorite items, each with a cover, a title carrying a play
 * indicator and a provider-artist-collection line. Holders of created rows are kept so that device
 * status pushes can update their indicators in place. updateView rebinds through the holder stored
 * as the view tag. Tapping a row starts the play animation and sends a switch-channel request for
 * the item through one dispatcher shared by the whole adapter.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.alink.page.soundbox.douglas.base.fragment.BaseListViewFragment;
import com.aliyun.alink.page.soundbox.douglas.base.models.Item;
import com.aliyun.alink.page.soundbox.douglas.favorite.requests.SwitchChannelRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.aliyun.alink.page.soundbox.douglas.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListAdapter extends ViewType<Item> {
    private List<FavoriteHolder> holders = new ArrayList<>();
    /**
     * Created on the first call to getALinkBusiness and then shared by every row's click listener.
     */
    private ALinkDispatcher business;

    /**
     * The channel sent in every switch-channel request; it is set through setChannel and stays 0
     * until then.
     */
    long channelId;

    public ALinkDispatcher getALinkBusiness() {
        if (business == null) {
            business = new ALinkDispatcher();
        }
        return business;
    }

    public void setChannel(long channelId) {
        this.channelId = channelId;
    }


    @Override
    public View generateView(Context context, Item item, ViewGroup parent, IChannel channel) {
        View view = LayoutInflater.from(context)
                .inflate(ResourceIds.Layout.soundbox_listview_item_favorite, parent, false);
        FavoriteHolder holder = new FavoriteHolder();
        holders.add(holder);
        keepWhileAttached(view, holders, holder);
        holder.itemView = view;
        holder.coverView = (ImageView) view.findViewById(ResourceIds.ViewIds.imageview_soundbox_favorite);
        holder.titleView = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_favorite_title);
        holder.infoView = (TextView) view.findViewById(ResourceIds.ViewIds.textview_soundbox_favorite_info);
        bindView(context, item, holder, channel);
        view.setTag(holder);
        return view;
    }


    @Override
    public void updateView(Context context, Item item, View view, IChannel channel) {
        FavoriteHolder holder = (FavoriteHolder) view.getTag();
        bindView(context, item, holder, channel);
    }

    private void bindView(Context context, Item item, FavoriteHolder holder, IChannel channel) {
        ImageLoader2 imageLoader = new ImageLoader2();
        imageLoader.loadSmallImage(holder.coverView, item.getLogo());

        holder.titleView.setText(item.getName());
        // The info text is the provider, then "-artist" only when the artist is non-empty, then
        // "-" and the collection name. For example, "P-C" with no artist or "P-A-C" with one.
        StringBuilder builder = new StringBuilder(item.getProvider());
        if (!TextUtils.isEmpty(item.getArtist())) {
            builder.append("-").append(item.getArtist());
        }
        builder.append("-").append(item.getCollectionName());
        holder.infoView.setText(builder.toString());
        // The listener gets the IChannel's id only for the animation event; the request uses the
        // adapter's channelId instead.
        holder.itemView.setOnClickListener(new FavoriteClickListener(item, channel.getChannelID()));
        holder.item = item;

        updatePlayStatus(holder, item, DeviceHolder.getInstance().getDeviceStatus());
    }


    /**
     * The indicator is Stop unless the device's current item id equals this item's id; then a
     * play-status value of 0 gives Playing and any other value gives Pause.
     */
    private void updatePlayStatus(FavoriteHolder holder, Item item, DeviceStatus deviceStatus) {
        PlayingTextView.Status status = PlayingTextView.Status.Stop;
        if (deviceStatus.getItemId() == item.getId()) {
            status = Integer.valueOf(deviceStatus.getPlayStatus().getValue()) == 0 ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause;
        }
        ((PlayingTextView) holder.titleView).setStatus(status);
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus status) {
        super.onDeviceStatusChanged(status);

        // Only the indicators change here; text and listeners stay as last bound.
        for (FavoriteHolder holder : holders) {
            updatePlayStatus(holder, holder.item, status);
        }

    }

    static class FavoriteHolder {
        View itemView;
        ImageView coverView;
        TextView titleView;
        TextView infoView;
        Item item;
    }


    class FavoriteClickListener implements View.OnClickListener {
        private Item item;
        /**
         * The id of the list channel the row lives in, used for the play animation. It hides the
         * outer channelId, which is why the request reads FavoriteListAdapter.this.channelId.
         */
        private int channelId;

        public FavoriteClickListener(Item item, int channelId) {
            this.item = item;
            this.channelId = channelId;
        }

        @Override
        public void onClick(View view) {
            BaseListViewFragment.postPlayAnimatorEvent(channelId, view);
            SwitchChannelRequest request = new SwitchChannelRequest();
            request.setChannelId(FavoriteListAdapter.this.channelId);
            request.setItemId(item.getId());
            request.setUuid(DeviceHolder.getInstance().getUuid());
            // Params are built from the fields set just above, so channel, item and uuid must be
            // set before this call.
            request.buildParams();
            getALinkBusiness().request(request);
        }
    }
}
