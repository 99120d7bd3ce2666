/*
 * Supplies and binds list rows for PlayItem entries in a play list. generateView inflates a row,
 * builds a PlayItemViewHolder stored as the view tag, and hands off to updateView. updateView
 * fills the title and info text, attaches a click listener and sets the playing indicator from the
 * shared DeviceState.deviceStatus. Each holder re-evaluates its indicator when a device status
 * event reaches it, and a row click sends a SwitchChannelRequest whose failure is shown as a
 * toast.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.page.soundbox.thomas.common.adapters.ListenableViewHolder;
import com.aliyun.alink.page.soundbox.thomas.common.events.DeviceStatusChangedEvent;
import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;
import com.aliyun.alink.page.soundbox.thomas.common.requests.SwitchChannelRequest;
import com.aliyun.alink.page.soundbox.thomas.play.modules.PlayItem;
import com.aliyun.alink.page.soundbox.uikit.textview.PlayingTextView;
import com.aliyun.alink.sdk.abus.IChannel;

public class PlayListAdapter2 extends BaseViewProvider<PlayItem> {
    @Override
    public boolean match(PlayItem inputData) {
        // Accepts every item, so this provider renders all entries it is offered.
        return true;
    }

    @Override
    public View generateView(Context context, PlayItem inputData, ViewGroup parent, IChannel channel) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.soundbox_thomas_listview_item_play_list, null);
        final PlayItemViewHolder holder = new PlayItemViewHolder();
        // The wrapped view returned by the holder replaces the inflated one, so the tag, the child
        // lookups and the click listener all go on the wrapper.
        itemView = holder.wrapper(itemView);
        holder.itemView = itemView;
        holder.playingView = (PlayingTextView) itemView.findViewById(R.id.playingtextview_soundbox_douglas_play_list_title);
        holder.infoView = (TextView) itemView.findViewById(R.id.playingtextview_soundbox_douglas_play_list_info);
        // updateView reads the holder back from this tag, so the tag must be set before the call
        // on the next line.
        itemView.setTag(holder);
        updateView(context, inputData, itemView, channel);
        return itemView;
    }

    @Override
    public void updateView(Context context, PlayItem data, View view, IChannel channel) {
        PlayItemViewHolder holder = (PlayItemViewHolder) view.getTag();
        holder.playItem = data;
        holder.playingView.setText(data.getName());
        // A null provider becomes empty text, and each non-empty artist or duration is appended
        // after " - ", so provider null, artist "A" and duration "3:20" give " - A - 3:20".
        String provider = data.getProvider() == null ? "" : data.getProvider();
        StringBuilder infoStr = new StringBuilder(provider);
        if (!TextUtils.isEmpty(data.getArtist()))
            infoStr.append(" - ").append(data.getArtist());
        if (!TextUtils.isEmpty(data.getDuration()))
            infoStr.append(" - ").append(data.getDuration());
        holder.infoView.setText(infoStr.toString());
        // A new listener is made on every bind so that a recycled row sends the item it currently
        // shows, not the one it was created for.
        PlayItemClickListener listener = new PlayItemClickListener();
        listener.holder = holder;
        listener.playItem = data;
        holder.itemView.setOnClickListener(listener);
        updatePlayingStatus(holder, data, DeviceState.deviceStatus);
    }

    /**
     * Only the row whose item id equals the device's current item id shows Playing (play status
     * value 0) or Pause (any other value); every other row shows Stop.
     */
    private void updatePlayingStatus(PlayItemViewHolder holder, PlayItem playItem, DeviceStatus deviceStatus) {
        if (playItem.getId() == deviceStatus.getItemId()) {
            holder.playingView.setStatus(deviceStatus.getPlayStatusValue() == 0 ? PlayingTextView.Status.Playing : PlayingTextView.Status.Pause);
        } else {
            holder.playingView.setStatus(PlayingTextView.Status.Stop);
        }
    }

    class PlayItemViewHolder extends ListenableViewHolder {
        View itemView;
        PlayingTextView playingView;
        TextView infoView;
        /**
         * Kept so that a later status event can recompute the indicator for the item this row
         * currently shows.
         */
        PlayItem playItem;

        private PlayItemViewHolder() {}

        @Override
        public void onAEventDeviceStatusChanged(DeviceStatusChangedEvent event) {
            // Uses the status carried by the event rather than DeviceState.deviceStatus, which
            // updateView reads.
            updatePlayingStatus(this, playItem, event.getDeviceStatus());
        }
    }

    class PlayItemClickListener implements View.OnClickListener, ALinkBusiness.IListener {
        PlayItemViewHolder holder;
        PlayItem playItem;

        private PlayItemClickListener() {}

        @Override
        public void onClick(View v) {
            // Switches the device to this item within its channel, identifying the device by the
            // shared DeviceState.uuid.
            SwitchChannelRequest request = new SwitchChannelRequest()
                    .setChannelId(playItem.theChannelId)
                    .setItemId(playItem.getId())
                    .setUuid(DeviceState.uuid);
            request.buildParams();
            // This listener receives the outcome: success is ignored and failure is toasted.
            AlinkRequestRouter router = new AlinkRequestRouter(this);
            router.request(request);
        }

        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {

        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            // Shows the description from the failed response's result.
            ToastHelperHolder.instance().toast(AlinkApplication.getInstance(), response.getResult().description, 1);
        }

        @Override
        public boolean needUISafety() {
            return true;
        }
    }
}
