/*
 * Renders rows of the play list and switches the device to a row's item when the row is tapped.
 * generateView inflates the row, stores a PlayItemViewHolder in the view's tag and leaves all
 * filling to updateView. updateView records the item, writes the title and info, attaches a click
 * listener and applies the stored device status. Status events reaching the holder refresh the
 * play indicator for the recorded item. The click listener sends a channel switch request and
 * reacts to failure with a toast.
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
import com.aliyun.alink.page.soundbox.douglasv2.play.modules.PlayItem;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.requests.SwitchChannelRequest;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;

/**
 * 播放列表Adapter
 */

public class PlayListItemAdapter extends BaseViewProvider<PlayItem> {

    class PlayItemViewHolder extends ListenableViewHolder {

        View itemView;
        PlayingTextView titleView;
        TextView infoView;
        PlayItem item;

        private PlayItemViewHolder() {
        }

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            if (null != item) {
                updatePlayingStatus(this, item, event.getDeviceStatus());
            }
        }
    }

    /**
     * Accepts every PlayItem.
     */
    @Override
    public boolean match(PlayItem item) {
        return true;
    }

    @Override
    public View generateView(android.content.Context context, PlayItem item, android.view.ViewGroup parent, com.aliyun.alink.sdk.abus.IChannel theChannel) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(ResourceIds.Layout.soundbox_thomas_listview_item_play_list, parent, false);
        PlayItemViewHolder holder = new PlayItemViewHolder();
        View itemView = holder.wrapper(view);
        holder.itemView = itemView;
        holder.titleView = (PlayingTextView) itemView.findViewById(ResourceIds.ViewIds.playingtextview_soundbox_douglas_play_list_title);
        holder.infoView = (TextView) itemView.findViewById(ResourceIds.ViewIds.playingtextview_soundbox_douglas_play_list_info);
        // The tag must be set before the updateView call below, because updateView finds the
        // holder through it.
        itemView.setTag(holder);
        updateView(context, item, itemView, theChannel);
        return itemView;
    }

    @Override
    public void updateView(Context context, PlayItem item, View currentView, com.aliyun.alink.sdk.abus.IChannel theChannel) {
        PlayItemViewHolder holder = (PlayItemViewHolder) currentView.getTag();
        // Stored even when null so that later status events refer to the current row;
        // the status event handler skips the update while the item is null.
        holder.item = item;
        // A null item leaves the row's texts, listener and indicator as they were after the
        // previous bind.
        if (null != item) {
            holder.titleView.setText(item.getName());
            // A null provider becomes an empty string, so with no provider, artist A and duration
            // 3:20 the info reads - A - 3:20, starting with the separator.
            String provider = item.getProvider() == null ? "" : item.getProvider();
            StringBuilder builder = new StringBuilder(provider);
            if (!TextUtils.isEmpty(item.getArtist())) {
                builder.append(" - ").append(item.getArtist());
            }
            if (!TextUtils.isEmpty(item.getDuration())) {
                builder.append(" - ").append(item.getDuration());
            }
            holder.infoView.setText(builder.toString());
            // A new listener on each bind captures the item shown now, and setOnClickListener
            // replaces the previous listener.
            PlayItemClickListener listener = new PlayItemClickListener();
            listener.holder = holder;
            listener.item = item;
            holder.itemView.setOnClickListener(listener);
            updatePlayingStatus(holder, item, DeviceState.deviceStatus);
        }
    }

    void updatePlayingStatus(PlayItemViewHolder holder, PlayItem item, DeviceStatus status) {
        // The item whose id equals the device's current item id shows Playing when the play status
        // is 0 and Pause for other values; any other item shows Stop.
        if (item.getId() == status.getItemId()) {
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

    class PlayItemClickListener implements View.OnClickListener, ALinkBusiness.IListener {

        PlayItemViewHolder holder;
        PlayItem item;

        private PlayItemClickListener() {
        }

        @Override
        public void onClick(View v) {
            // request
            SwitchChannelRequest req = new SwitchChannelRequest()
                    .setChannelId(item.theChannelId)
                    .setItemId(item.getId())
                    .setUuid(DeviceState.uuid);
            // The request parameters are built from the fields set above before the request is
            // sent.
            req.buildParams();
            AlinkRequestRouter r = new AlinkRequestRouter(this);
            r.request(req);
        }

        /**
         * The row's indicator is updated through device status events, not by this callback.
         */
        @Override
        public void onSuccess(ALinkRequest aLinkRequest, ALinkResponse aLinkResponse) {
        }

        @Override
        public void onFailed(ALinkRequest aLinkRequest, ALinkResponse response) {
            // Shows the service's failure description; nothing in the row is changed.
            String msg = response.getResult().description;
            AlinkApplication aInst = AlinkApplication.getInstance();
            ToastHelperHolder.instance().toast(aInst, msg, 1);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}
