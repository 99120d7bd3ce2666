/*
 * Renders a playlist-radio row for collections of type 16 and lets the user create or drop a
 * personal channel for it or start playback. Rows go through a MusicRadioHolder tagged on the
 * wrapper, and both generateView and updateView end in bindView. bindView fills in cover, provider
 * and name, then uses collection.isUserChannel to wire the side button and the row click either to
 * delete-channel and switch-channel requests or to add-channel and quick-play requests. Channel
 * callbacks change the Collection model and rebind only if the holder still shows it, and device
 * status events refresh the Playing, Pause or Stop indicator.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.requests.QuickPlayRequest;
import com.aliyun.alink.page.soundbox.thomas.common.requests.SwitchChannelRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.Collection;
import com.aliyun.alink.page.soundbox.thomas.discovery.requests.AddChannelRequest;
import com.aliyun.alink.page.soundbox.thomas.discovery.requests.DeleteChannelRequest;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

/**
 * 歌单电台
 */

public class MusicRadioViewBinder extends BaseViewProvider<Collection> {
    @Override
    public boolean match(Collection data) {
        // Matches only collections whose type equals 16.
        return 16 == data.getType();
    }

    @Override
    public View generateView(Context context, Collection data, ViewGroup parent, IChannel channel) {
        View view = LayoutInflater.from(context).inflate(ResourceIds.Layout.soundbox_tomas_listview_collection_music_radio, parent, false);
        MusicRadioHolder holder = new MusicRadioHolder();

        View wrapper = holder.wrapper(view);

        holder.collection = data;
        holder.itemView = wrapper;
        holder.radioNameText = (TextView) wrapper.findViewById(ResourceIds.ViewIds.textview_soundbox_tomas_collection_music_radio);

        holder.coverImage = (ImageView) wrapper.findViewById(ResourceIds.ViewIds.imageview_soundbox_thomas_mychannel);
        holder.infoText = (TextView) wrapper.findViewById(ResourceIds.ViewIds.textview_soundbox_thomas_mychannel_info);
        holder.titleView = (PlayingTextView) wrapper.findViewById(ResourceIds.ViewIds.textview_soundbox_tomas_mychannel_title);

        wrapper.setTag(holder);

        bindView(holder, data);
        return wrapper;
    }

    @Override
    public void updateView(Context context, Collection data, View view, IChannel channel) {
        MusicRadioHolder holder = (MusicRadioHolder) view.getTag();
        // Assigning the new collection before bindView keeps the channel listeners' identity check
        // and the status events aimed at this row's current item.
        holder.collection = data;
        bindView(holder, data);
    }

    void bindView(final MusicRadioHolder holder, final Collection collection) {
        CoverImageLoader imageLoader = new CoverImageLoader();
        imageLoader.loadSmallImage(holder.coverImage, collection.getLogo());
        holder.infoText.setText(collection.getProvider());
        holder.titleView.setText(collection.getName());

        // isUserChannel decides every clickable action in the row; each branch replaces both the
        // button listener and the row listener, so a rebind after a channel change swaps the
        // actions.
        if (collection.isUserChannel) {
            holder.radioNameText.setSelected(true);
            holder.radioNameText.setText(ResourceIds.StringIds.thomas_collection_music_radio_drop_channel);
            holder.radioNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion is keyed by collection.channelId, the value AddChannelListener
                    // stores after a successful create.
                    DeleteChannelRequest request = new DeleteChannelRequest().setChannelId(collection.channelId);
                    RemoveChannelListener listener = new RemoveChannelListener();
                    listener.collection = collection;
                    listener.holder = holder;
                    new AlinkRequestRouter(listener).request(request);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点播电台
                    SwitchChannelRequest request = new SwitchChannelRequest()
                            .setChannelId(collection.channelId)
                            .setUuid(DeviceState.uuid);
                    // Parameters are built explicitly from the channel id and device uuid set
                    // above before the request is routed.
                    request.buildParams();
                    new AlinkRequestRouter().request(request);
                }
            });
        }
        else {
            holder.radioNameText.setSelected(false);
            holder.radioNameText.setText(ResourceIds.StringIds.thomas_collection_music_radio_create_channel);
            holder.radioNameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new channel is named after the collection and seeded with its id;
                    // AddChannelListener captures the channelId that comes back.
                    AddChannelRequest request = new AddChannelRequest().setChannelName(collection.getName()).setItemId(collection.getId());
                    AddChannelListener listener = new AddChannelListener();
                    listener.collection = collection;
                    listener.holder = holder;
                    new AlinkRequestRouter(listener).request(request);
                }
            });

            // Without a personal channel, a tap plays the collection directly on the device
            // identified by DeviceState.uuid, using audition type 5.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 直接播放
                    QuickPlayRequest request = new QuickPlayRequest().setItemId(collection.getId()).setUUID(DeviceState.uuid).setAuditionType(5);
                    new AlinkRequestRouter().request(request);
                }
            });
        }

        updatePlayingStatus(holder, collection, DeviceState.deviceStatus);
    }

    void updatePlayingStatus(MusicRadioHolder holder, Collection collection, DeviceStatus deviceStatus) {
        // Matched on the device's item collection id, as in the album rows: status 0 shows
        // Playing, any other status shows Pause, and rows that don't match show Stop.
        if (deviceStatus.getItemCollectionId() == collection.getId()) {
            // 相关联
            holder.titleView.setStatus(deviceStatus.getPlayStatusValue() == 0 ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause);
        } else {
            holder.titleView.setStatus(PlayingTextView.Status.Stop);
        }
    }

    /**
     * On success it clears the user-channel flag and rebinds the row if it still shows this
     * collection; the try/catch keeps any exception from leaving the callback.
     */
    class RemoveChannelListener implements ALinkBusiness.IListener {
        MusicRadioHolder holder;
        Collection collection;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            try {
                collection.isUserChannel = false;

                if (collection == holder.collection) {
                    bindView(holder, collection);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            ToastHelperHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    class AddChannelListener implements ALinkBusiness.IListener {
        Collection collection;
        MusicRadioHolder holder;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            try {
                // The response data is read as a JSON object whose channelId string is parsed to a
                // long, so "42" becomes 42; a missing or non-numeric value throws and is caught
                // below, before either field changes.
                JSONObject dataObject = (JSONObject) response.getResult().data;
                long channelId = Long.valueOf(dataObject.getString("channelId"));
                // channelId is stored before the flag flips, so the delete action bound next uses
                // the new id.
                collection.channelId = channelId;
                collection.isUserChannel = true;

                if (collection == holder.collection) {
                    bindView(holder, collection);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            ToastHelperHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    /**
     * Holds the bound collection and the row views; the channel listeners and the status events
     * both act on this collection reference.
     */
    class MusicRadioHolder extends ListenableViewHolder {
        Collection collection;
        View itemView;

        TextView radioNameText;

        ImageView coverImage;
        PlayingTextView titleView;
        TextView infoText;

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent deviceStatusChangedEvent) {
            updatePlayingStatus(this, collection, deviceStatusChangedEvent.getDeviceStatus());
        }
    }
}
