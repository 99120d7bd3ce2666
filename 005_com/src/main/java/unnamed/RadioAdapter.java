/*
 * Shows music radio collections as list rows where the user can play a collection or add or remove
 * it as their own channel. generateView builds a RadioHolder and bindRadio fills it. bindRadio is
 * run again by updateView and by the add and delete listeners after a successful request. The
 * click handlers depend on isUserChannel: a user channel switches or deletes, and any other
 * collection quick-plays or creates a channel. DeviceState supplies the device uuid and the
 * current status that marks the row as playing, paused or stopped.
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

public class RadioAdapter extends ViewProvider<Collection> {

    /**
     * Stores the collection currently bound to the row, so async callbacks can tell whether the
     * row has since been rebound to another one.
     */
    class RadioHolder extends ListenableViewHolder {
        Collection collection;
        View itemView;
        ImageView logoView;
        TextView providerView;
        PlayingTextView titleView;
        TextView actionView;

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent deviceStatusChangedEvent) {
            // Refreshes only the play indicator, using the collection this row shows at the moment
            // the event arrives.
            updatePlayingStatus(this, collection, deviceStatusChangedEvent.getDeviceStatus());
        }
    }

    @Override
    public boolean match(Collection data) {
        // Type 16 marks music radio collections
        return 16 == data.getType();
    }

    @Override
    public View generateView(Context context, Collection data, ViewGroup container, IChannel channel) {
        View view = LayoutInflater.from(context).inflate(AppResources.Layout.soundbox_tomas_listview_collection_music_radio, container, false);

        RadioHolder holder = new RadioHolder();
        // The view returned by wrapper replaces the inflated one, and every lookup and the
        // returned row use it.
        view = holder.wrapper(view);
        holder.collection = data;
        holder.itemView = view;
        holder.actionView = (TextView) view.findViewById(AppResources.ViewIds.textview_soundbox_tomas_collection_music_radio);
        holder.logoView = (ImageView) view.findViewById(AppResources.ViewIds.imageview_soundbox_thomas_mychannel);
        holder.providerView = (TextView) view.findViewById(AppResources.ViewIds.textview_soundbox_thomas_mychannel_info);
        holder.titleView = (PlayingTextView) view.findViewById(AppResources.ViewIds.textview_soundbox_tomas_mychannel_title);

        bindRadio(holder, data);

        return view;
    }

    @Override
    public void updateView(Context context, Collection data, View view, IChannel channel) {
        // The holder's collection is replaced before rebinding, so pending add or delete callbacks
        // for the old collection no longer touch this row.
        RadioHolder holder = (RadioHolder) view.getTag();
        holder.collection = data;
        bindRadio(holder, data);
    }

    void bindRadio(final RadioHolder holder, final Collection collection) {
        // Building a helper on each bind is light after the first time, because init scales the
        // shared sizes only once.
        new ImageLoaderHelper().loadSmallImage(holder.logoView, collection.getLogo());

        holder.providerView.setText(collection.getProvider());
        holder.titleView.setText(collection.getName());

        // Each branch sets the action label, its selected state and both click handlers, so a
        // rebind after add or delete fully swaps the row's behaviour.
        if (collection.isUserChannel) {
            holder.actionView.setSelected(true);
            holder.actionView.setText(AppResources.StringRes.thomas_collection_music_radio_drop_channel);
            holder.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DeleteChannelRequest request = new DeleteChannelRequest().setChannelId(collection.channelId);
                    // The listener gets both the collection and the holder, so on success it can
                    // update the model and rebind only if the row still shows it.
                    DeleteChannelListener listener = new DeleteChannelListener();
                    listener.collection = collection;
                    listener.holder = holder;
                    new RequestSender(listener).request(request);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the channelId that AddChannelListener stored when the channel was
                    // created.
                    SwitchChannelRequest request = new SwitchChannelRequest().setChannelId(collection.channelId).setUuid(DeviceState.uuid);
                    request.buildParams();
                    new RequestSender().request(request);
                }
            });
        } else {
            holder.actionView.setSelected(false);
            holder.actionView.setText(AppResources.StringRes.thomas_collection_music_radio_create_channel);
            holder.actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The server replies with a new channelId, which AddChannelListener reads and
                    // stores on the collection.
                    AddChannelRequest request = new AddChannelRequest().setChannelName(collection.getName()).setItemId(collection.getId());
                    AddChannelListener listener = new AddChannelListener();
                    listener.collection = collection;
                    listener.holder = holder;
                    new RequestSender(listener).request(request);
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plays the collection by its item id on the device identified by
                    // DeviceState.uuid.
                    QuickPlayRequest request = new QuickPlayRequest().setItemId(collection.getId())
                            .setUUID(DeviceState.uuid)
                            .setAuditionType(5);
                    new RequestSender().request(request);
                }
            });
        }

        // The starting indicator comes from the last known DeviceState status; later changes
        // arrive through onAEventDeviceStatusChanged.
        updatePlayingStatus(holder, collection, DeviceState.deviceStatus);
    }

    void updatePlayingStatus(RadioHolder holder, Collection collection, DeviceStatus deviceStatus) {
        // Example: if the status reports this collection's id with play status 0, the title shows
        // Playing; the same id with any other value shows Pause; a different id shows Stop.
        if (deviceStatus.getItemCollectionId() == collection.getId()) {
            holder.titleView.setStatus(deviceStatus.getPlayStatusValue() == 0 ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause);
        } else {
            holder.titleView.setStatus(PlayingTextView.Status.Stop);
        }
    }

    class AddChannelListener implements ALinkBusiness.IListener {
        Collection collection;
        RadioHolder holder;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            try {
                // Expects the result data to be a JSONObject whose channelId is a numeric string,
                // so "42" becomes 42. If the cast or the parse fails, it is caught before any
                // field changes, and the collection stays a non-user channel.
                JSONObject jsonObject = (JSONObject) response.getResult().data;
                long channelId = Long.valueOf(jsonObject.getString("channelId"));
                collection.channelId = channelId;
                collection.isUserChannel = true;
                // Compares identity: if the row was rebound in the meantime, the model is still
                // updated but the row is left alone.
                if (collection == holder.collection) {
                    bindRadio(holder, collection);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Shows the server's failure description as a toast using the application context, so
            // the toast does not depend on the row's activity.
            ToastHelper3.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    class DeleteChannelListener implements ALinkBusiness.IListener {
        Collection collection;
        RadioHolder holder;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            try {
                // Only the flag is cleared and channelId stays as it was; the rebind then shows
                // the create label and the quick-play click.
                collection.isUserChannel = false;
                if (collection == holder.collection) {
                    bindRadio(holder, collection);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            ToastHelper3.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}
