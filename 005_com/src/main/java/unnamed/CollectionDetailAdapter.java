/*
 * Renders the tracks of an item list, each with a numbered title, an info line, a favorite toggle
 * and tap-to-play. generateView and updateView store the current detail and list position in the
 * CollectionDetailViewHolder and call bindView, which picks the favorite button's label and click
 * action from the item's loved flag. Favorite requests report to AddFavoriteCallback or
 * RemoveFavoriteCallback. These update the flag, post an event when the changed item is the one
 * the device reports as current, and rebind the row so its button switches to the opposite action.
 * Status events reaching the holder refresh the play indicator for the detail the holder currently
 * keeps.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.events.PlayingItemLovedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.requests.AddItemToFavRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.QuickPlayRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.RemoveItemFromFavRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.CollectionDetail;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

/**
 * 音乐合集详情Adapter
 */

public class CollectionDetailAdapter extends BaseViewProvider<CollectionDetail> {

    @Override
    public boolean match(CollectionDetail item) {
        return true;
    }

    @Override
    public View generateView(android.content.Context context, CollectionDetail item, android.view.ViewGroup parent, com.aliyun.alink.sdk.abus.IChannel theChannel) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(ResourceIds.Layout.soundbox_tomas_listview_collection_detail, parent, false);
        CollectionDetailViewHolder holder = new CollectionDetailViewHolder();
        View itemView = holder.wrapper(view);
        holder.detail = item;
        // position is the provider's current position value, read when the row is generated and
        // again on each update; bindView uses it to number the title.
        holder.position = position;
        holder.itemView = itemView;
        holder.favoriteButton = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_soundbox_thomas_collection_detail_add_favorite);
        holder.titleView = (PlayingTextView) itemView.findViewById(ResourceIds.ViewIds.textview_soundbox_tomas_record_title);
        holder.infoView = (TextView) itemView.findViewById(ResourceIds.ViewIds.textview_soundbox_tomas_record_info);
        itemView.setTag(holder);
        bindView(holder, item);
        return itemView;
    }

    @Override
    public void updateView(Context context, CollectionDetail item, View currentView, com.aliyun.alink.sdk.abus.IChannel theChannel) {
        CollectionDetailViewHolder holder = (CollectionDetailViewHolder) currentView.getTag();
        holder.detail = item;
        holder.position = position;
        bindView(holder, item);
    }

    void bindView(final CollectionDetailViewHolder holder, final CollectionDetail detail) {
        // The int addition happens before string concatenation, so position 0 and name Song give
        // 1.Song.
        holder.titleView.setText(holder.position + 1 + "." + detail.getName());
        // Provider, optional artist and optional duration are joined with hyphens.
        StringBuilder builder = new StringBuilder(detail.getProvider());
        if (!TextUtils.isEmpty(detail.getArtist())) {
            builder.append("-").append(detail.getArtist());
        }
        if (!TextUtils.isEmpty(detail.getDuration())) {
            builder.append("-").append(detail.getDuration());
        }
        holder.infoView.setText(builder.toString());
        // Button state, label and click action are all fixed from the loved flag at bind time, so
        // after a favorite request the row must be rebound before the next click can do the
        // opposite.
        if (detail.isLoved()) {
            holder.favoriteButton.setSelected(true);
            holder.favoriteButton.setText(ResourceIds.StringIds.thomas_collection_detail_remove_favorite);
            holder.favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RemoveItemFromFavRequest req = new RemoveItemFromFavRequest().setItemId(detail.getId());
                    // The item type chooses the favorite channel for removal: type 5 uses the
                    // music channel, type 4 uses the program channel, and any other type sends no
                    // channel id.
                    if (detail.getItemType() == 5) {
                        req.setChannelId(DouglasSettings.musicFavoriteChannel);
                    } else if (detail.getItemType() == 4) {
                        req.setChannelId(DouglasSettings.programFavoriteChannel);
                    }
                    // The callback holds both the detail and the holder so it can later check
                    // whether the row still shows this detail.
                    RemoveFavoriteCallback remove = new RemoveFavoriteCallback();
                    remove.detail = detail;
                    remove.holder = holder;
                    AlinkRequestRouter b = new AlinkRequestRouter(remove);
                    b.request(req);
                }
            });
        } else {
            holder.favoriteButton.setSelected(false);
            holder.favoriteButton.setText(ResourceIds.StringIds.thomas_collection_detail_add_favorite);
            holder.favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AddItemToFavRequest req = new AddItemToFavRequest().setItemId(detail.getId());
                    AddFavoriteCallback add = new AddFavoriteCallback();
                    add.holder = holder;
                    add.detail = detail;
                    AlinkRequestRouter b = new AlinkRequestRouter(add);
                    b.request(req);
                }
            });

        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns before any request is built when the offline check reports that the
                // device may be offline.
                DeviceOfflineChecker d = new DeviceOfflineChecker();
                if (d.maybeDeviceOffline(v.getContext())) {
                    return;
                }
                QuickPlayRequest req = new QuickPlayRequest().setAuditionType(1)
                        .setCollectionId(detail.getCollectionId()).setItemId(detail.getId());
                // items without a collection are played on their own
                if (0 == detail.getCollectionId()) {
                    req.setAuditionType(4);
                }
                // Created without a listener, so the result of the play request is not handled
                // here.
                AlinkRequestRouter r = new AlinkRequestRouter();
                r.request(req);
            }
        });

        // Applies the last status stored in DeviceState so the indicator is correct before any new
        // event arrives.
        updatePlayingStatus(holder, detail, DeviceState.deviceStatus);
    }

    /**
     * The track whose id equals the device's current item id shows Playing when the play status is
     * 0 and Pause for any other value; all other tracks show Stop.
     */
    void updatePlayingStatus(CollectionDetailViewHolder holder, CollectionDetail detail, DeviceStatus status) {
        if (status.getItemId() == detail.getId()) {
            PlayingTextView.Status playStatus = (PlayingTextView.Status.Playing);
            if (status.getPlayStatusValue() == 0) {
                playStatus = PlayingTextView.Status.Playing;
            } else {
                playStatus = PlayingTextView.Status.Pause;
            }
            holder.titleView.setStatus(playStatus);
        } else {
            holder.titleView.setStatus(PlayingTextView.Status.Stop);
        }
    }

    class AddFavoriteCallback implements ALinkBusiness.IListener {

        CollectionDetailViewHolder holder;
        CollectionDetail detail;

        @Override
        public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse ALinkResponse) {
            // Flags the detail first so that the rebind below shows the remove action.
            this.detail.setLoved(true);
            DeviceStatus status = DeviceState.deviceStatus;
            // A loved-state event is posted when this track is the one the device reports as
            // current and the row's context implements IChannel, so listeners on that channel can
            // update the playing item's favorite mark.
            if (status.getItemId() == detail.getId() && holder.itemView.getContext() instanceof IChannel) {
                AlinkApplication.postEvent((IChannel) holder.itemView.getContext(), PlayingItemLovedEvent.build(detail.getId(), true, 1));
            }

            // The holder may have been recycled for another track while the request ran; the
            // identity check rebinds only if the holder still shows this detail.
            if (holder.detail == detail) {
                bindView(holder, detail);
            }
        }

        @Override
        public void onFailed(ALinkRequest aLinkRequest, ALinkResponse response) {
            // On failure the loved flag and the button stay as they were, and the service's
            // description is shown.
            String msg = response.getResult().description;
            AlinkApplication aInst = AlinkApplication.getInstance();
            ToastHelperHolder.instance().toast(aInst, msg);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }

    }

    class RemoveFavoriteCallback implements ALinkBusiness.IListener {

        CollectionDetail detail;
        CollectionDetailViewHolder holder;

        @Override
        public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse ALinkResponse) {
            // Mirrors AddFavoriteCallback, with the flag cleared and false in the posted event.
            this.detail.setLoved(false);
            DeviceStatus status = DeviceState.deviceStatus;
            if (status.getItemId() == detail.getId() && holder.itemView.getContext() instanceof IChannel) {
                AlinkApplication.postEvent((IChannel) holder.itemView.getContext(), PlayingItemLovedEvent.build(detail.getId(), false, 1));
            }

            if (holder.detail == detail) {
                bindView(holder, detail);
            }
        }

        @Override
        public void onFailed(ALinkRequest aLinkRequest, ALinkResponse response) {
            String msg = response.getResult().description;
            AlinkApplication aInst = AlinkApplication.getInstance();
            ToastHelperHolder.instance().toast(aInst, msg);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    /**
     * detail and position are overwritten on each bind, and status events use detail, so the
     * indicator follows whichever track the row shows now.
     */
    class CollectionDetailViewHolder extends ListenableViewHolder {

        View itemView;
        CollectionDetail detail;
        TextView favoriteButton;
        PlayingTextView titleView;
        TextView infoView;
        int position;

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            updatePlayingStatus(this, detail, event.getDeviceStatus());
        }
    }

}
