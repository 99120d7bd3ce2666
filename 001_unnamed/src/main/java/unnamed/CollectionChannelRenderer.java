/*
 * Renders channel-type collections as list rows and keeps them in step with two sources of change.
 * generateView inflates a row and fills a CollectionViewHolder, and updateView reuses the holder
 * of a recycled view. Both end in bindCollection, which picks the button label and click handlers
 * from isUserChannel and then sets the play indicator. Add and delete replies arrive in the inner
 * listeners, which flip isUserChannel on the shared Collection and rebind. Device status events
 * reach the holder and refresh only the indicator.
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
import com.aliyun.alink.page.soundbox.thomas.discovery.modules.Collection;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

public class CollectionChannelRenderer extends ViewProvider<Collection> {
    @Override
    public boolean match(Collection collection) {
        // Accepts a collection only when its type equals 16; every other type gets false.
        return 16 == collection.getType();
    }

    @Override
    public View generateView(Context context, Collection collection, ViewGroup parent, IChannel channel) {
        View contentView = LayoutInflater.from(context).inflate(AppResources3.LayoutIds.collectionChannelItem, parent, false);
        CollectionViewHolder holder = new CollectionViewHolder();
        // The holder wraps the inflated layout and returns the view used as the row; all lookups
        // below go through that returned view, not contentView.
        View rootView = holder.wrapper(contentView);
        holder.collection = collection;
        holder.root = rootView;
        holder.channelButton = (TextView) rootView.findViewById(AppResources3.Ids.channelButton);
        holder.logo = (ImageView) rootView.findViewById(AppResources3.Ids.logo);
        holder.providerText = (TextView) rootView.findViewById(AppResources3.Ids.providerText);
        holder.playingText = (PlayingTextView) rootView.findViewById(AppResources3.Ids.collectionNameText);
        bindCollection(holder, collection);
        return rootView;
    }

    @Override
    public void updateView(Context context, Collection collection, View convertView, IChannel channel) {
        // Relies on the recycled view carrying its CollectionViewHolder as tag. The holder's
        // collection is replaced before binding, so later callbacks see the row's current item.
        CollectionViewHolder holder = (CollectionViewHolder) convertView.getTag();
        holder.collection = collection;
        bindCollection(holder, collection);
    }

    /**
     * Called on create, on reuse and after an add or delete reply. Each setOnClickListener call
     * replaces the handler from the previous bind, so repeated binds never stack handlers.
     */
    void bindCollection(CollectionViewHolder holder, Collection collection) {
        new ImageLoader2().loadSmallImage(holder.logo, collection.getLogo());
        holder.providerText.setText(collection.getProvider());
        holder.playingText.setText(collection.getName());
        // A user channel shows the selected "added" button, whose tap deletes the channel, and a
        // row tap switches the device to it. Otherwise the button adds the channel and a row tap
        // quick-plays the collection as radio.
        if (collection.isUserChannel) {
            holder.channelButton.setSelected(true);
            holder.channelButton.setText(AppResources3.Ids2.channelAddedLabel);
            holder.channelButton.setOnClickListener(new DeleteChannelClickListener(this, collection, holder));
            holder.root.setOnClickListener(new SwitchChannelClickListener2(this, collection));
        } else {
            holder.channelButton.setSelected(false);
            holder.channelButton.setText(AppResources3.Ids2.addChannelLabel);
            holder.channelButton.setOnClickListener(new AddChannelClickListener(this, collection, holder));
            holder.root.setOnClickListener(new QuickPlayClickListener3(this, collection));
        }
        // Starts from the last known device status, so a freshly bound row shows the right
        // indicator before the next status event arrives.
        updatePlayStatus(holder, collection, DeviceState.deviceStatus);
    }

    void updatePlayStatus(CollectionViewHolder holder, Collection collection, DeviceStatus deviceStatus) {
        // Example: a status collection id of 42 that matches this collection's id gives Playing
        // with STATUS_PLAY and Pause with any other play status; a different id gives Stop.
        if (deviceStatus.getItemCollectionId() == collection.getId()) {
            holder.playingText.setStatus(deviceStatus.getPlayStatusValue() == DeviceStatus.STATUS_PLAY ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause);
        } else {
            holder.playingText.setStatus(PlayingTextView.Status.Stop);
        }
    }

    class CollectionViewHolder extends ListenableViewHolder {
        Collection collection;
        View root;
        TextView channelButton;
        ImageView logo;
        TextView providerText;
        PlayingTextView playingText;

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            updatePlayStatus(this, collection, event.getDeviceStatus());
        }
    }

    class AddChannelListener implements ALinkBusiness.IListener {
        CollectionViewHolder holder;
        Collection collection;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            try {
                // The reply data must be a JSON object with channelId as a string. A non-JSON
                // payload or a non-numeric id throws and is caught below. The collection is then
                // left unchanged, because the flag is set only after the id parses.
                JSONObject jsonObject = (JSONObject) response.getResult().data;
                String channelId = jsonObject.getString("channelId");
                collection.channelId = Long.valueOf(channelId);
                collection.isUserChannel = true;
                // The holder may have been reused for another collection while the request ran.
                // The model is still updated, but the row is redrawn only if it still shows this
                // collection.
                if (collection == holder.collection) {
                    bindCollection(holder, collection);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Shows the server's result description as a toast, using the application context
            // rather than the row's.
            ToastHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }

    class DeleteChannelListener implements ALinkBusiness.IListener {
        CollectionViewHolder holder;
        Collection collection;

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
            try {
                // Only the flag changes and channelId is kept, so on rebind the row falls back to
                // the add button.
                collection.isUserChannel = false;
                if (collection == holder.collection) {
                    bindCollection(holder, collection);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            ToastHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}
