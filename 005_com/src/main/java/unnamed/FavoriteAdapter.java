/*
 * Builds and refreshes list rows for favorite Items, each with a logo, a name and a
 * provider/artist/collection line, and turns a row click into a SwitchChannelRequest. generateView
 * inflates a row, fills a FavoriteViewHolder and stores it as the view's tag, and updateView
 * reuses that tag; both go through bindView. Every holder created is kept in holders, so
 * onDeviceStatusChanged can recompute the playing state of all rows from a new DeviceStatus.
 * Requests from every row go through the one ALinkDispatcher that getALinkBusiness creates lazily.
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
import com.pnf.dex2jar2;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏
 */
public class FavoriteAdapter extends ViewType<Item> {

    /**
     * Channel id sent in every SwitchChannelRequest. It stays 0 until setChannel is called, and it
     * is separate from the IChannel id used for the click animation.
     */
    long channelId;
    private ALinkDispatcher businessHelper;
    /**
     * One holder per inflated row, added in generateView and never removed; onDeviceStatusChanged
     * walks this list.
     */
    private List<FavoriteViewHolder> holders = new ArrayList<FavoriteViewHolder>();


    /**
     * Creates the dispatcher on first use and returns the same instance afterwards, so all click
     * listeners of this adapter share it.
     */
    public ALinkDispatcher getALinkBusiness() {
        if (businessHelper == null) {
            businessHelper = new ALinkDispatcher();
        }
        return businessHelper;
    }

    public void setChannel(long channelId) {
        this.channelId = channelId;
    }

    @Override
    public View generateView(Context context, Item data, ViewGroup viewGroup, IChannel channel) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        View view = LayoutInflater.from(context).inflate(AppResources.Layout.soundbox_listview_item_favorite, viewGroup, false);

        FavoriteViewHolder viewHolder = new FavoriteViewHolder();
        // Registered before binding so that later device-status changes reach this row too.
        holders.add(viewHolder);
        viewHolder.itemView = view;
        viewHolder.logoView = (ImageView) view.findViewById(AppResources.ViewIds.imageview_soundbox_favorite);
        viewHolder.titleView = (TextView) view.findViewById(AppResources.ViewIds.textview_soundbox_favorite_title);
        viewHolder.infoView = (TextView) view.findViewById(AppResources.ViewIds.textview_soundbox_favorite_info);

        bindView(context, data, viewHolder, channel);

        // updateView depends on this tag to find the holder of a recycled view.
        view.setTag(viewHolder);
        return view;
    }

    @Override
    public void updateView(Context context, Item data, View view, IChannel channel) {
        FavoriteViewHolder viewHolder = (FavoriteViewHolder) view.getTag();
        bindView(context, data, viewHolder, channel);
    }

    private void bindView(Context context, Item data, FavoriteViewHolder holder, IChannel channel) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        ImageLoader2 loader = new ImageLoader2();
        loader.loadSmallImage(holder.logoView, data.getLogo());
        holder.titleView.setText(data.getName());   // 名字

        // The info line is the provider, then the artist only when it is non-empty, then the
        // collection name, joined by dashes. Provider A with no artist and collection C gives A-C;
        // with artist B it gives A-B-C.
        StringBuilder sb = new StringBuilder(data.getProvider());   // 内容：提供者+艺术家+集合
        if (!TextUtils.isEmpty(data.getArtist())) {
            sb.append("-").append(data.getArtist());
        }
        sb.append("-").append(data.getCollectionName());
        holder.infoView.setText(sb.toString());

        // A fresh listener on each bind captures this item, so a recycled view never clicks
        // through to the item it showed before.
        holder.itemView.setOnClickListener(new FavoriteClickListener(data, channel.getChannelID()));
        // Kept so that onDeviceStatusChanged can re-evaluate the row without the adapter's data
        // list.
        holder.item = data;
        setPlayingStatus(holder, data, DeviceHolder.getInstance().getDeviceStatus());
    }

    /**
     * Shows Stop unless the device's current item id equals this item's id. In that case a
     * play-status value of 0 gives Playing and any other value gives Pause. The title view must be
     * a PlayingTextView for the cast below.
     */
    private void setPlayingStatus(FavoriteViewHolder holder, Item data, DeviceStatus status) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        PlayingTextView.Status playingStatu = PlayingTextView.Status.Stop; // 停止
        if (status.getItemId() == data.getId()) // itemid
        {
            playingStatu = Integer.valueOf(status.getPlayStatus().getValue()) == 0
                    ? PlayingTextView.Status.Playing
                    : PlayingTextView.Status.Pause;
        }
        ((PlayingTextView) holder.titleView).setStatus(playingStatu);
    }

    @Override
    public void onDeviceStatusChanged(DeviceStatus deviceStatus) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        // Calls the base handler first, then refreshes every row ever created, using the item that
        // row was last bound to.
        super.onDeviceStatusChanged(deviceStatus);
        for (FavoriteViewHolder holder : holders) {
            setPlayingStatus(holder, holder.item, deviceStatus);
        }
    }

    /**
     * 收藏点击事件
     */
    class FavoriteClickListener implements View.OnClickListener {
        private Item item;
        private int channelId;

        public FavoriteClickListener(Item data, int channelId) {
            item = data;
            this.channelId = channelId;
        }

        @Override
        public void onClick(View v) {
            dex2jar2.b(dex2jar2.a() ? 1 : 0);
            // The animation uses the IChannel id captured at bind time, while the request below
            // uses the adapter's own channelId.
            BaseListViewFragment.postPlayAnimatorEvent(channelId, v);
            SwitchChannelRequest request = new SwitchChannelRequest();
            request.setChannelId(FavoriteAdapter.this.channelId);
            request.setItemId(item.getId());
            request.setUuid(DeviceHolder.getInstance().getUuid());
            // Called after every setter, once the channel, item and uuid are in place.
            request.buildParams();
            FavoriteAdapter.this.getALinkBusiness().request(request);
        }
    }

    static class FavoriteViewHolder {
        Item item;
        ImageView logoView;
        TextView titleView;
        TextView infoView;
        View itemView;

        private FavoriteViewHolder() {
        }
    }
}
